/*
 * Turns server JSON responses about deals into beans for display. parserJson builds one list-row
 * bean per entry of data.list and prefixes several values with fixed Chinese labels and full-width
 * spaces. parserDetailJson copies the raw fields of a single data object into a detail bean. Both
 * methods are static and stateless, take the response root, and catch JSONException, so a
 * malformed response yields whatever was parsed before the failure rather than an error.
 */
package com.prisanor.FeiNuoAgent.util.parse_util;

import com.prisanor.FeiNuoAgent.adapter.bean.ActDealBean;
import com.prisanor.FeiNuoAgent.adapter.bean.ActDealDoneDetailBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActDealParseUtil {
    /**
     * Returns an empty list for a null root or an empty array. If a key is missing in entry k, the
     * entries before k are kept and the rest are dropped.
     */
    public static List<ActDealBean> parserJson(JSONObject jsonObject) {
        List<ActDealBean> list = new ArrayList<>();
        if (jsonObject != null) {
            try {
                JSONObject object = jsonObject.getJSONObject("data");
                if (object != null) {
                    JSONArray array = object.getJSONArray("list");
                    if (array != null && array.length() > 0) {
                        JSONObject obj = null;
                        for (int i = 0; i < array.length(); i++) {
                            obj = array.getJSONObject(i);
                            ActDealBean bean = new ActDealBean();
                            bean.setWhoseCustomer("客户归属　　" + obj.getString("ascription_nickname"));
                            // The price goes through String.valueOf and BigDecimal so that large
                            // values print without an exponent: 1.5E7 becomes "1.5E7" and then
                            // "15000000".
                            bean.setTotalPrice("合同总价　　¥" + new BigDecimal(String.valueOf(obj.getDouble("price"))).toPlainString());
                            bean.setId(obj.getInt("id"));
                            bean.setProject("考察项目　　" + obj.getString("project_name"));
                            bean.setName(obj.getString("nickname"));
                            bean.setState(obj.getString("state"));
                            list.add(bean);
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
     * Always returns a non-null bean. If a key is missing, the fields read after it keep their
     * defaults, because the catch skips the remaining setters.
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
                    // The house type is read from the purchasetype key, not from a key of the same
                    // name.
                    bean.setHouse_type(object.getString("purchasetype"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bean;
    }
}
