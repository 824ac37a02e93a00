/*
 * Parses message responses. parseJson maps each element of the data array to a message bean and
 * labels the activity and project values with fixed Chinese prefixes. parserDetailJson copies a
 * single data object into a deal detail bean. Both catch JSONException and return what was built
 * before it, and they return an empty list or a default bean for null input.
 */
package com.prisanor.FeiNuoAgent.util.parse_util;

import com.prisanor.FeiNuoAgent.adapter.bean.ActDealDoneDetailBean;
import com.prisanor.FeiNuoAgent.adapter.bean.ActMsgBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActMsgParseUtil {
    public static List<ActMsgBean> parseJson(JSONObject jsonObject) {
        List<ActMsgBean> list = new ArrayList<>();
        if (jsonObject != null) {
            try {
                // Here data is read as an array, while parserDetailJson reads the same key as an
                // object, so each method fits only its own response shape.
                JSONArray array = jsonObject.getJSONArray("data");
                if (array != null && array.length() > 0) {
                    JSONObject obj = null;
                    for (int i = 0; i < array.length(); i++) {
                        obj = array.getJSONObject(i);
                        ActMsgBean bean = new ActMsgBean();
                        bean.setServer_id(obj.getInt("server_id"));
                        bean.setContent(obj.getString("content"));
                        // Only activityid and project_name get labels; content and addtime are
                        // stored as received.
                        bean.setActivityid("考察类型　　" + obj.getString("activityid"));
                        bean.setAddtime(obj.getString("addtime"));
                        bean.setProject_name("考察项目　　" + obj.getString("project_name"));
                        list.add(bean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Matches ActDealParseUtil.parserDetailJson field for field, except that it never sets the
     * house type, so that value stays at whatever the new bean holds.
     */
    public static ActDealDoneDetailBean parserDetailJson(JSONObject jsonObject) {
        ActDealDoneDetailBean bean = new ActDealDoneDetailBean();
        if (jsonObject != null) {
            try {
                JSONObject object = jsonObject.getJSONObject("data");
                if (object != null) {
                    bean.setState(object.getString("state"));
                    bean.setAddtime(object.getString("addtime"));
                    bean.setAscription_nickname(object.getString("ascription_nickname"));
                    bean.setHome_num(object.getString("home_num"));
                    bean.setNickname(object.getString("nickname"));
                    bean.setPercent(object.getString("percent"));
                    bean.setPrice(object.getDouble("price"));
                    bean.setProject_name(object.getString("project_name"));
                    bean.setWhole_price(object.getString("whole_price"));
                    bean.setPurchase_m(object.getDouble("purchase_m"));
                    bean.setType(object.getString("type"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bean;
    }
}
