/*
 * Parses retvalue arrays from server responses into beans. parserJson flattens groups, each
 * holding an addtiem time and a users array, into one bean per user that carries its group's time.
 * parerTeamJson maps each retvalue entry to one bean directly. Both return a new list, which is
 * empty on null input, and on a JSONException they keep the beans added before it.
 */
package com.prisanor.FeiNuoAgent.util.parse_util;

import com.prisanor.FeiNuoAgent.adapter.bean.ActGbyBean;
import com.prisanor.FeiNuoAgent.adapter.bean.ActTeamCustomerBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActGbyParseUtil {
    /**
     * For example, two groups with three and two users yield five beans, and the first three share
     * the first group's addtiem value.
     */
    public static List<ActGbyBean> parserJson(JSONObject jsonObject) {
        List<ActGbyBean> list = new ArrayList<>();
        if (jsonObject != null) {
            try {
                JSONArray array = jsonObject.getJSONArray("retvalue");
                if (array != null && array.length() > 0) {
                    JSONObject obj = null;
                    for (int i = 0; i < array.length(); i++) {
                        obj = array.getJSONObject(i);
                        // The key is read as addtiem, the same spelling parerTeamJson uses. A
                        // group without this key throws, which ends parsing of all later groups.
                        String addTime = obj.getString("addtiem");
                        JSONArray array1 = obj.getJSONArray("users");
                        // A group whose users array is empty adds no beans, so its time is not
                        // kept anywhere.
                        if (array1 != null && array1.length() > 0) {
                            JSONObject userObj = null;
                            for (int j = 0; j < array1.length(); j++) {
                                ActGbyBean bean = new ActGbyBean();
                                userObj = array1.getJSONObject(j);
                                bean.setId(userObj.getInt("id"));
                                bean.setProjectName(userObj.getString("project"));
                                bean.setUserId(userObj.getInt("uid"));
                                bean.setUserName(userObj.getString("user"));
                                bean.setAddTime(addTime);
                                list.add(bean);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    /**
     * Unlike parserJson, this reads id, uid, user and addtiem straight from each top-level entry,
     * with no nested users array.
     */
    public static List<ActTeamCustomerBean> parerTeamJson(JSONObject jsonObject){
        List<ActTeamCustomerBean> list=new ArrayList<>();
        if (jsonObject!=null){
            try {
                JSONArray array=jsonObject.getJSONArray("retvalue");
                if (array!=null&&array.length()>0){
                    JSONObject object=null;
                    for (int i=0;i<array.length();i++){
                        object=array.getJSONObject(i);
                        ActTeamCustomerBean bean=new ActTeamCustomerBean();
                        bean.setAddtiem(object.getString("addtiem"));
                        bean.setUser(object.getString("user"));
                        bean.setId(object.getInt("id"));
                        bean.setUid(object.getInt("uid"));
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
