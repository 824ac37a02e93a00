/*
 * Parses four kinds of server replies for the team-leader screens into beans: a subordinate list
 * with its type, a sign-up name list, a list of priced entries, and an order's payment fields.
 * Each method takes the raw JSON string and builds the result field by field through
 * JsonParseUtil. On any exception it prints the stack trace and returns null, so callers must tell
 * null apart from an empty list.
 */
package com.prisanor.FeiNuoAgent.model;

import com.prisanor.FeiNuoAgent.bean.teamleader.TeamLeaderAlreadyInfobean;
import com.prisanor.FeiNuoAgent.i_view.TeamLeaderContract;
import com.prisanor.FeiNuoAgent.request.entity.Pay;
import com.prisanor.FeiNuoAgent.util.parse_util.SelectagencysubordinateEntity;
import com.prisanor.FeiNuoAgent.util.parse_util.SelectleadstaffEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class TeamLeaderModel implements TeamLeaderContract.Model {
    /**
     * Stays null when the no-argument constructor is used.
     */
    private TeamLeaderContract.View view;

    public TeamLeaderModel() {
    }

    public TeamLeaderModel(TeamLeaderContract.View view) {
        this.view = view;
    }

    /**
     * 解析：
     * 查询用户下的直接下属（兼容领队）
     * @param jsonIn 请求下属及是经纪人还是领队
     * @return 返回的数据
     */
    public SelectagencysubordinateEntity selectagencysubordinate(String jsonIn) {

        try {
            // Filled as the array is read; an empty "listuser" array still yields an entity with
            // an empty list.
            List<SelectagencysubordinateEntity.ListuserBean> listuser = new ArrayList<>();

            JSONObject jsonObject = new JSONObject(jsonIn);
            // getJSONArray requires "listuser" to be an actual JSON array; a missing key or
            // another type throws and the method returns null.
            JSONArray listuserArray = jsonObject.getJSONArray("listuser");
            for (int i = 0; i < listuserArray.length(); i++) {
                JSONObject itemObject = new JSONObject(listuserArray.get(i).toString());
                SelectagencysubordinateEntity.ListuserBean user =
                        new SelectagencysubordinateEntity.ListuserBean(
                                JsonParseUtil.getStr(itemObject, "name"),
                                JsonParseUtil.getInt(itemObject, "userid")
                        );
                listuser.add(user);
            }
            // The top-level "type" is read only after the whole list has parsed, so one bad list
            // element discards it too.
            return new SelectagencysubordinateEntity(JsonParseUtil.getStr(jsonObject, "type"), listuser);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析：
     * 查询该团队优享所报名的名单
     * @param jsonIn 查询该团队优享所报名的名单
     * @return 返回的数据
     */
    public List<TeamLeaderAlreadyInfobean> selectregistredleadstaff(String jsonIn) {
        try {
            List<TeamLeaderAlreadyInfobean> list = new ArrayList<>();
            // The reply body itself must be a JSON array of objects carrying "name" and "tel"; an
            // object at top level throws.
            JSONArray jsonArray = new JSONArray(jsonIn);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject leadstaffObject = new JSONObject(jsonArray.get(i).toString());
                TeamLeaderAlreadyInfobean teamleaderbean = new TeamLeaderAlreadyInfobean(JsonParseUtil.getStr(leadstaffObject,"name"),
                        JsonParseUtil.getStr(leadstaffObject,"tel"));
                list.add(teamleaderbean);
            }
            // An empty array gives an empty list, while a parse failure gives null.
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 解析：
     * 直接下属团队详情报名
     * @param jsonIn 直接下属团队详情报名
     * @return 返回的数据
     */
    public List<SelectleadstaffEntity> selectleadstaff(String jsonIn) {
        try {
            List<SelectleadstaffEntity> list = new ArrayList<>();
            // Expects a top-level array; each element is reparsed from its string form before its
            // five fields are read.
            JSONArray jsonArray = new JSONArray(jsonIn);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject leadstaffObject = new JSONObject(jsonArray.get(i).toString());
                // The fields match those of a combo entry in the description model: id, name,
                // tasteing_id, price, addtime.
                SelectleadstaffEntity staffEntity = new SelectleadstaffEntity(
                        JsonParseUtil.getInt(leadstaffObject, "id"),
                        JsonParseUtil.getStr(leadstaffObject, "name"),
                        JsonParseUtil.getInt(leadstaffObject, "tasteing_id"),
                        JsonParseUtil.getDouble(leadstaffObject, "price"),
                        JsonParseUtil.getStr(leadstaffObject, "addtime")
                );
                list.add(staffEntity);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 解析：
     * 下属填写信息继续报名，发起支付
     * @param jsonIn 下属填写信息继续报名，发起支付
     * @return 返回的数据
     */
    public Pay saveorderleadstaff(String jsonIn) {
        try {
            JSONObject jsonObject = new JSONObject(jsonIn);
            // Seven string fields go to the Pay constructor in this fixed order; swapping two
            // would still compile, so check the constructor when changing it.
            Pay pay = new Pay(
                    JsonParseUtil.getStr(jsonObject, "appid"),
                    JsonParseUtil.getStr(jsonObject, "noncestr"),
                    JsonParseUtil.getStr(jsonObject, "package"),
                    JsonParseUtil.getStr(jsonObject, "partnerid"),
                    JsonParseUtil.getStr(jsonObject, "prepayid"),
                    JsonParseUtil.getStr(jsonObject, "sign"),
                    JsonParseUtil.getStr(jsonObject, "timestamp")
            );
            // "orderid" is read as an int and set afterwards because the constructor does not take
            // it.
            pay.setOrderid(JsonParseUtil.getInt(jsonObject, "orderid"));
            return pay;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
