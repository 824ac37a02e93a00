/*
 * Fetches customer lists from three different endpoints and hands each to the view as an
 * AgentCustomerListBean. getAllCustomerList and get_customer_list_agency_screen parse the same
 * shape: a "users" array plus a "sortUser" array of groups. getNewCustomerList instead pools
 * grouped entries and splits them by whether the first character of the name, or its pinyin, is a
 * Latin letter. It sorts each part by first-character pinyin and joins them with the letter group
 * first, using firstPinyin as the shared helper for grouping and sorting. Each method returns
 * without a request when no view is attached, and on failure shows an error, passes null as the
 * list and stops the refresh indicator.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import com.prisanor.FeiNuoAgent.bean.more.AgentCustomerListBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.AllCustomerListIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.JsonUtil;
import com.github.promeg.pinyinhelper.Pinyin;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;
import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class AllCustomerListPresenter extends BasePresenter<AllCustomerListIView> {
    /**
     * Loads the customers of the user given by uid, filtered by the name text in condition; unlike
     * the two screening methods below, it shows a loading indicator around the request.
     */
    public void getAllCustomerList(int uid,String condition){
        if(!isViewAttached()) return;
        // uid and condition are concatenated straight into the query; e.g. uid 7 and condition
        // "li" give base + "7&name=li".
        String url_2_3_0=UrlConfig.getAllCustomerList+uid+"&name="+condition;
        LoggerUtil.i("获取代理商客户  店员客户  合伙人客户列表:"+url_2_3_0);

        DataModel.request("com.prisanor.FeiNuoAgent.model.more.AllCustomerListModel")
                .url(url_2_3_0)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            AgentCustomerListBean result=null;
                            if("200".equals(jsonObject.getString("code"))){
                                JSONObject reObj = new JSONObject(jsonObject.getString("retvalue"));
                                // Both "users" and "sortUser" are required inside "retvalue"; if
                                // either is missing a JSONException is thrown and nothing reaches
                                // the view.
                                JSONArray jsonArrayUser = new JSONArray(reObj.getString("users"));
                                JSONArray jsonArraySortUser = new JSONArray(reObj.getString("sortUser"));
                                List<AgentCustomerListBean.UsersBean> users = new ArrayList<>();
                                List<AgentCustomerListBean.SortUserBean> sortUser = new ArrayList<>();
                                // Each user is rebuilt from its fields in the constructor's order:
                                // id, name, img, tel, source, channel, superior_id.
                                for (int i = 0; i < jsonArrayUser.length(); i++) {
                                    JSONObject object = new JSONObject(jsonArrayUser.get(i).toString());
                                    AgentCustomerListBean.UsersBean user = new AgentCustomerListBean.UsersBean(
                                            JsonParseUtil.getInt(object,"id"),JsonParseUtil.getStr(object,"name"),
                                            JsonParseUtil.getStr(object,"img"),JsonParseUtil.getStr(object,"tel"),
                                            JsonParseUtil.getStr(object,"source"),JsonParseUtil.getStr(object,"channel"),
                                            JsonParseUtil.getInt(object,"superior_id"));
                                    users.add(user);
                                }
                                // sortUser holds groups that each carry their own "list"; the
                                // nested loop flattens every group into one list, keeping group
                                // order and then entry order.
                                for (int i = 0; i < jsonArraySortUser.length(); i++) {
                                    JSONObject object = new JSONObject(jsonArraySortUser.get(i).toString());
                                    JSONArray jsonArraySort = new JSONArray(object.getString("list"));
                                    for (int i1 = 0; i1 < jsonArraySort.length(); i1++) {
                                        JSONObject object2 = new JSONObject(jsonArraySort.get(i1).toString());
                                        // -1 goes into the second constructor slot here, whereas
                                        // getNewCustomerList passes the entry's "id" in that slot.
                                        AgentCustomerListBean.SortUserBean sort = new AgentCustomerListBean.SortUserBean(
                                                JsonParseUtil.getInt(object2,"id"),-1,JsonParseUtil.getStr(object2,"name"));
                                        sortUser.add(sort);
                                    }
                                }
                                result = new AgentCustomerListBean(users,sortUser);
                                getView().showCustomerList(result);
                            }else{
                                // A non-"200" code only toasts "errdes"; the view's list is not
                                // cleared.
                                ToastUtils.show(jsonObject.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged; the view is not told, so it keeps
                            // showing what it had.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        getView().showErr();
                        getView().showCustomerList(null);
                        // null tells the view there is nothing to show for this request; the
                        // refresh indicator is stopped here and again in onComplete.
                        getView().stopRefrish();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().stopRefrish();
                    }

                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }
                });
    }


    /**
     * Screens customers using a query suffix built by the caller; url_2_11_41 is appended right
     * after the uid value, so any further parameters in it need their own leading "&".
     */
    public void get_customer_list_agency_screen(int uid,String url_2_11_41) {
        if(!isViewAttached()) return;

        // For example, uid 5 and suffix "&type=1" give base + "uid=5&type=1".
        String url_2_11_40=UrlConfig.get_customer_list_agency_screen+"uid="+uid+url_2_11_41;
        LoggerUtil.i("新接口  用来筛选客户:"+url_2_11_40);

        // The parsing below matches getAllCustomerList step for step; only the URL, the model name
        // and the absence of loading calls differ.
        DataModel.request("com.prisanor.FeiNuoAgent.model.CustomerListModel")
                .url(url_2_11_40)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            AgentCustomerListBean result=null;
                            if("200".equals(jsonObject.getString("code"))){
                                JSONObject reObj = new JSONObject(jsonObject.getString("retvalue"));
                                JSONArray jsonArrayUser = new JSONArray(reObj.getString("users"));
                                JSONArray jsonArraySortUser = new JSONArray(reObj.getString("sortUser"));
                                List<AgentCustomerListBean.UsersBean> users = new ArrayList<>();
                                List<AgentCustomerListBean.SortUserBean> sortUser = new ArrayList<>();
                                for (int i = 0; i < jsonArrayUser.length(); i++) {
                                    JSONObject object = new JSONObject(jsonArrayUser.get(i).toString());
                                    AgentCustomerListBean.UsersBean user = new AgentCustomerListBean.UsersBean(
                                            JsonParseUtil.getInt(object,"id"),JsonParseUtil.getStr(object,"name"),
                                            JsonParseUtil.getStr(object,"img"),JsonParseUtil.getStr(object,"tel"),
                                            JsonParseUtil.getStr(object,"source"),JsonParseUtil.getStr(object,"channel"),
                                            JsonParseUtil.getInt(object,"superior_id"));
                                    users.add(user);
                                }
                                for (int i = 0; i < jsonArraySortUser.length(); i++) {
                                    JSONObject object = new JSONObject(jsonArraySortUser.get(i).toString());
                                    JSONArray jsonArraySort = new JSONArray(object.getString("list"));
                                    for (int i1 = 0; i1 < jsonArraySort.length(); i1++) {
                                        JSONObject object2 = new JSONObject(jsonArraySort.get(i1).toString());
                                        AgentCustomerListBean.SortUserBean sort = new AgentCustomerListBean.SortUserBean(
                                                JsonParseUtil.getInt(object2,"id"),-1,JsonParseUtil.getStr(object2,"name"));
                                        sortUser.add(sort);
                                    }
                                }
                                result = new AgentCustomerListBean(users,sortUser);
                                getView().showCustomerList(result);
                            }else{
                                ToastUtils.show(jsonObject.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Unlike getAllCustomerList, failure here stops refreshing first and then
                        // shows the error and clears the list.
                        getView().stopRefrish();
                        getView().showErr();
                        getView().showCustomerList(null);
                    }

                    @Override
                    public void onComplete() {
                        getView().stopRefrish();
                    }

                    // No loading indicator is shown for this request; only the refresh state is
                    // handled.
                    @Override
                    public void onBefore() {

                    }
                });
    }

    //获取客户列表
    public void getNewCustomerList(int uid, String url_2_11_1){
        // The suffix url_2_11_1 follows the same rule as in the screening method: it is appended
        // directly after the uid value.
        if(!isViewAttached()) return;
        String url_2_11_0=UrlConfig.getNewCustomerList+"uid="+uid+url_2_11_1;
        LoggerUtil.i("新接口  用来筛选客户:"+url_2_11_0);

        DataModel.request("com.prisanor.FeiNuoAgent.model.CustomerListModel")
                .url(url_2_11_0)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            AgentCustomerListBean result=null;
                            if("200".equals(jsonObject.getString("code"))){
                                // Here "retvalue" is itself an array of groups, each holding a
                                // "users" array; entries from all groups are pooled before they
                                // are split and sorted.
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("retvalue"));
                                ArrayList<AgentCustomerListBean.UsersBean> users = new ArrayList<>();
                                List<AgentCustomerListBean.SortUserBean> vipSortUsers = new ArrayList<AgentCustomerListBean.SortUserBean>();//首字母为A-Z的名字
                                List<AgentCustomerListBean.SortUserBean> miSortUsers = new ArrayList<AgentCustomerListBean.SortUserBean>();//其余的名字
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = new JSONObject(jsonArray.get(i).toString());
                                    JSONArray jsonArraySortUser = new JSONArray(object.getString("users"));
                                    for (int i1 = 0; i1 < jsonArraySortUser.length(); i1++) {
                                        JSONObject object1 = new JSONObject(jsonArraySortUser.get(i1).toString());
                                        // An empty user name gives an empty pinyin and goes to the
                                        // second group.
                                        String pyStr = JsonUtil.getStr(object1, "user").toUpperCase();//user转大写
                                        // For "张三" this gives "ZHANG"; for "abc", upper-cased to
                                        // "ABC", it gives "A".
                                        String nameChar = firstPinyin(pyStr);//第一个字的拼音
                                        // Applying firstPinyin again to the pinyin string keeps
                                        // only its first letter, so "ZHANG" becomes "Z".
                                        String pinyinNameChar = firstPinyin(nameChar);//拼音的首字母
                                        Pattern pattern = Pattern.compile("[^A-Z]"); //用正则将pinyinNameChar中非A-Z的字符replaceAll("")为空字符
                                        // Only A-Z survive the regex, so a name starting with a
                                        // digit or symbol, e.g. "1号", leaves an empty string here
                                        // and goes to the second group.
                                        String newslet = pattern.matcher(pinyinNameChar).replaceAll("").trim();
                                        // The entry's "uid" and "id" fill the first two
                                        // constructor slots, and the raw "user" value, not the
                                        // upper-cased copy, is passed as the name.
                                        AgentCustomerListBean.SortUserBean sortUser = new AgentCustomerListBean.SortUserBean(
                                                JsonParseUtil.getInt(object1, "uid"), JsonParseUtil.getInt(object1, "id"), JsonParseUtil.getStr(object1, "user"));
                                        if (newslet.length() > 0) {
                                            vipSortUsers.add(sortUser);
                                        } else {
                                            miSortUsers.add(sortUser);
                                        }
                                    }
                                }
                                //对首字母为A-Z的名字排序
                                Collections.sort(vipSortUsers, new Comparator<AgentCustomerListBean.SortUserBean>() {
                                    @Override
                                    public int compare(AgentCustomerListBean.SortUserBean o1, AgentCustomerListBean.SortUserBean o2) {
                                        // Only the first character's pinyin is compared, so "张三"
                                        // and "张伟" compare equal; because Collections.sort is
                                        // stable, such names keep their incoming order.
                                        String name1 = firstPinyin(o1.getName());//第一个字的拼音
                                        String name2 = firstPinyin(o2.getName());//第一个字的拼音
                                        // A Chinese-locale Collator is fetched on every comparison
                                        // and compares the two pinyin strings by its collation
                                        // rules.
                                        return Collator.getInstance(Locale.CHINESE).compare(name1, name2);//name1和name2 进行相互比较：
                                    }
                                });
                                //对其余的名字排序
                                Collections.sort(miSortUsers, new Comparator<AgentCustomerListBean.SortUserBean>() {
                                    @Override
                                    public int compare(AgentCustomerListBean.SortUserBean o1, AgentCustomerListBean.SortUserBean o2) {
                                        // For a digit or symbol, firstPinyin returns that
                                        // character itself, so names in this group are compared by
                                        // their single leading character.
                                        String name1 = firstPinyin(o1.getName());//第一个字的拼音
                                        String name2 = firstPinyin(o2.getName());//第一个字的拼音
                                        return Collator.getInstance(Locale.CHINESE).compare(name1, name2);//name1和name2 进行相互比较：
                                    }
                                });

                                //合并成一个列表，字母开头的名字在前
                                vipSortUsers.addAll(miSortUsers);
                                // The merged list goes to the view with the letter group first;
                                // e.g. "张三", "abc" and "1号" arrive in the order "abc", "张三", "1号".
                                result = new AgentCustomerListBean(users,vipSortUsers);
                                getView().showCustomerList(result);

                            }else{
                                // Any code other than "200" only toasts the server's "errdes" text
                                // and leaves the view's list as it is.
                                ToastUtils.show(jsonObject.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged, so the view is told neither of a
                            // result nor of an error.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        getView().stopRefrish();
                        getView().showErr();
                        getView().showCustomerList(null);
                    }

                    @Override
                    public void onComplete() {
                        // Completion only ends the refresh indicator; this request never shows a
                        // loading indicator that would need hiding.
                        getView().stopRefrish();
                    }

                    @Override
                    public void onBefore() {

                    }
                });
    }

    /**
     * Returns the pinyin of the first character, or "" for a null or empty name so callers never
     * read past an empty string; a character without pinyin comes back as itself.
     */
    private static String firstPinyin(String name) {
        return name == null || name.isEmpty() ? "" : Pinyin.toPinyin(name.charAt(0));
    }
}
