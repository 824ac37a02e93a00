/*
 * Fetches pages of the current user's orders from the server, turns each JSON row into a
 * NewOrderListBean.RetvalueBean.ListBean and hands the list to the attached NewOrderListIView.
 * getNewOrderList loads one page and replaces the shared bean. getNewOrderListMore then asks for
 * page num, appends the rows to that same bean and increments num after each successful page.
 * searchOrderList replaces bean with the first page of matches. The user id is read from SpUtil
 * under "userId" and is -1 when none is stored, and each callback reports to the view through
 * showLoading, hideLoading, showErr and stopRefresh.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import com.prisanor.FeiNuoAgent.bean.more.NewOrderListBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.NewOrderListIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;
import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class NewOrderListPresenter extends BasePresenter<NewOrderListIView> {

    /**
     * The list the view was last given. It stays null until a response succeeds, is replaced by
     * getNewOrderList and searchOrderList, and is grown in place by getNewOrderListMore. A failed
     * request never clears it.
     */
    private NewOrderListBean.RetvalueBean bean;
    /**
     * The page the next getNewOrderListMore requests. It starts at 2 because page 1 comes from
     * getNewOrderList, a non-empty load sets it back to 2, it is forced to 1 while bean is null,
     * and it rises by one after each appended page. For example: load page 1, then "more" asks for
     * page 2 and leaves num at 3.
     */
    private int num = 2;

    /**
     * status is sent as "type", and pageNum and pagesize are sent as "page" and "pagesize". isShow
     * only decides whether notifyAdapter follows showOrderList on a non-empty page. Nothing is
     * requested while no view is attached.
     */
    public void getNewOrderList(final int status, final boolean isShow, final int pageNum, int pagesize) {
        if (!isViewAttached()) {
            return;
        }
        // The -1 fallback is still put into the URL, so the request goes out even with no stored
        // user.
        int cid = SpUtil.getInstance(getView().getContext()).getInt("userId",-1);
        // The query is built by plain concatenation with no encoding, and the base string must end
        // where the id belongs. For example, cid 7, status 1, pagesize 10, pageNum 1 gives base +
        // "7&type=1&pagesize=10&page=1".
        String url = UrlConfig.getLeadersContributionOrderList+cid+"&type="+status+"&pagesize="+pagesize+"&page="+pageNum;
        DataModel.request("com.prisanor.FeiNuoAgent.model.more.NewOrderListModel")
                .url(url)
                .execute(new BaseCallback<String>() {

                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        JSONObject object1;
                        try {
                            object1 = new JSONObject(result);
                            // A missing "code" throws JSONException, which is caught below, so the
                            // view gets no list from this response.
                            String resultCode = object1.getString("code");
                            if ("200".equals(resultCode)) {
                                //订单列表，包含所有订单
                                List<NewOrderListBean.RetvalueBean.ListBean> list = new ArrayList<>();
                                //最外层的大括号
                                JSONObject allData=new JSONObject(object1.getString("retvalue"));
                                // "retvalue" and "list" are each read as strings and parsed again
                                // before the rows are walked.
                                JSONArray arr = new JSONArray(allData.getString("list"));
                                // On an empty page, the else branch still replaces bean with an
                                // empty list and shows it. It leaves num unchanged and skips
                                // notifyAdapter even when isShow is true.
                                if(arr.length()>0){
                                    for (int i = 0; i < arr.length(); i++) {
                                        // Each array element is turned back into text and parsed
                                        // again as its own object. The JsonParseUtil getters then
                                        // read its seventeen fields in the constructor's argument
                                        // order.
                                        JSONObject object = new JSONObject(arr.get(i).toString());
                                        list.add(new NewOrderListBean.RetvalueBean.ListBean(
                                                JsonParseUtil.getStr(object,"content"),
                                                JsonParseUtil.getStr(object,"taseingname"),
                                                JsonParseUtil.getDouble(object,"leadprice"),
                                                JsonParseUtil.getStr(object,"username"),
                                                JsonParseUtil.getDouble(object,"price"),
                                                JsonParseUtil.getStr(object,"pay_failed_time"),
                                                JsonParseUtil.getInt(object,"count"),
                                                JsonParseUtil.getInt(object,"diff"),
                                                JsonParseUtil.getInt(object,"status"),
                                                JsonParseUtil.getStr(object,"leadname"),
                                                JsonParseUtil.getInt(object,"orderid"),
                                                JsonParseUtil.getStr(object,"ordercode"),
                                                JsonParseUtil.getDouble(object,"refund_price"),
                                                JsonParseUtil.getStr(object,"refund_time"),
                                                JsonParseUtil.getInt(object,"refund_type"),
                                                JsonParseUtil.getStr(object,"taseingbegintime"),
                                                JsonParseUtil.getStr(object,"taseingendtime")));
                                    }
                                    // The bean is replaced here, and getNewOrderListMore appends
                                    // to this instance.
                                    bean = new NewOrderListBean.RetvalueBean(list);
                                    if (isShow) {
                                        getView().showOrderList(bean);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showOrderList(bean);
                                    }
                                    // Reset only after rows arrived, so the next "more" call asks
                                    // for page 2.
                                    num = 2;
                                }else{
                                    bean=new NewOrderListBean.RetvalueBean(list);
                                    getView().showOrderList(bean);
                                }

                            } else {
                                // On a code other than "200", the "errdes" text is toasted and
                                // bean and num stay as they were.
                                ToastUtils.show(object1.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            // A malformed response is only logged, and the view keeps whatever
                            // list it already had.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // A failed request shows the error and clears the view with null. bean is
                        // not cleared, so a later "more" call appends to the old list.
                        getView().showErr();
                        getView().showOrderList(null);
                    }

                    @Override
                    public void onComplete() {
                        // Ends any pull-to-refresh before hiding the loading indicator.
                        getView().stopRefresh();
                        getView().hideLoading();
                    }
                });
    }


    //加载更多
    public void getNewOrderListMore(final int status) {
        if (!isViewAttached()) {
            return;
        }
        // With no list shown yet (the first load failed), the first page is asked for.
        if (bean == null) num = 1;
        // Same user-id lookup as the first load, with the same -1 fallback.
        int cid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
        // Page size is fixed at 10, and num is read now but only advances in onSuccess. Two calls
        // made before a response therefore ask for the same page.
        String url = UrlConfig.getLeadersContributionOrderList + cid + "&type=" + status + "&pagesize=10&page=" + num;
        DataModel.request("com.prisanor.FeiNuoAgent.model.more.OrderListModel")
                .url(url)
                .execute(new BaseCallback<String>() {

                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        JSONObject obj;
                        try {
                            obj = new JSONObject(result);
                            // Unlike the first load, this success path has no empty-list branch:
                            // an empty page appends nothing but still notifies and increments num.
                            if (obj.getString("code").equals("200")) {
                                JSONObject allData = new JSONObject(obj.getString("retvalue"));
                                JSONArray arr = new JSONArray(allData.getString("list"));
                                List<NewOrderListBean.RetvalueBean.ListBean> list = new ArrayList<>();
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject object = new JSONObject(arr.get(i).toString());
                                    list.add(new NewOrderListBean.RetvalueBean.ListBean(
                                            JsonParseUtil.getStr(object,"content"),
                                            JsonParseUtil.getStr(object,"taseingname"),
                                            JsonParseUtil.getDouble(object,"leadprice"),
                                            JsonParseUtil.getStr(object,"username"),
                                            JsonParseUtil.getDouble(object,"price"),
                                            JsonParseUtil.getStr(object,"pay_failed_time"),
                                            JsonParseUtil.getInt(object,"count"),
                                            JsonParseUtil.getInt(object,"diff"),
                                            JsonParseUtil.getInt(object,"status"),
                                            JsonParseUtil.getStr(object,"leadname"),
                                            JsonParseUtil.getInt(object,"orderid"),
                                            JsonParseUtil.getStr(object,"ordercode"),
                                            JsonParseUtil.getDouble(object,"refund_price"),
                                            JsonParseUtil.getStr(object,"refund_time"),
                                            JsonParseUtil.getInt(object,"refund_type"),
                                            JsonParseUtil.getStr(object,"taseingbegintime"),
                                            JsonParseUtil.getStr(object,"taseingendtime")));
                                }
                                // The page is wrapped in its own bean so that its list can either
                                // become bean or be appended to it.
                                NewOrderListBean.RetvalueBean orders = new NewOrderListBean.RetvalueBean(
                                        list);
                                // Appends in place to the list the view already holds, so
                                // notifyAdapter shows the new rows without another showOrderList.
                                // With no list shown yet, this page is shown as the list.
                                if (bean == null) {
                                    bean = orders;
                                    getView().showOrderList(bean);
                                } else {
                                    bean.getList().addAll(orders.getList());
                                }
                                getView().notifyAdapter();
                                // After a fresh load num is 2; a successful page here moves it to
                                // 3, so the next call asks for page 3.
                                num++;
                            } else {
                                // The error text here is read from "msg", not "errdes".
                                ToastUtils.show(getView().getContext(), obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // num is not advanced on failure, so the next "more" call retries the same
                        // page.
                        getView().showErr();
                        getView().showOrderList(null);
                    }

                    @Override
                    public void onComplete() {
                        // notifyAdapter also runs here, after onSuccess has already called it on
                        // the success path.
                        getView().notifyAdapter();
                        getView().stopRefresh();
                        getView().hideLoading();
                    }
                });
    }

    //根据具体条件搜索订单
    public void searchOrderList(int status,int pagesize,String CustomerNamePhone) {
        if (!isViewAttached()) {
            return;
        }

        int cid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
        // Search always asks for page 1 and takes the page size from the caller. The search text
        // goes into "nameuser" unencoded.
        String url = UrlConfig.getleadersContributonSearchOrderList+cid+"&type="+status+"&pagesize="+pagesize+"&page=1&nameuser="+CustomerNamePhone;
        DataModel.request("com.prisanor.FeiNuoAgent.model.more.OrderListModel")
                .url(url)
                .execute(new BaseCallback<String>() {

                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        JSONObject obj;
                        try {
                            obj = new JSONObject(result);
                            if (obj.getString("code").equals("200")) {
                                //订单列表，包含所有订单
                                JSONObject allData=new JSONObject(obj.getString("retvalue"));
                                JSONArray arr = new JSONArray(allData.getString("list"));
                                List<NewOrderListBean.RetvalueBean.ListBean> list = new ArrayList<>();
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject object = new JSONObject(arr.get(i).toString());
                                    list.add(new NewOrderListBean.RetvalueBean.ListBean(
                                            JsonParseUtil.getStr(object,"content"),
                                            JsonParseUtil.getStr(object,"taseingname"),
                                            JsonParseUtil.getDouble(object,"leadprice"),
                                            JsonParseUtil.getStr(object,"username"),
                                            JsonParseUtil.getDouble(object,"price"),
                                            JsonParseUtil.getStr(object,"pay_failed_time"),
                                            JsonParseUtil.getInt(object,"count"),
                                            JsonParseUtil.getInt(object,"diff"),
                                            JsonParseUtil.getInt(object,"status"),
                                            JsonParseUtil.getStr(object,"leadname"),
                                            JsonParseUtil.getInt(object,"orderid"),
                                            JsonParseUtil.getStr(object,"ordercode"),
                                            JsonParseUtil.getDouble(object,"refund_price"),
                                            JsonParseUtil.getStr(object,"refund_time"),
                                            JsonParseUtil.getInt(object,"refund_type"),
                                            JsonParseUtil.getStr(object,"taseingbegintime"),
                                            JsonParseUtil.getStr(object,"taseingendtime")));
                                }
                                // Replacing bean means a later getNewOrderListMore appends to
                                // these search results. num is not reset here, so that call asks
                                // for whatever page num already held.
                                bean = new NewOrderListBean.RetvalueBean(list);
                                // The list goes to the view's search handler along with the status
                                // it was searched under, instead of to showOrderList.
                                getView().searchOrderList(bean,status);
                            } else {
                                ToastUtils.show(getView().getContext(), obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        getView().showErr();
                        // Even for a search, a failure clears the displayed list with null.
                        getView().showOrderList(null);
                    }

                    @Override
                    public void onComplete() {
                        // Only hides loading; unlike the other two methods, this one does not call
                        // stopRefresh.
                        getView().hideLoading();
                    }
                });
    }
}
