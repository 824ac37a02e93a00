/*
 * Loads the paged message list for the stored user and appends further pages to it. getMessageList
 * fetches the requested page at 10 items per page, replaces the shared bean with the parsed list,
 * shows it and resets num to 2. getMoreMessage requests page num, appends the parsed items into
 * the list held by bean (or adopts them when bean is null), notifies the adapter and advances num.
 * Because both methods share bean and num, a refresh has to go through getMessageList so paging
 * starts over.
 */
package com.prisanor.FeiNuoAgent.presenter.message;

import com.prisanor.FeiNuoAgent.bean.MessageListBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.message.MessageListIView;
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

public class MessagePresenter extends BasePresenter<MessageListIView> {

  /**
   * Holds the list currently shown; getMoreMessage appends into it, or sets it when no
   * getMessageList has succeeded yet.
   */
  private MessageListBean.DataBean bean;
  /**
   * Next page for getMoreMessage; it changes only on a successful reply, so a failed or non-200
   * load-more retries the same page.
   */
  private int num = 2;

  /**
   * Whatever page is requested, num is reset to 2 afterwards, so load-more paging assumes this
   * call loaded page 1.
   */
  public void getMessageList(final boolean isRefresh, int page) {
    if (!isViewAttached()) {
      return;
    }

    int userId = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
    final String getMessageList = UrlConfig.getMessageList + "uid=" + userId + "&page=" + page + "&pagesize=10";

    DataModel.request("com.prisanor.FeiNuoAgent.model.message.MessageListModel")
            .url(getMessageList)
            .execute(new BaseCallback<String>() {
              @Override
              public void onBefore() {
                getView().showLoading();
              }

              @Override
              public void onComplete() {
                getView().stopRefresh();
                getView().hideLoading();
              }

              @Override
              public void onFailure(String result) {
                getView().showErr();
                // Failure passes null to the view but leaves bean untouched, so a later load-more
                // still appends to the old list.
                getView().showMessageList(null);
              }

              @Override
              public void onSuccess(String result) {
                try {
                  JSONObject jsonObject = new JSONObject(result);
                  int code = jsonObject.getInt("code");
                  if (code == 200) {
                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                    JSONArray listObject = new JSONArray(dataObject.getString("list"));

                    List<MessageListBean.DataBean.ListBean> listBeen = new ArrayList<>();
                    MessageListBean.DataBean.ListBean listBean;

                    for (int i = 0; i < listObject.length(); i++) {
                      JSONObject listJson = new JSONObject(listObject.get(i).toString());
                      // Each item maps content and addtime to strings and id, type and toid to
                      // ints, in the constructor's argument order.
                      listBean = new MessageListBean.DataBean.ListBean(JsonParseUtil.getStr(listJson, "content"), JsonParseUtil.getInt(listJson, "id"), JsonParseUtil.getStr(listJson, "addtime"), JsonParseUtil.getInt(listJson, "type"), JsonParseUtil.getInt(listJson, "toid"));
                      listBeen.add(listBean);
                    }

                    // A new bean replaces the old one, so pages appended earlier are dropped from
                    // the shared state.
                    bean = new MessageListBean.DataBean(listBeen);

                    // The refresh flag only adds a notifyAdapter call; both branches show the new
                    // bean.
                    if (isRefresh) {
                      getView().showMessageList(bean);
                      getView().notifyAdapter();
                    } else {
                      getView().showMessageList(bean);
                    }

                    // the next "load more" request starts from page 2
                    num = 2;
                  } else {
                    // Error text here comes from the "msg" key, not the "errdes" key used by the
                    // other presenters.
                    ToastUtils.show(getView().getContext(), jsonObject.getString("msg"));
                  }

                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
            });
  }

  /**
   * No attached-view check, so it must only be called while the view is attached. With no bean yet
   * (the first load failed), it loads the first page as the list.
   */
  public void getMoreMessage() {
    // For example, if the first load failed, this requests page 1, and a success then raises num
    // to 2.
    if (bean == null) num = 1;
    int userId = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
    final String getMessageList = UrlConfig.getMessageList +"uid="+userId+"&page="+num+"&pagesize=10";

    DataModel.request("com.prisanor.FeiNuoAgent.model.message.MessageListModel")
            .url(getMessageList)
            .execute(new BaseCallback<String>() {
              @Override
              public void onBefore() {
                getView().showLoading();
              }

              @Override
              public void onComplete() {
                // notifyAdapter runs on completion as well as after a successful append, so the
                // adapter is refreshed on both paths.
                getView().notifyAdapter();
                getView().stopRefresh();
                getView().hideLoading();
              }

              @Override
              public void onFailure(String result) {
                getView().showErr();
                getView().showMessageList(null);
              }

              @Override
              public void onSuccess(String result) {
                try {
                  JSONObject jsonObject = new JSONObject(result);

                  if (jsonObject.getInt("code") == 200) {
                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                    JSONArray listObject = new JSONArray(dataObject.getString("list"));
                    List<MessageListBean.DataBean.ListBean> listBeen = new ArrayList<>();
                    MessageListBean.DataBean.ListBean listBean;
                    for (int i = 0; i < listObject.length(); i++) {
                      JSONObject listObjectJson = new JSONObject(listObject.get(i).toString());
                      listBean = new MessageListBean.DataBean.ListBean(JsonParseUtil.getStr(listObjectJson, "content"), JsonParseUtil.getInt(listObjectJson, "id"), JsonParseUtil.getStr(listObjectJson, "addtime"), JsonParseUtil.getInt(listObjectJson, "type"), JsonParseUtil.getInt(listObjectJson, "toid"));

                      listBeen.add(listBean);
                    }

                    MessageListBean.DataBean bean1 = new MessageListBean.DataBean(listBeen);
                    // With no bean yet, the parsed page becomes the list and is shown; otherwise
                    // it is merged below.
                    if (bean == null) {
                      bean = bean1;
                      getView().showMessageList(bean);
                    } else {
                      // Items are appended in place to the list of the bean last passed to
                      // showMessageList, so only notifyAdapter follows, not a new showMessageList.
                      bean.getList().addAll(bean1.getList());
                    }
                    getView().notifyAdapter();
                    // It is incremented even when the page came back empty, so after pages 2 and 3
                    // the next request is page 4.
                    num++;

                  } else {
                    ToastUtils.show(getView().getContext(), jsonObject.getString("msg"));
                  }

                } catch (JSONException e) {
                  // A reply that is not JSON or lacks data or list is only printed; num and bean
                  // stay unchanged.
                  e.printStackTrace();
                }
              }
            });
  }
}
