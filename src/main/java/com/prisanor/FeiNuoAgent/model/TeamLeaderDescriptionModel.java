/*
 * Turns a detail JSON string into a SelecttaseingdetileEntity. selecttaseingdetile first builds
 * the "listcombo" entries into ListcomboBean objects, then passes them with the top-level fields
 * to the entity constructor, and sets set_one_cap last. Any exception during parsing is printed
 * and yields null instead of an entity.
 */
package com.prisanor.FeiNuoAgent.model;

import com.prisanor.FeiNuoAgent.i_view.TeamLeaderDescriptionContract;
import com.prisanor.FeiNuoAgent.util.parse_util.SelecttaseingdetileEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class TeamLeaderDescriptionModel implements TeamLeaderDescriptionContract.Model {
    /**
     * Assigned only by the one-argument constructor; the no-argument constructor leaves it null.
     */
    private TeamLeaderDescriptionContract.View view;

    public TeamLeaderDescriptionModel() {
    }

    public TeamLeaderDescriptionModel(TeamLeaderDescriptionContract.View view) {
        this.view = view;
    }

    public SelecttaseingdetileEntity selecttaseingdetile(String jsonIn) {

        try {
            List<SelecttaseingdetileEntity.ListcomboBean> listcombo = new ArrayList<>();

            JSONObject jsonObject = new JSONObject(jsonIn);
            // Reading "listcombo" with getString and reparsing lets the value be either a nested
            // array or a string holding array text; a missing key throws and the method returns
            // null.
            JSONArray listcomboArray = new JSONArray(jsonObject.getString("listcombo"));
            for (int i = 0; i < listcomboArray.length(); i++) {
                // Each element goes through toString and is parsed again, so items may be objects
                // or strings of object text.
                JSONObject itemObject = new JSONObject(listcomboArray.get(i).toString());
                // Arguments follow the ListcomboBean constructor order: id, name, tasteing_id,
                // price, addtime.
                SelecttaseingdetileEntity.ListcomboBean combo = new SelecttaseingdetileEntity.ListcomboBean(
                        JsonParseUtil.getInt(itemObject, "id"),
                        JsonParseUtil.getStr(itemObject, "name"),
                        JsonParseUtil.getInt(itemObject, "tasteing_id"),
                        JsonParseUtil.getDouble(itemObject, "price"),
                        JsonParseUtil.getStr(itemObject, "addtime")
                );
                listcombo.add(combo);
            }

            // Nineteen positional arguments whose order must match the entity constructor;
            // swapping two String fields would still compile.
            SelecttaseingdetileEntity selecttaseingdetileEntity = new SelecttaseingdetileEntity(
                    JsonParseUtil.getStr(jsonObject, "endtime"),
                    JsonParseUtil.getStr(jsonObject, "share_content"),
                    JsonParseUtil.getStr(jsonObject, "begintime"),
                    JsonParseUtil.getStr(jsonObject, "link"),
                    JsonParseUtil.getStr(jsonObject, "activityname"),
                    JsonParseUtil.getStr(jsonObject, "projectname"),
                    JsonParseUtil.getStr(jsonObject, "appimg"),
                    JsonParseUtil.getInt(jsonObject, "type"),
                    JsonParseUtil.getInt(jsonObject, "id"),
                    JsonParseUtil.getStr(jsonObject, "content"),
                    JsonParseUtil.getStr(jsonObject, "leadstaffcontent"),
                    JsonParseUtil.getStr(jsonObject, "addtime"),
                    JsonParseUtil.getStr(jsonObject, "name"),
                    JsonParseUtil.getInt(jsonObject, "headcount"),
                    JsonParseUtil.getInt(jsonObject, "projectid"),
                    JsonParseUtil.getStr(jsonObject, "sign_uptime"),
                    JsonParseUtil.getStr(jsonObject, "share_title"),
                    JsonParseUtil.getStr(jsonObject, "tvimg"),
                    listcombo
                    );
            // set_one_cap is not a constructor argument, so it is applied after construction.
            selecttaseingdetileEntity.setSet_one_cap(
                    JsonParseUtil.getInt(jsonObject, "set_one_cap"));
            return selecttaseingdetileEntity;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
