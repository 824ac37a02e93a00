/*
 * Posts uid, name and tel, read from the first three mParams entries, to the inherited url through
 * HttpUtil.requestPost. Each StringCallback event is relayed to BaseCallback as onBefore,
 * onSuccess with the raw string or onFailure with the exception's toString text, and onComplete.
 */
package com.prisanor.FeiNuoAgent.model.me;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class UpdateStaffModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {
        // mParams must hold at least three entries, in the order uid, name, tel. Fewer entries
        // throw ArrayIndexOutOfBoundsException before any request is made, and extra entries are
        // ignored.
        final HashMap<String, String> map=new HashMap<>();
        map.put("uid",mParams[0]);
        map.put("name",mParams[1]);
        map.put("tel",mParams[2]);
        // The map is filled before this call because the request parameters are set when
        // requestPost is called.
        HttpUtil.requestPost(url, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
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
        }, "1");
    }
}
