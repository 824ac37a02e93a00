/*
 * Sends a request that changes an agent's status and reports the outcome to the attached view.
 * agentSetVisibility checks connectivity and view attachment and builds the query URL. Its
 * callback then shows and hides loading. On success it hands the caller's TextView and tag back to
 * the view; otherwise it toasts the server's error text.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import android.widget.TextView;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.OtherIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentSetVisibilityPresenter extends BasePresenter<OtherIView> {
    public void agentSetVisibility(final TextView view,final int tag,final int agentId,final int status){
        // The network check comes first, so an offline call only toasts and never touches the view
        // or the request layer.
        if(!Mutils.isNetworkAvailable()){
            ToastUtils.showToast("请检查您的网络设置");
            return;
        }
        if(!isViewAttached())
            return;
        // The agent id goes directly after the base URL, with the status as a second query
        // parameter; e.g. agentId 12 and status 0 give base + "12&status=0".
        String url= UrlConfig.updateStatusAgency+agentId+"&status="+status;

        DataModel.request("com.prisanor.FeiNuoAgent.model.more.AgentSetVisibilityModel")
                .url(url)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // Success means the string "200" in the "code" field; any other code
                            // shows the "errdes" text as a toast instead.
                            if("200".equals(jsonObject.getString("code"))){
                                // The TextView and tag are passed back unchanged so the view can
                                // tell which control to update.
                                getView().showResult(view,tag);
                            }else{
                                ToastUtils.showToast(jsonObject.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged; the view gets neither a result nor
                            // an error call.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }
                });
    }
}
