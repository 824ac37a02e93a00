/*
 * Fetches pages of the current user's orders, parses each row into an
 * OrderBean.RetvalueBean.ListBean with nine fields and passes the list to the attached
 * OrderListIView. getOrderList replaces the shared bean with one page and resets num to 2.
 * getOrderListMore appends page num to that bean, fixed at 10 rows, and increments num after each
 * success. searchOrderList replaces bean with the first page of matches for a name. Every method
 * returns at once when no view is attached, and reads the user id from SpUtil under "userId",
 * falling back to -1.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import com.prisanor.FeiNuoAgent.bean.more.OrderBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.OrderListIView;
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

public class OrderListPresenter extends BasePresenter<OrderListIView> {

    /**
     * The list last handed to the view. It stays null until a response succeeds, is replaced by
     * getOrderList and searchOrderList, and is appended to by getOrderListMore. Failures leave it
     * as it was.
     */
    private OrderBean.RetvalueBean bean;
    /**
     * The page the next getOrderListMore requests. It starts at 2, goes back to 2 after each
     * successful getOrderList, is forced to 1 while bean is null, and rises by one per appended
     * page.
     */
    private int num = 2;

    /**
     * coolNum is sent as the page and the parameter num as the page size. That parameter shadows
     * the field num. isShow only adds a notifyAdapter call after showOrderList.
     */
    public void getOrderList(final int status, final boolean isShow, final int coolNum, int num) {
        if (!isViewAttached()) {
            return;
        }
        int cid = SpUtil.getInstance(getView().getContext()).getInt("userId",-1);
        // status goes into the "status" parameter. For example, cid 7, status 2, num 10, coolNum 1
        // gives base + "7&status=2&pagesize=10&page=1".
        String url = UrlConfig.getOrderList2_3_3+cid+"&status="+status+"&pagesize="+num+"&page="+coolNum;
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
                                // "retvalue" and "list" are read as strings and parsed again; each
                                // element below is also parsed again from its text.
                                JSONArray arr = new JSONArray(allData.getString("list"));
                                List<OrderBean.RetvalueBean.ListBean> list = new ArrayList<>();
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject object = new JSONObject(arr.get(i).toString());
                                    list.add(new OrderBean.RetvalueBean.ListBean(JsonParseUtil.getDouble(object,"orderprice"),
                                            JsonParseUtil.getStr(object,"pay_failed_time"),
                                            JsonParseUtil.getInt(object,"diff"),
                                            JsonParseUtil.getInt(object,"status"),
                                            JsonParseUtil.getStr(object,"ordername"),
                                            JsonParseUtil.getInt(object,"ordercount"),
                                            JsonParseUtil.getDouble(object,"refund_price"),
                                            JsonParseUtil.getInt(object,"orderid"),
                                            JsonParseUtil.getStr(object,"ordercode")));
                                }
                                // bean is replaced even when the page is empty, so an empty result
                                // shows an empty list.
                                bean = new OrderBean.RetvalueBean(list);
                                if (isShow) {
                                    getView().showOrderList(bean);
                                    getView().notifyAdapter();
                                } else {
                                    getView().showOrderList(bean);
                                }
                                // The class-qualified form is needed because the parameter num
                                // hides the field. This resets the field whether or not any rows
                                // arrived.
                                OrderListPresenter.this.num = 2;
                            } else {
                                // On a code other than "200", the "msg" text is toasted and bean
                                // and num are left alone.
                                ToastUtils.show(getView().getContext(), obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onFailure(String e) {
                        getView().showErr();
                        // Failure shows the error and clears the view with null, without clearing
                        // bean.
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


    /**
     * Appends page num, fixed at 10 rows, to the current bean; with no bean yet (the first load
     * failed), it loads the first page as the list.
     */
    public void getOrderListMore(final int status) {
        if (!isViewAttached()) {
            return;
        }
        if (bean == null) num = 1;
        int cid = SpUtil.getInstance(getView().getContext()).getInt("userId",-1);
        // Here status is sent as "type", with 10 rows per page and the page taken from num at
        // request time.
        String url = UrlConfig.getOrderList2_3_3+cid+"&type="+status+"&pagesize=10&page="+num;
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
                                JSONObject allData = new JSONObject(obj.getString("retvalue"));
                                JSONArray arr = new JSONArray(allData.getString("list"));
                                List<OrderBean.RetvalueBean.ListBean> list = new ArrayList<>();
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject object = new JSONObject(arr.get(i).toString());
                                    list.add(new OrderBean.RetvalueBean.ListBean(JsonParseUtil.getDouble(object,"orderprice"),
                                            JsonParseUtil.getStr(object,"pay_failed_time"),
                                            JsonParseUtil.getInt(object,"diff"),
                                            JsonParseUtil.getInt(object,"status"),
                                            JsonParseUtil.getStr(object,"ordername"),
                                            JsonParseUtil.getInt(object,"ordercount"),
                                            JsonParseUtil.getDouble(object,"refund_price"),
                                            JsonParseUtil.getInt(object,"orderid"),
                                            JsonParseUtil.getStr(object,"ordercode")));
                                }
                                OrderBean.RetvalueBean orders = new OrderBean.RetvalueBean(
                                        list);
                                // With no bean yet, this page becomes the list and is shown.
                                // Otherwise its rows are added to the end of the existing list.
                                if (bean == null) {
                                    bean = orders;
                                    getView().showOrderList(bean);
                                } else {
                                    bean.getList().addAll(orders.getList());
                                }
                                getView().notifyAdapter();
                                // After a fresh load num is 2; one successful page here leaves it
                                // at 3.
                                num++;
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
                        // num is not advanced on failure, so the next call retries the same page.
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


    /**
     * order_list_type is sent as "type", and pageNum is sent as the page size, not the page. The
     * page is always 1, and CustomerNamePhone is appended as "name" without encoding.
     */
    public void searchOrderList(int order_list_type, final boolean isShow, int pageNum, String CustomerNamePhone) {
        if (!isViewAttached()) {
            return;
        }
        int cid = SpUtil.getInstance(getView().getContext()).getInt("userId",-1);
        String url = UrlConfig.getOrderList2_3_3+cid+"&type="+order_list_type+"&pagesize="+pageNum+"&page=1&name="+CustomerNamePhone;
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
                                JSONObject allData=new JSONObject(obj.getString("retvalue"));
                                JSONArray arr = new JSONArray(allData.getString("list"));
                                List<OrderBean.RetvalueBean.ListBean> list = new ArrayList<>();
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject object = new JSONObject(arr.get(i).toString());
                                    list.add(new OrderBean.RetvalueBean.ListBean(JsonParseUtil.getDouble(object,"orderprice"),
                                            JsonParseUtil.getStr(object,"pay_failed_time"),
                                            JsonParseUtil.getInt(object,"diff"),
                                            JsonParseUtil.getInt(object,"status"),
                                            JsonParseUtil.getStr(object,"ordername"),
                                            JsonParseUtil.getInt(object,"ordercount"),
                                            JsonParseUtil.getDouble(object,"refund_price"),
                                            JsonParseUtil.getInt(object,"orderid"),
                                            JsonParseUtil.getStr(object,"ordercode")));
                                }
                                // Replacing bean means a later getOrderListMore appends to these
                                // search results. num is not reset here, so that call asks for
                                // whatever page num already held.
                                bean = new OrderBean.RetvalueBean(list);
                                if (isShow) {
                                    // The list goes to the view's search handler with the type it
                                    // was searched under. isShow again only adds a notifyAdapter
                                    // call.
                                    getView().searchOrderList(bean,order_list_type);
                                    getView().notifyAdapter();
                                } else {
                                    getView().searchOrderList(bean,order_list_type);
                                }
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
                        getView().stopRefresh();
                        getView().hideLoading();
                    }
                });
    }
}
