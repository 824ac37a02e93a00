/*
 * Turns the "data" field of promotion-meeting replies into lists of adapter beans, with one static
 * method per reply type. The list parsers read "data" as an array and build one bean per element
 * with strict getters. A missing or mistyped key stops parsing at that element, so the caller gets
 * the beans built before it, or an empty list. The customer-detail parser uses lenient getters and
 * never throws. None of the methods keep state, so they can be called in any order.
 */
package com.prisanor.FeiNuoAgent.utils.parse_util;

import com.prisanor.FeiNuoAgent.adapter.beans.IntroChooseMeetBean;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroCustomerBean;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroCustomerDetailBean;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroMeetBean;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroMeetCustomerBean;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroMeetLogBean;
import com.prisanor.FeiNuoAgent.adapter.beans.IntroPublishMeetModulesBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the "data" of the promotion-meeting (推介会) replies into the adapter beans.
 */
public class IntroMeetParse {

    /**
     * 我的会议列表：data 为会议数组
     */
    public static List<IntroMeetBean> parserJson(JSONObject jsonObject) {
        // The list is created before the try block so a parse failure still returns it, holding
        // whatever was parsed up to that point.
        List<IntroMeetBean> list = new ArrayList<>();
        try {
            // getJSONArray throws if "data" is missing or is not an array, so the catch below
            // returns an empty list.
            JSONArray array = jsonObject.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                IntroMeetBean bean = new IntroMeetBean();
                // Each getInt or getString throws on a missing key, so an element missing any of
                // these nine fields is dropped, and so is everything after it.
                bean.setmId(obj.getInt("id"));
                bean.setMeetName(obj.getString("name"));
                bean.setImgUrl(obj.getString("img"));
                bean.setSignDeadTime(obj.getString("deadline_time"));
                bean.setMeetStartTime(obj.getString("begin_time"));
                bean.setMeetEndTime(obj.getString("end_time"));
                bean.setShareLink(obj.getString("share_link"));
                bean.setShareTitle(obj.getString("share_title"));
                bean.setShareContent(obj.getString("share_content"));
                list.add(bean);
            }
        } catch (JSONException e) {
            // The error is only logged. The caller cannot tell a partial list from a complete one
            // except by its contents.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 会议模板列表：data 为模板数组
     */
    public static List<IntroPublishMeetModulesBean> parserModule(JSONObject jsonObject) {
        // Same pattern as parserJson: elements before the first bad one are kept, and later ones
        // are lost.
        List<IntroPublishMeetModulesBean> list = new ArrayList<>();
        try {
            JSONArray array = jsonObject.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                IntroPublishMeetModulesBean bean = new IntroPublishMeetModulesBean();
                bean.setmId(obj.getInt("id"));
                bean.setmImg(obj.getString("img"));
                bean.setmName(obj.getString("name"));
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 报名客户列表：data 为会议数组，每个会议带 users 客户数组
     */
    public static List<IntroCustomerBean> parseCustomerList(JSONObject jsonObject) {
        List<IntroCustomerBean> list = new ArrayList<>();
        try {
            // Each element of "data" is one meeting, which carries its signed-up customers in
            // "users".
            JSONArray array = jsonObject.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                IntroCustomerBean bean = new IntroCustomerBean();
                bean.setMeetName(obj.getString("name"));
                ArrayList<IntroMeetCustomerBean> customers = new ArrayList<>();
                // A meeting without a "users" array throws here, so neither that meeting nor any
                // later one is added.
                JSONArray users = obj.getJSONArray("users");
                for (int j = 0; j < users.length(); j++) {
                    JSONObject user = users.getJSONObject(j);
                    IntroMeetCustomerBean customer = new IntroMeetCustomerBean();
                    customer.setCid(user.getInt("id"));
                    customer.setCustomerName(user.getString("nickname"));
                    customer.setCustomerPhone(user.getString("phone"));
                    customers.add(customer);
                }
                // The customer list is attached only after every user parses. A bad user therefore
                // drops its whole meeting, not just one customer.
                bean.setmCustomerList(customers);
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 客户详情（详情类暂无字段）
     */
    public static IntroCustomerDetailBean parseCustomerDetail(JSONObject jsonObject) {
        // optJSONObject returns null when "data" is missing or not an object. An empty object is
        // used instead, so each field falls back to optString's empty string.
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) data = new JSONObject();
        return new IntroCustomerDetailBean(data.optString("name"), data.optString("tel"),
                data.optString("num"), data.optString("meet_name"), data.optString("time"));
    }

    /**
     * 可选会议列表：data 为会议数组
     */
    public static List<IntroChooseMeetBean> parserChooseMeet(JSONObject jsonObject) {
        List<IntroChooseMeetBean> list = new ArrayList<>();
        try {
            JSONArray array = jsonObject.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                IntroChooseMeetBean bean = new IntroChooseMeetBean();
                bean.setPid(obj.getInt("id"));
                bean.setpName(obj.getString("name"));
                // Every meeting starts unchecked; the selection state comes only from later user
                // actions.
                bean.setCheckOrNOt(false);
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 发布记录：data 为会议数组
     */
    public static List<IntroMeetLogBean> parserLogs(JSONObject jsonObject) {
        // Same pattern as the other list parsers: the first element missing name, state or one of
        // the three times ends the parsing.
        List<IntroMeetLogBean> list = new ArrayList<>();
        try {
            JSONArray array = jsonObject.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                IntroMeetLogBean bean = new IntroMeetLogBean();
                bean.setName(obj.getString("name"));
                bean.setState(obj.getString("state"));
                bean.setDeadLineTime(obj.getString("deadline_time"));
                bean.setBeginTime(obj.getString("begin_time"));
                bean.setEndTime(obj.getString("end_time"));
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
