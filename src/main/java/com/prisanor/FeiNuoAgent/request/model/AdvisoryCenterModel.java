/*
 * Turns JSON text into entity objects. getmsglist reads a top-level array into MsgList rows,
 * gethistorymsg reads a paged object whose "list" array holds HistoryMsg.ListBean items, and save
 * reads one object into SendBackInfo. Each method parses on its own and keeps no state between
 * calls. Any exception becomes a printed stack trace and a null return, so callers have to check
 * for null.
 */
package com.prisanor.FeiNuoAgent.request.model;

import com.prisanor.FeiNuoAgent.request.contract.AdvisoryCenterContract;
import com.prisanor.FeiNuoAgent.request.entity.HistoryMsg;
import com.prisanor.FeiNuoAgent.request.entity.MsgList;
import com.prisanor.FeiNuoAgent.request.entity.SendBackInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

/**
 * @Describe 类的作用 实现AdvisoryCenterContract.Model接口，解析JSON数据
 */
public class AdvisoryCenterModel implements AdvisoryCenterContract.Model {

    private AdvisoryCenterContract.View view;//Contract类中定义了View的接口


    public AdvisoryCenterModel() {
    }

    public AdvisoryCenterModel(AdvisoryCenterContract.View view) {
        this.view = view;
    }

    @Override
    public List<MsgList> getmsglist(String mJsonStr) {
        try {

            List<MsgList> msglist = new ArrayList<>();
            // Throws, and so yields null, if the text is not a JSON array. An empty array "[]"
            // returns an empty list, not null.
            JSONArray jsonArray = new JSONArray(mJsonStr);

            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is re-parsed from its string form, so an element that is not a JSON
                // object throws and discards every row already read.
                JSONObject array = new JSONObject(jsonArray.get(i).toString());

                MsgList list = new MsgList(JsonParseUtil.getStr(array, "last_msg"), JsonParseUtil.getInt(array, "toid"), JsonParseUtil.getInt(array, "last_msg_type"), JsonParseUtil.getStr(array, "img"), JsonParseUtil.getInt(array, "read_state"), JsonParseUtil.getStr(array, "last_msg_time"), JsonParseUtil.getStr(array, "name"));
                msglist.add(list);
            }

            return msglist;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public HistoryMsg gethistorymsg(String mJsonStr) {
        try {
            List<HistoryMsg.ListBean> list = new ArrayList<>();

            JSONObject jsonObject = new JSONObject(mJsonStr);

            // getString fails when "list" is absent, so a page without it returns null rather than
            // a HistoryMsg with an empty list.
            JSONArray ary = new JSONArray(jsonObject.getString("list"));

            for (int i = 0; i < ary.length(); i++) {
                JSONObject array = new JSONObject(ary.get(i).toString());
                HistoryMsg.ListBean listBean = new HistoryMsg.ListBean(JsonParseUtil.getInt(array, "uid"), JsonParseUtil.getStr(array, "content")
                        , JsonParseUtil.getInt(array, "id"), JsonParseUtil.getStr(array, "addtime"), JsonParseUtil.getStr(array, "img"), JsonParseUtil.getInt(array, "type"));
                list.add(listBean);
            }
            // Paging values are read from the outer object after all items are parsed, and are
            // passed by position. The HistoryMsg constructor's parameter order decides which
            // boolean lands in which field.
            HistoryMsg historyMsg = new HistoryMsg(JsonParseUtil.getInt(jsonObject, "allRow"), JsonParseUtil.getInt(jsonObject, "totalPage"),
                    JsonParseUtil.getInt(jsonObject, "currentPage"),
                    JsonParseUtil.getInt(jsonObject, "pageSize"),
                    JsonParseUtil.getBoolean(jsonObject, "hasPreviousPage"),
                    JsonParseUtil.getBoolean(jsonObject, "hasNextPage"),
                    JsonParseUtil.getBoolean(jsonObject, "lastPage"),
                    JsonParseUtil.getBoolean(jsonObject, "firstPage"), list);
            return historyMsg;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public SendBackInfo save(String mJsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(mJsonStr);

            // Reads the same six keys as a history item in gethistorymsg, but from a single
            // top-level object.
            SendBackInfo mSendBackInfo = new SendBackInfo(JsonParseUtil.getInt(jsonObject, "uid"),
                    JsonParseUtil.getStr(jsonObject, "content"),
                    JsonParseUtil.getInt(jsonObject, "id"),
                    JsonParseUtil.getStr(jsonObject, "addtime"),
                    JsonParseUtil.getStr(jsonObject, "img"),
                    JsonParseUtil.getInt(jsonObject, "type")
            );
            return mSendBackInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
