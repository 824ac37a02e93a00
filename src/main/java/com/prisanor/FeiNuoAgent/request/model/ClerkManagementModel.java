/*
 * Parses JSON describing a root person (id, tel, name, img, type) with a "shopowner" array, whose
 * entries may carry their own "team" array, and a top-level "team" array. get_clerk_list_232 keeps
 * that nesting as entity objects. getFileBeans flattens the same JSON into an ordered list of
 * FileBean nodes, each given the id of its owner. get_clerk_info_232 and get_shopowner_list parse
 * a simpler single object and a simpler array. No method keeps state, and any exception is printed
 * and turned into a null return.
 */
package com.prisanor.FeiNuoAgent.request.model;

import com.prisanor.FeiNuoAgent.request.contract.ClerkManagementContract;
import com.prisanor.FeiNuoAgent.request.entity.GetClerkInfo232Entity;
import com.prisanor.FeiNuoAgent.request.entity.GetClerkList232Entity;
import com.prisanor.FeiNuoAgent.request.entity.GetShopownerListEntity;
import com.prisanor.FeiNuoAgent.utils.tree.FileBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class ClerkManagementModel implements ClerkManagementContract.Model {

    private ClerkManagementContract.View view;

    public ClerkManagementModel() {
    }

    public ClerkManagementModel(ClerkManagementContract.View view) {
        this.view = view;
    }

    @Override
    public GetClerkList232Entity get_clerk_list_232(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            List<GetClerkList232Entity.ShopownerBean> shopownerBeans = new ArrayList<>();
            List<GetClerkList232Entity.TeamBeanX> teamBeans = new ArrayList<>();
            // getString makes both "shopowner" and "team" required at the top level; a missing one
            // throws and the method returns null.
            JSONArray shopownerBeans_array = new JSONArray(jsonObject.getString("shopowner"));
            JSONArray teamBeans_array = new JSONArray(jsonObject.getString("team"));
            for (int i = 0; i < shopownerBeans_array.length(); i++) {
                JSONObject array = new JSONObject(shopownerBeans_array.get(i).toString());
                // Unlike the top-level arrays, a shop owner's own "team" is optional: optString
                // falls back to "[]", so a missing key gives an empty team list rather than an
                // error.
                List<GetClerkList232Entity.ShopownerBean.TeamBean> teamBeans1 = new ArrayList<>();
                // team of this shop owner
                JSONArray teamBeans_array1 = new JSONArray(array.optString("team", "[]"));
                for (int j = 0; j < teamBeans_array1.length(); j++) {
                    JSONObject array1 = new JSONObject(teamBeans_array1.get(j).toString());
                    GetClerkList232Entity.ShopownerBean.TeamBean teamBean = new GetClerkList232Entity.ShopownerBean.TeamBean(JsonParseUtil.getInt(array1, "id"), JsonParseUtil.getStr(array1, "tel"),
                            JsonParseUtil.getStr(array1, "name"), JsonParseUtil.getStr(array1, "img"),
                            JsonParseUtil.getInt(array1, "type"));
                    teamBeans1.add(teamBean);
                }
                // The shop owner is built after its team so that the finished nested list can be
                // passed in.
                GetClerkList232Entity.ShopownerBean shopownerBean = new GetClerkList232Entity.ShopownerBean(JsonParseUtil.getInt(array, "id"), JsonParseUtil.getStr(array, "tel"),
                        JsonParseUtil.getStr(array, "name"), JsonParseUtil.getStr(array, "img"),
                        JsonParseUtil.getInt(array, "type"), teamBeans1);
                shopownerBeans.add(shopownerBean);
            }
            // Top-level team members are flat: unlike shop owners, they carry no nested team.
            for (int i = 0; i < teamBeans_array.length(); i++) {
                JSONObject array = new JSONObject(teamBeans_array.get(i).toString());
                GetClerkList232Entity.TeamBeanX teamBean = new GetClerkList232Entity.TeamBeanX(JsonParseUtil.getInt(array, "id"), JsonParseUtil.getStr(array, "tel"),
                        JsonParseUtil.getStr(array, "name"),  JsonParseUtil.getStr(array, "img"),
                        JsonParseUtil.getInt(array, "type"));
                teamBeans.add(teamBean);
            }

            // The root's own fields are read last, once both lists are complete.
            GetClerkList232Entity entity = new GetClerkList232Entity(JsonParseUtil.getInt(jsonObject, "id"), JsonParseUtil.getStr(jsonObject, "tel"),
                    JsonParseUtil.getStr(jsonObject, "name"), JsonParseUtil.getStr(jsonObject, "img"),
                    JsonParseUtil.getInt(jsonObject, "type"), shopownerBeans, teamBeans);

            return entity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<FileBean> getFileBeans(String jsonArray) {
        try {
            JSONObject jsonObject = new JSONObject(jsonArray);
            // "team" is read before "shopowner", and both are required; a missing key throws and
            // the method returns null.
            JSONArray array_team = new JSONArray(jsonObject.getString("team"));
            JSONArray array_shopowner = new JSONArray(jsonObject.getString("shopowner"));
            List<FileBean> fileBeans = new ArrayList<>();
            // The root node goes first, with 0 as its second argument. That is the slot in which
            // every child below receives its owner's id.
            FileBean fileBean1 = new FileBean(JsonParseUtil.getInt(jsonObject, "id"), 0, JsonParseUtil.getStr(jsonObject, "name"), false, true, false, "", JsonParseUtil.getInt(jsonObject, "type")
                    , JsonParseUtil.getStr(jsonObject, "img"), JsonParseUtil.getStr(jsonObject, "tel"));
            fileBeans.add(fileBean1);
            // Top-level team members follow the root, each with the root's id as its second
            // argument. The sixth argument, a boolean, is true only for the last member: with
            // three members, indices 0 and 1 get false and index 2 gets true. An empty array adds
            // nothing.
            for (int i = 0; i < array_team.length(); i++) {
                JSONObject jo = new JSONObject(array_team.get(i).toString());
                FileBean fileBean;
                if (i == array_team.length() - 1) {
                    fileBean = new FileBean(JsonParseUtil.getInt(jo, "id"), JsonParseUtil.getInt(jsonObject, "id"), JsonParseUtil.getStr(jo, "name"),
                            false, true, true, "", JsonParseUtil.getInt(jo, "type"), JsonParseUtil.getStr(jo, "img"), JsonParseUtil.getStr(jo, "tel"));
                } else {
                    fileBean = new FileBean(JsonParseUtil.getInt(jo, "id"), JsonParseUtil.getInt(jsonObject, "id"), JsonParseUtil.getStr(jo, "name"),
                            false, true, false, "", JsonParseUtil.getInt(jo, "type"), JsonParseUtil.getStr(jo, "img"), JsonParseUtil.getStr(jo, "tel"));
                }
                fileBeans.add(fileBean);
            }
            // Each shop owner gets 0 as its second argument, the same value as the root, and is
            // followed at once by its own team. The output order is therefore root, root's team,
            // then owner A, A's team, owner B, B's team.
            for (int i = 0; i < array_shopowner.length(); i++) {
                JSONObject jo = new JSONObject(array_shopowner.get(i).toString());
                // As in get_clerk_list_232, a shop owner without a "team" key is treated as having
                // an empty team.
                JSONArray array = new JSONArray(jo.optString("team", "[]"));
                FileBean fileBean = new FileBean(JsonParseUtil.getInt(jo, "id"), 0, JsonParseUtil.getStr(jo, "name"), false, true, false, "", JsonParseUtil.getInt(jo, "type")
                        , JsonParseUtil.getStr(jo, "img"), JsonParseUtil.getStr(jo, "tel"));
                fileBeans.add(fileBean);
                // The same last-member rule applies to each shop owner's team: the final entry
                // gets true in the sixth argument. These members carry the owner's id, not the
                // root's.
                for (int j = 0; j < array.length(); j++) {
                    JSONObject jo1 = new JSONObject(array.get(j).toString());
                    if (j == array.length() - 1) {
                        FileBean fileBean2 = new FileBean(JsonParseUtil.getInt(jo1, "id"), JsonParseUtil.getInt(jo, "id"), JsonParseUtil.getStr(jo1, "name"),
                                false, true, true, "", JsonParseUtil.getInt(jo1, "type"), JsonParseUtil.getStr(jo1, "img"), JsonParseUtil.getStr(jo1, "tel"));
                        fileBeans.add(fileBean2);
                    } else {
                        FileBean fileBean2 = new FileBean(JsonParseUtil.getInt(jo1, "id"), JsonParseUtil.getInt(jo, "id"), JsonParseUtil.getStr(jo1, "name"),
                                false, true, false, "", JsonParseUtil.getInt(jo1, "type"), JsonParseUtil.getStr(jo1, "img"), JsonParseUtil.getStr(jo1, "tel"));
                        fileBeans.add(fileBean2);
                    }


                }
            }
            // The list order is the traversal order above; nothing is sorted afterwards.
            return fileBeans;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public GetClerkInfo232Entity get_clerk_info_232(String string) {
        try {
            JSONObject object = new JSONObject(string);
            // Reads one flat object. Five Strings and four ints are passed by position, so they
            // must match the GetClerkInfo232Entity constructor order.
            GetClerkInfo232Entity entity = new GetClerkInfo232Entity(JsonParseUtil.getStr(object, "identity"), JsonParseUtil.getStr(object, "pname"),
                    JsonParseUtil.getStr(object, "name"), JsonParseUtil.getStr(object, "tel"), JsonParseUtil.getInt(object, "pid"), JsonParseUtil.getInt(object, "id"),
                    JsonParseUtil.getStr(object, "store"), JsonParseUtil.getInt(object, "type"), JsonParseUtil.getInt(object, "sid"));
            return entity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<GetShopownerListEntity> get_shopowner_list(String string) {
        try {
            List<GetShopownerListEntity> entities = new ArrayList<>();
            // Expects a top-level array of objects and reads only "id" and "name" from each; an
            // empty array gives an empty list.
            JSONArray array = new JSONArray(string);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = new JSONObject(array.get(i).toString());
                GetShopownerListEntity entity = new GetShopownerListEntity(JsonParseUtil.getInt(object, "id"), JsonParseUtil.getStr(object, "name"));
                entities.add(entity);
            }
            return entities;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
