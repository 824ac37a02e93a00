/*
 * Sends add, update and delete requests for staff records and reports the server's reply text to
 * the view. Each method first checks network availability and shows a toast instead of sending
 * when there is none. It then returns if no view is attached, and otherwise posts positional
 * params through DataModel to a named model. The callbacks follow one pattern: loading before,
 * hide on completion, showErr on failure. A code of 200 passes the response's errdes text to the
 * matching view method; any other code shows that text as a toast.
 */
package com.prisanor.FeiNuoAgent.presenter.me;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.me.StaffOperationIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

public class StaffOperationPresenter extends BasePresenter<StaffOperationIView> {

  /**
   * The params are sent positionally as the stored userId, tel and id, all as strings.
   */
  public void addStaff(String tel, String id) {
    // The network check runs before the view check, so the toast appears even when no view is
    // attached.
    if (!Mutils.isNetworkAvailable()) {
      ToastUtils.showToast("请检查您的网络设置");
    } else {
      if (!isViewAttached()) {
        return;
      }

      // Falls back to -1 when no userId is stored, and that value is then sent as "-1".
      int userId = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
      final String addStaffUrl = UrlConfig.addStaff ;

      DataModel.request("com.prisanor.FeiNuoAgent.model.me.AddStaffModel")
          .url(addStaffUrl)
          .params(userId+"", tel,id)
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

                // The string comparison accepts a numeric 200 as well, because getString coerces
                // numbers to text.
                if (jsonObject.getString("code").equals("200")) {
                  // The success message comes from errdes, the same field the error branch shows,
                  // so the view displays the server's wording.
                  getView().addStaff(jsonObject.getString("errdes"));
                } else {
                  ToastUtils.showToast(jsonObject.getString("errdes"));
                }
              } catch (JSONException e) {
                // A reply that is not JSON or lacks code or errdes is only printed; the view gets
                // no callback besides hideLoading.
                e.printStackTrace();
              }
            }
          });
    }
  }
  /**
   * Sends id as text followed by name and sex, in the order the update model receives them
   * positionally.
   */
  public void updateStaff(int id, String name, String sex) {
    if (!Mutils.isNetworkAvailable()) {
      ToastUtils.showToast("请检查您的网络设置");
    } else {
      if (!isViewAttached()) {
        return;
      }

      // No stored userId is sent here; the record is identified only by the id argument.
      final String updateStaff = UrlConfig.updateStaff ;

      DataModel.request("com.prisanor.FeiNuoAgent.model.me.UpdateStaffModel")
          .url(updateStaff)
          .params(id+"", name, sex)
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
                  getView().updateStaff(jsonObject.getString("errdes"));
                } else {
                  ToastUtils.showToast(jsonObject.getString("errdes"));
                }
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          });
    }
  }

  /**
   * Only the record id is sent, converted to text.
   */
  public void deleteStaff(int id) {
    if (!Mutils.isNetworkAvailable()) {
      ToastUtils.showToast("请检查您的网络设置");
    } else {
      if (!isViewAttached()) {
        return;
      }

      final String deleteStaff = UrlConfig.deleteStaff;

      DataModel.request("com.prisanor.FeiNuoAgent.model.me.DeleteStaffModel")
          .url(deleteStaff)
          .params(id+"")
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
                  // On success the view receives the server's errdes text, as addStaff and
                  // updateStaff do.
                  getView().deleteStaff(jsonObject.getString("errdes"));
                } else {
                  ToastUtils.showToast(jsonObject.getString("errdes"));
                }
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          });
    }
  }
}
