/*
 * Loads a user's customers and passes them to the CustomerListIView as a ListCustomerBean with two
 * parts, a star list and a flat all list. getCustomerList fills star from retvalue.star and fills
 * all from the sortUser groups. getNewCustomerList uses a different endpoint that takes extra
 * filter text, reads only sortUser, and so always hands over an empty star list. In both methods,
 * each sortUser group's list array is flattened, in order, into the single all list. Both share
 * the same failure and completion handling, and neither shows a loading indicator.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.bean.ListCustomerBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.CustomerListIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;

import static telvofen.dcloud.io.basis.utils.http.JsonParseUtil.getInt;
import static telvofen.dcloud.io.basis.utils.http.JsonParseUtil.getStr;

public class CustomerListPresenter extends BasePresenter<CustomerListIView> {
    /**
     * search is appended raw after the uid, so it must carry its own "&" separators and any
     * encoding. uid 7 with "&name=li" gives base + "uid=7&name=li". An empty search sends the uid
     * alone, and a null search appends the text "null".
     */
    public void getNewCustomerList(int uid, String search) {
        if (isViewAttached()){
            String url = UrlConfig.getNewCustomerList+"uid="+uid + search;
            LoggerUtil.i("新接口  用来筛选客户:" + url);
            DataModel.request("com.prisanor.FeiNuoAgent.model.CustomerListModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String s) {

                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Success is an exact text match on "200"; any other code toasts
                                // errdes.
                                if (jsonObject.getString("code").equals("200")){
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("retvalue"));

                                    // star is created but never filled on this path, so the bean
                                    // handed to the view always has an empty star list.
                                    ArrayList<ListCustomerBean.StarBean> star = new ArrayList<>();
                                    List<ListCustomerBean.AllBean> all = new ArrayList<>();
                                    // Each sortUser group is unwrapped and only its list entries
                                    // are kept. Group-level fields are not read, so group
                                    // boundaries are lost. For example, groups [[a,b],[c]] give
                                    // all = [a,b,c].
                                    JSONArray jsonArray2 = new JSONArray(jsonObject1.getString("sortUser"));
                                    for (int i = 0; i < jsonArray2.length(); i++){
                                        JSONObject object = new JSONObject(jsonArray2.get(i).toString());
                                        JSONArray jsonArray3 = new JSONArray(object.getString("list"));
                                        for (int j = 0; j < jsonArray3.length(); j++) {
                                            JSONObject object1 = new JSONObject(jsonArray3.get(j).toString());
                                            ListCustomerBean.AllBean allBean = new ListCustomerBean.AllBean(getInt(object1, "id"),
                                                    getStr(object1, "name"));
                                            all.add(allBean);
                                        }
                                    }

                                    ListCustomerBean bean = new ListCustomerBean(star, all);
                                    getView().customerList(bean);
                                }else {
                                    ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // A missing key or malformed JSON stops parsing here. The
                                // exception is printed and customerList is not called at all, not
                                // even with null.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // On failure refresh is stopped and customerList receives null, so the
                            // view's handler must accept a null bean. stopRefrish is also called
                            // again in onComplete.
                            getView().stopRefrish();
                            getView().showErr();
                            getView().customerList(null);
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefrish();
                        }

                        // This request has no loading indicator; only the refresh state is
                        // managed, in onFailure and onComplete.
                        @Override
                        public void onBefore() {

                        }
                    });
        }
    }

    /**
     * Uses the plain list endpoint with uid as its only parameter. The parsing and callbacks match
     * getNewCustomerList, except that star is filled here.
     */
    public void getCustomerList(int uid){
        if (isViewAttached()){
            String url = UrlConfig.getCustomerList+"uid="+uid;
            DataModel.request("com.prisanor.FeiNuoAgent.model.CustomerListModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String s) {

                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getString("code").equals("200")){
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("retvalue"));
                                                            // star is built from retvalue.star, one StarBean per
                                                            // element with its id and name, kept in response
                                                            // order.
                                                            List<ListCustomerBean.StarBean> star = new ArrayList<>();
                                    JSONArray jsonArray1 = new JSONArray(jsonObject1.getString("star"));
                                    for (int i = 0; i < jsonArray1.length(); i++){
                                        JSONObject object = new JSONObject(jsonArray1.get(i).toString());
                                        ListCustomerBean.StarBean starBean = new ListCustomerBean.StarBean(getInt(object, "id"),
                                                getStr(object, "name"));
                                        star.add(starBean);
                                    }
                                    List<ListCustomerBean.AllBean> all = new ArrayList<>();
                                    // sortUser is flattened exactly as in getNewCustomerList:
                                    // every group's list entries, group after group, into one all
                                    // list.
                                    JSONArray jsonArray2 = new JSONArray(jsonObject1.getString("sortUser"));
                                    for (int i = 0; i < jsonArray2.length(); i++){
                                        JSONObject object = new JSONObject(jsonArray2.get(i).toString());
                                        JSONArray jsonArray3 = new JSONArray(object.getString("list"));
                                        for (int j = 0; j < jsonArray3.length(); j++) {
                                            JSONObject object1 = new JSONObject(jsonArray3.get(j).toString());
                                            ListCustomerBean.AllBean allBean = new ListCustomerBean.AllBean(getInt(object1, "id"),
                                                    getStr(object1, "name"));
                                            all.add(allBean);
                                        }
                                    }

                                    ListCustomerBean bean = new ListCustomerBean(star, all);
                                    getView().customerList(bean);
                                }else {
                                    ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // On a JSONException the star entries already parsed are discarded
                                // too, because the bean is only built after both loops finish.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().stopRefrish();
                            getView().showErr();
                            getView().customerList(null);
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefrish();
                        }

                        @Override
                        public void onBefore() {

                        }
                    });
        }
    }
}
