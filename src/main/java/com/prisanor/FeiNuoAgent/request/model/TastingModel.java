/*
 * Turns raw JSON text from tasting-event requests into entity objects: event lists, the packages
 * offered for an event, and a placed order with its package. Each parser builds org.json objects
 * and reads single fields through JsonParseUtil, so the keys in those calls are the wire field
 * names. Any exception during parsing is printed and becomes a null return rather than a partial
 * or empty list, so callers must handle null apart from an empty result. The parsing methods keep
 * no state between calls.
 */
package com.prisanor.FeiNuoAgent.request.model;

import com.prisanor.FeiNuoAgent.request.contract.TastingContract;
import com.prisanor.FeiNuoAgent.request.entity.PackageInfo;
import com.prisanor.FeiNuoAgent.request.entity.PlaceAnOrder;
import com.prisanor.FeiNuoAgent.request.entity.Tasting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

/**
 * Describe:品鉴会
 */
public class TastingModel implements TastingContract.Model {
    private TastingContract.View view;

    public TastingModel() {
    }

    public TastingModel(TastingContract.View view) {
        this.view = view;
    }

    /**
     * Expects an object whose "list" member holds the event entries; that member is read as text
     * and parsed again as an array. Example: {"list":[{"id":5}]} yields one Tasting with id 5. A
     * response without "list" throws inside the try and gives null.
     */
    @Override
    public List<Tasting> appselecttaseing(String response) {
        List<Tasting> list_data = new ArrayList<>();
        try {
            JSONObject jobj = new JSONObject(response);
            JSONArray jarr = new JSONArray(jobj.getString("list"));
            for (int i = 0; i < jarr.length(); i++) {
                // Each element is serialised and re-parsed into a standalone JSONObject; jobj is
                // reused for it, so the top-level object is no longer reachable once the loop
                // starts.
                jobj = new JSONObject(jarr.get(i).toString());
                Tasting tasting = new Tasting(
                        JsonParseUtil.getInt(jobj, "id"),
                        JsonParseUtil.getStr(jobj, "endtime"),
                        JsonParseUtil.getStr(jobj, "addtime"),
                        JsonParseUtil.getStr(jobj, "begintime"),
                        JsonParseUtil.getStr(jobj, "link"),
                        JsonParseUtil.getInt(jobj, "headcount"),
                        JsonParseUtil.getStr(jobj, "name"),
                        JsonParseUtil.getStr(jobj, "content"),
                        JsonParseUtil.getStr(jobj, "sign_uptime"),
                        JsonParseUtil.getStr(jobj, "appimg"),
                        JsonParseUtil.getInt(jobj, "type"),
                        JsonParseUtil.getStr(jobj, "tvimg"),
                        JsonParseUtil.getStr(jobj, "share_title"),
                        JsonParseUtil.getStr(jobj, "share_content"));
                list_data.add(tasting);
            }
            return list_data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike appselecttaseing, the response itself must be the top-level JSON array, and the last
     * two constructor arguments are empty strings rather than values read from the entry.
     */
    public List<Tasting> appselecttaseingstatus(String response) {
        List<Tasting> list_data = new ArrayList<>();
        try {
            JSONArray jarr = new JSONArray(response);
            for (int i = 0; i < jarr.length(); i++) {
                JSONObject jobj = new JSONObject(jarr.get(i).toString());
                Tasting tasting = new Tasting(
                        JsonParseUtil.getInt(jobj, "id"),
                        JsonParseUtil.getStr(jobj, "endtime"),
                        JsonParseUtil.getStr(jobj, "addtime"),
                        JsonParseUtil.getStr(jobj, "begintime"),
                        JsonParseUtil.getStr(jobj, "link"),
                        JsonParseUtil.getInt(jobj, "headcount"),
                        JsonParseUtil.getStr(jobj, "name"),
                        JsonParseUtil.getStr(jobj, "sign_uptime"),
                        JsonParseUtil.getStr(jobj, "appimg"),
                        JsonParseUtil.getInt(jobj, "type"),
                        JsonParseUtil.getStr(jobj, "tvimg"),
                        JsonParseUtil.getStr(jobj, "content"),
                        "", "");
                list_data.add(tasting);
            }
            return list_data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads payment_method once from the top-level object and copies that same value into every
     * PackageInfo, so all packages from one response share it. "listcombo" must be a real JSON
     * array here; getJSONArray throws on a missing key or another type, which ends in null.
     */
    @Override
    public List<PackageInfo> selecttaseingcombo(String response) {
        List<PackageInfo> list_data = new ArrayList<>();
        PackageInfo packageInfo;
        JSONObject jobj;
        try {
            jobj = new JSONObject(response);
            int payment_method = JsonParseUtil.getInt(jobj, "payment_method");
            JSONArray jarr = jobj.getJSONArray("listcombo");
            for (int i = 0; i < jarr.length(); i++) {
                jobj = new JSONObject(jarr.get(i).toString());
                packageInfo = new PackageInfo(JsonParseUtil.getInt(jobj, "id"),
                        JsonParseUtil.getStr(jobj, "name"),
                        JsonParseUtil.getInt(jobj, "tasteing_id"),
                        JsonParseUtil.getDouble(jobj, "price"),
                        JsonParseUtil.getStr(jobj, "addtime"),
                        payment_method);
                list_data.add(packageInfo);
            }
            return list_data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The order's package arrives under "combo", read as text and parsed as its own object. The
     * ComboBean is built first because the PlaceAnOrder constructor takes it as its last argument.
     * A missing or unparsable combo makes the whole result null, even when the order fields are
     * valid.
     */
    @Override
    public PlaceAnOrder saveorder(String response) {
        PlaceAnOrder placeAnOrder;
        JSONObject jobj;
        PlaceAnOrder.ComboBean combo;
        JSONObject jcombo;
        try {
            jobj = new JSONObject(response);
            jcombo = new JSONObject(JsonParseUtil.getStr(jobj, "combo"));
            combo = new PlaceAnOrder.ComboBean(
                    JsonParseUtil.getInt(jcombo, "id"),
                    JsonParseUtil.getStr(jcombo, "name"),
                    JsonParseUtil.getInt(jcombo, "tasteing_id"),
                    JsonParseUtil.getDouble(jcombo, "price"),
                    JsonParseUtil.getStr(jcombo, "addtime"));
            placeAnOrder = new PlaceAnOrder(
                    JsonParseUtil.getInt(jobj, "id"),
                    JsonParseUtil.getStr(jobj, "endtime"),
                    JsonParseUtil.getStr(jobj, "username"),
                    JsonParseUtil.getDouble(jobj, "price"),
                    JsonParseUtil.getInt(jobj, "count"),
                    JsonParseUtil.getStr(jobj, "begintime"),
                    JsonParseUtil.getStr(jobj, "tel"),
                    JsonParseUtil.getStr(jobj, "name"),
                    JsonParseUtil.getStr(jobj, "projectname"), combo);
            return placeAnOrder;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
