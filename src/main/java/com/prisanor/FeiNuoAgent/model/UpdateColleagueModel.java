/*
 * Posts eleven positional values from the inherited mParams to the inherited url with
 * HttpUtil.requestPost, each under a fixed key, and relays the StringCallback stages to the
 * BaseCallback with the reply as a raw string.
 */
package com.prisanor.FeiNuoAgent.model;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class UpdateColleagueModel extends BaseModel<String> {
    @Override
    public void execute(final BaseCallback<String> callback) {
        // The index of each value fixes its key, from mParams[0] as ry_json to mParams[10] as
        // bm_id, so callers must fill all eleven in this order; a shorter array throws
        // ArrayIndexOutOfBoundsException before sending.
        HashMap<String,String> params = new HashMap<>();
        params.put("ry_json",mParams[0]);
        params.put("jz_addrss",mParams[1]);
        params.put("xh_num",mParams[2]);
        params.put("lr_num",mParams[3]);
        params.put("home_num",mParams[4]);
        params.put("df_num",mParams[5]);
        params.put("dd_mode",mParams[6]);
        params.put("beizhu",mParams[7]);
        params.put("operator",mParams[8]);
        params.put("userid",mParams[9]);
        params.put("bm_id",mParams[10]);

        HttpUtil.requestPost(url,params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the exception text reaches the caller.
                callback.onFailure(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                callback.onSuccess(response);
            }

            @Override
            public void onBefore(Request request, int id) {
                callback.onBefore();
            }

            @Override
            public void onAfter(int id) {
                callback.onComplete();
            }
        },"1");
    }
}
