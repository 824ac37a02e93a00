/*
 * Binds an id supplied by the caller to the stored user and queries several unread counts. Each
 * method returns when no view is attached, reads userId from SpUtil (default -1), appends it to a
 * UrlConfig base as uid=, logs the resulting URL and issues the request through DataModel.
 * onBefore and onComplete are empty, so no loading or refresh state is touched. The three count
 * methods share one model name and one reply pattern: code 200 passes the integer "data" field to
 * the view, any other code passes -2, and a transport failure calls showErr.
 */
package com.prisanor.FeiNuoAgent.presenter.message;

import android.util.Log;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.message.BindingGTIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.SpUtil;
import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class BindingGTPresenter extends BasePresenter<BindingGTIView> {
  public void bindingGT(String id) {
    if (!isViewAttached()){
      return ;
    }

    int userId = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
    // For userId 7 and id "abc" the query is uid=7&gtid=abc&type=4; type is fixed and id is not
    // encoded.
    final String bindingGTUrl = UrlConfig.bindingGT + "uid="+userId+"&gtid="+id+"&type=4";

    LoggerUtil.i("绑定个推：" + bindingGTUrl);
    // The full URL, including both ids, is written to the logcat tag "zero" as well as LoggerUtil.
    Log.d("zero", "bindingGT: 绑定个推=url="+bindingGTUrl);

    DataModel.request("com.prisanor.FeiNuoAgent.model.message.BindingGTModel")
            .url(bindingGTUrl)
            .execute(new BaseCallback<String>() {
              @Override
              public void onBefore() {

              }

              @Override
              public void onComplete() {

              }

              @Override
              public void onFailure(String result) {
                getView().showErr();
              }

              @Override
              public void onSuccess(String result) {
                try {
                  JSONObject jsonObject = new JSONObject(result);
                  // getInt coerces a numeric string as well as a number, so both 200 and "200"
                  // reach the success branch.
                  int code = jsonObject.getInt("code");

                  if (code == 200){
                    // On success the view gets back the same id it asked to bind; a non-200 reply
                    // gives null, so null signals the binding did not take.
                    getView().showResult(id);
                  }else {
                    getView().showResult(null);
                  }

                } catch (JSONException e) {
                  // A body that is not JSON or has no code is only printed, and showResult is not
                  // called at all.
                  e.printStackTrace();
                }
              }
            });

  }
  public void numberOfCornersUpdated() {
    if (!isViewAttached()){
      return;
    }

    int userId = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
    // The base comes from numberOfCornersUpdated, but the reply is handled by the same model as
    // the announcement and message counts.
    final String numberOfCornersUpdated = UrlConfig.numberOfCornersUpdated +"uid="+userId;

    LoggerUtil.i("公告/消息总未读数量："+ numberOfCornersUpdated);

    DataModel.request("com.prisanor.FeiNuoAgent.model.message.UnreadMessageAnnouncementModel")
            .url(numberOfCornersUpdated)
            .execute(new BaseCallback<String>() {
              @Override
              public void onBefore() {

              }

              @Override
              public void onComplete() {

              }

              @Override
              public void onFailure(String result) {
                getView().showErr();
              }

              @Override
              public void onSuccess(String result) {
                try {
                  JSONObject jsonObject = new JSONObject(result);
                  int code = jsonObject.getInt("code");
                  if (code == 200){
                    // The count is the top-level data field, read through JsonParseUtil rather
                    // than from a nested object.
                    getView().unreadQuantity(JsonParseUtil.getInt(jsonObject,"data"));
                  }else {
                    // -2 marks a non-200 reply; a transport failure instead calls showErr and
                    // reports no count.
                    getView().unreadQuantity(-2);
                  }

                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
            });
  }
  public void numberAnnouncement() {
    if (!isViewAttached()){
      return;
    }

    int userId = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
    // Same URL shape as numberOfCornersUpdated, using the numberAnnouncement base.
    final String bindingGTUrl = UrlConfig.numberAnnouncement +"uid="+userId;

    LoggerUtil.i("公告/未读数量："+ bindingGTUrl);

    DataModel.request("com.prisanor.FeiNuoAgent.model.message.UnreadMessageAnnouncementModel")
            .url(bindingGTUrl)
            .execute(new BaseCallback<String>() {
              @Override
              public void onBefore() {

              }

              @Override
              public void onComplete() {

              }

              @Override
              public void onFailure(String result) {
                getView().showErr();
              }

              @Override
              public void onSuccess(String result) {
                try {
                  JSONObject jsonObject = new JSONObject(result);
                  int code = jsonObject.getInt("code");
                  if (code == 200){
                    getView().numberAnnouncement(JsonParseUtil.getInt(jsonObject,"data"));
                  }else {
                    // -2 marks a non-200 reply, as it does in the other count methods.
                    getView().numberAnnouncement(-2);
                  }

                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
            });
  }

  public void numberGetnewread() {
    if (!isViewAttached()){
      return;
    }

    int userId = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
    // Same URL shape, using the numberGetnewread base, with the reply handled the same way.
    final String numberGetnewread = UrlConfig.numberGetnewread +"uid="+userId;

    LoggerUtil.i("消息未读总数量："+ numberGetnewread);

    DataModel.request("com.prisanor.FeiNuoAgent.model.message.UnreadMessageAnnouncementModel")
            .url(numberGetnewread)
            .execute(new BaseCallback<String>() {
              @Override
              public void onBefore() {

              }

              @Override
              public void onComplete() {

              }

              @Override
              public void onFailure(String result) {
                getView().showErr();
              }

              @Override
              public void onSuccess(String result) {
                try {
                  JSONObject jsonObject = new JSONObject(result);
                  int code = jsonObject.getInt("code");
                  if (code == 200){
                    getView().numberGetnewread(JsonParseUtil.getInt(jsonObject,"data"));
                  }else {
                    // -2 again marks a non-200 reply, and showErr covers transport failures.
                    getView().numberGetnewread(-2);
                  }

                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
            });
  }
}
