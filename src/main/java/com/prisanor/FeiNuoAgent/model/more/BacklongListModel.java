/*
 * Posts a map of uid, page and pagesize, taken from the inherited mParams, to the inherited url
 * via HttpUtil.requestPost. The library's callbacks are relayed to the caller's BaseCallback, with
 * the body as a raw string.
 */
package com.prisanor.FeiNuoAgent.model.more;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class BacklongListModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {

        // mParams must hold at least three entries in this order; index 0 becomes uid, 1 page and
        // 2 pagesize. With fewer entries an ArrayIndexOutOfBoundsException is thrown here, before
        // any request or callback.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", mParams[0]);
        map.put("page", mParams[1]);
        map.put("pagesize", mParams[2]);

        // For requestPost the "1" argument comes after the callback, whereas requestNormal takes
        // it second.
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
