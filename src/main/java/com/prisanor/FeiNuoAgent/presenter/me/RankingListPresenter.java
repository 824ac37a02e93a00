/*
 * Fetches a ranking list filtered by a status value and hands the parsed entries to the attached
 * view. getRankingList builds the query URL and sends it through DataModel to the named model. The
 * callback shows loading before the request, hides it and stops the refresh when the request
 * completes, and on success turns the "retvalue" array into RetvalueBean items. On failure the
 * view gets an error and a null list.
 */
package com.prisanor.FeiNuoAgent.presenter.me;

import com.prisanor.FeiNuoAgent.bean.RankingListBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.me.RankingListIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class RankingListPresenter extends BasePresenter<RankingListIView> {

  /**
   * selectParams is appended unencoded as the status value, so "1" gives UrlConfig.getRankingList
   * + "status=1"; the base string must already end where a query parameter can start.
   */
  public void getRankingList(String selectParams) {
    // Every callback calls getView(), so no request is sent when no view is attached.
    if (!isViewAttached()) {
      return;
    }

    final String url = UrlConfig.getRankingList + "status=" + selectParams;

    DataModel.request("com.prisanor.FeiNuoAgent.model.me.RankingListModel")
        .url(url)
        .execute(new BaseCallback<String>() {
          @Override
          public void onBefore() {
            getView().showLoading();
          }

          @Override
          public void onComplete() {
            getView().hideLoading();
            getView().stopRefresh();
          }

          @Override
          public void onFailure(String result) {
            getView().showErr();
            getView().stopRefresh();
            // Failure hands rankingList null, while a successful reply with an empty array hands
            // it an empty list; the view has to handle both.
            getView().rankingList(null);
          }

          @Override
          public void onSuccess(String result) {
            try {
              JSONObject jsonObject = new JSONObject(result);
              // org.json's getString coerces a numeric code to text, so both 200 and "200" match
              // here.
              if (jsonObject.getString("code").equals("200")) {
                  RankingListBean.RetvalueBean retvalueBean;
                  List<RankingListBean.RetvalueBean> mlist = new ArrayList<>();
                  // retvalue is read as text and parsed again, which works whether it arrives as a
                  // nested array or as a string holding array JSON.
                  JSONArray JsonArrayDate = new JSONArray(jsonObject.getString("retvalue"));
                  for (int i = 0; i < JsonArrayDate.length(); i++) {
                      JSONObject json = new JSONObject(JsonArrayDate.get(i).toString());
                      // Each element maps num to an int and name, img and size to strings, in the
                      // constructor's argument order.
                      retvalueBean = new RankingListBean.RetvalueBean(JsonParseUtil.getInt(json, "num"), JsonParseUtil.getStr(json, "name"), JsonParseUtil.getStr(json, "img"), JsonParseUtil.getStr(json, "size"));
                      mlist.add(retvalueBean);
                  }
                  getView().rankingList(mlist);
              } else {
                // A non-200 reply only shows the server's errdes text; rankingList is not called,
                // so the list keeps its previous contents.
                ToastUtils.showToast(jsonObject.getString("errdes"));
              }
            } catch (JSONException e) {
              // A malformed body, or a missing code or retvalue key, is only printed; the view
              // receives neither a list nor an error.
              e.printStackTrace();
            }
          }
        });
  }
}
