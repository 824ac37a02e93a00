/*
 * Parses announcement JSON into entities. getnotice turns a paged object with a "list" array into
 * an Anouncment holding Anouncment.ListBean items, and getidnotice turns one object into
 * AnnouncementDetails. Neither keeps state between calls, and both print the stack trace and
 * return null when parsing throws.
 */
package com.prisanor.FeiNuoAgent.request.model;

import com.prisanor.FeiNuoAgent.request.contract.AnnouncementContract;
import com.prisanor.FeiNuoAgent.request.entity.AnnouncementDetails;
import com.prisanor.FeiNuoAgent.request.entity.Anouncment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

/**
 * @Describe 类的作用 实现AnnouncementContract.Model接口，解析JSON数据
 */
public class AnnouncementModel implements AnnouncementContract.Model {

    private AnnouncementContract.View view;//Contract类中定义了View的接口

    public AnnouncementModel() {
    }

    public AnnouncementModel(AnnouncementContract.View view) {
        this.view = view;
    }


    /**
     * @ describe 获取公告的列表的json的解析
     */
    @Override
    public Anouncment getnotice(String mJsonStr) {
        // The list is created before the try, but a failure still returns null, never a partly
        // filled list.
        List<Anouncment.ListBean> lists = new ArrayList<>();
        try {

            JSONObject jsonObject = new JSONObject(mJsonStr);
            // A missing "list" key makes getString throw, so the whole page comes back as null.
            JSONArray ary = new JSONArray(jsonObject.getString("list"));
            for (int j = 0; j < ary.length(); j++) {
                // Each element must be a JSON object; one bad element discards the whole page.
                JSONObject array = new JSONObject(ary.get(j).toString());
                Anouncment.ListBean listBean = new Anouncment.ListBean(JsonParseUtil.getInt(array, "id"),
                        JsonParseUtil.getStr(array, "addtime"), JsonParseUtil.getStr(array, "title"), JsonParseUtil.getInt(array, "onread"));
                lists.add(listBean);
            }
            // Paging fields come from the outer object and are passed in the Anouncment
            // constructor's positional order, with firstPage before lastPage.
            Anouncment anouncment = new Anouncment(JsonParseUtil.getInt(jsonObject, "allRow"), JsonParseUtil.getInt(jsonObject, "totalPage"), JsonParseUtil.getInt(jsonObject, "currentPage"),
                    JsonParseUtil.getInt(jsonObject, "pageSize"), JsonParseUtil.getBoolean(jsonObject, "hasPreviousPage"), JsonParseUtil.getBoolean(jsonObject, "hasNextPage"),
                    JsonParseUtil.getBoolean(jsonObject, "firstPage"), JsonParseUtil.getBoolean(jsonObject, "lastPage"), lists);

            return anouncment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * @ describe 获取公告详情的json数据
     */
    @Override
    public AnnouncementDetails getidnotice(String mJsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(mJsonStr);

            // Reads five keys from a single top-level object, with no list or paging data
            // involved.
            AnnouncementDetails details = new AnnouncementDetails(JsonParseUtil.getStr(jsonObject, "content"), JsonParseUtil.getInt(jsonObject, "onread"),
                    JsonParseUtil.getStr(jsonObject, "addtime"), JsonParseUtil.getStr(jsonObject, "title"), JsonParseUtil.getStr(jsonObject, "name"));
            return details;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
