/*
 * Loads the profile summary for the stored user and updates that user's image. Both methods return
 * when no view is attached and read userId from SpUtil, defaulting to -1. They send the request
 * through DataModel and report back to UserInfoIView. getUserInfo parses the nested data.user
 * object into a UserBean and wraps it in a DataBean together with count and sum. updateImg posts
 * the id and the new image value, then echoes that value back to the view on success.
 */
package com.prisanor.FeiNuoAgent.presenter.me;

import com.prisanor.FeiNuoAgent.bean.UserInfoBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.me.UserInfoIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;
import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class UserInfoPresenter extends BasePresenter<UserInfoIView> {

  public void getUserInfo() {
    if (!isViewAttached()) {
      return;
    }

    int id = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
    // The id is appended directly to the base, so userId 15 gives UrlConfig.getUserInfo + "15".
    final String url = UrlConfig.getUserInfo + id;

    DataModel.request("com.prisanor.FeiNuoAgent.model.me.UserInfoModel")
        .url(url)
        .execute(new BaseCallback<String>() {
          // No loading indicator is used here; the view only sees its refresh stopped on
          // completion or failure.
          @Override
          public void onBefore() {

          }

          @Override
          public void onComplete() {
            getView().stopRefish();
          }

          @Override
          public void onFailure(String result) {
            getView().stopRefish();
            getView().showErr();
          }

          @Override
          public void onSuccess(String result) {
            try {
              JSONObject jsonObject = new JSONObject(result);

              if (jsonObject.getString("code").equals("200")) {
                // data and user are read as text and parsed again, which accepts either nested
                // objects or strings holding object JSON.
                JSONObject data = new JSONObject(jsonObject.getString("data"));
                JSONObject user = new JSONObject(data.getString("user"));
                // The constructor takes id, tel, img, name, provinceid, cityid, areaid and imei in
                // this order, with the three region ids read as ints.
                UserInfoBean.DataBean.UserBean userBean = new UserInfoBean.DataBean.UserBean(JsonParseUtil.getInt(user, "id"), JsonParseUtil.getStr(user, "tel"), JsonParseUtil.getStr(user, "img"), JsonParseUtil.getStr(user, "name"), JsonParseUtil.getInt(user, "provinceid"), JsonParseUtil.getInt(user, "cityid"), JsonParseUtil.getInt(user, "areaid"), JsonParseUtil.getStr(user, "imei"));
                // count is read as an int and sum as a double, and the user bean is nested inside.
                UserInfoBean.DataBean dataBean = new UserInfoBean.DataBean(JsonParseUtil.getInt(data, "count"),JsonParseUtil.getDouble(data, "sum"),userBean);
                getView().showResult(dataBean);
              } else {
                // Non-200 replies show errdes through a Context-based toast, and showResult is not
                // called.
                ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
  }

  /**
   * img is captured by the callback and handed back with the server message, so the view gets the
   * new image value without reading it from the response.
   */
  public void updateImg(String img) {
    if (!isViewAttached()) {
      return;
    }

    int id = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
    final String updateImgUrl = UrlConfig.updateImgUrl;

    DataModel.request("com.prisanor.FeiNuoAgent.model.me.UpdateImgModel")
        .url(updateImgUrl)
        .params(id+"",img)
        .execute(new BaseCallback<String>() {
          @Override
          public void onBefore() {
            getView().showLoading();
          }

          @Override
          public void onComplete() {
            getView().hideLoading();
          }

          @Override
          public void onFailure(String result) {
            getView().showErr();
          }

          @Override
          public void onSuccess(String result) {
            try {
              JSONObject jsonObject = new JSONObject(result);

              if (jsonObject.getString("code").equals("200")) {
                getView().showImg(jsonObject.getString("errdes"),img);
              } else {
                ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
  }
}
