package com.prisanor.FeiNuoAgent.util.parse_util;

import com.prisanor.FeiNuoAgent.adapter.bean.ActTeamBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the teams open for sign-up from the "retvalue" array.
 */
public class ActSignUpParseUtil {

    /**
     * One bean per "retvalue" element, read from its "id", "name", "time" and "type" keys. Returns
     * an empty list on null input, a missing array or bad JSON.
     */
    public static List<ActTeamBean> parserJson(JSONObject jsonObject) {
        // The list is created up front so every path returns a list, never null.
        List<ActTeamBean> list = new ArrayList<>();
        if (jsonObject != null) {
            try {
                // A missing "retvalue" key throws here and ends in the catch with an empty list.
                JSONArray array = jsonObject.getJSONArray("retvalue");
                if (array != null && array.length() > 0) {
                    JSONObject obj = null;
                    // A malformed element ends the loop in the catch, but the beans added before
                    // it stay, so the result can be partial.
                    for (int i = 0; i < array.length(); i++) {
                        obj = array.getJSONObject(i);
                        ActTeamBean bean = new ActTeamBean();
                        // org.json coerces values: a numeric string passes getInt, and a number
                        // passes getString.
                        bean.setId(obj.getInt("id"));
                        bean.setName(obj.getString("name"));
                        bean.setTime(obj.getString("time"));
                        bean.setType(obj.getString("type"));
                        list.add(bean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
