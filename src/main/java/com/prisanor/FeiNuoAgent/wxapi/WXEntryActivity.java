/*
 * Receives WeChat callbacks for this app. onStart and onNewIntent pass the intent to the shared
 * API object, which calls back onReq or onResp, and every onResp code finishes the activity. A
 * separate path, getToken then getWxInfo, trades an authorization code for an openid and token. It
 * broadcasts the results to this package only, on one of two actions chosen by the state string.
 */
package com.prisanor.FeiNuoAgent.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.utils.HttpUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    /**
     * Set to true only on an ERR_OK response and never reset, so once true it stays true for this
     * activity instance.
     */
    private boolean isSharing;
    /**
     * Stays null unless setmCallback is called; only its onFail is used, from a failed user-info
     * request.
     */
    private WxResultCallback mCallback;

    public void setmCallback(WxResultCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override public void onReq(BaseReq req) {
    }
    @Override protected void onStart() {
        super.onStart();
        LoggerUtil.i("执行======微信登录 WXEntryActivity=====onStart======到此");
        // When handleIntent reports that it did not dispatch the intent, the activity finishes at
        // once.
        if (! MyApplication.mWxApi.handleIntent(getIntent(), WXEntryActivity.this)) {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back from WeChat; the log only reflects whether an ERR_OK
        // response arrived earlier.
        if (isSharing) {
            LoggerUtil.i("分享成功，留在了微信");
        } else {
            LoggerUtil.i("分享失败，留在了微信");
        }
    }
    @Override protected void onResume() {
        super.onResume();
        LoggerUtil.i("执行了onResume()");
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // finish() only schedules the close, so the toast below still shows.
                finish();
                ToastUtils.show("分享被拒绝");
                break;
            case BaseResp.ErrCode.ERR_OK:
                isSharing = true;
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            default:
                ToastUtils.show("分享返回");
                finish();
                break;
        }
    }

    /**
     * Exchanges the authorization code with a GET request; on success the JSON reply is parsed and
     * the state string decides the next step.
     */
    private void getToken(String code, final String state) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=WX_APP_ID_PLACEHOLDER&secret=WX_APP_SECRET_PLACEHOLDER"
                + "&code=" + code + "&grant_type=authorization_code";
        HttpUtils.sendGetHttp(url, new HttpUtils.HttpRequestCallback() {
            @Override public void onSuccess(Object o) {
                LoggerUtil.i("wx获取的token");
                try {
                    JSONObject jsonObject = new JSONObject((String) o);
                        // Read before branching because both states need it; a missing key throws
                        // a JSONException that is printed, and this path then does not finish the
                        // activity.
                        String openid = jsonObject.getString("openid");
                    if ("fth_app_bind".equals(state)) {
                        Intent intent = new Intent();
                        intent.setAction("com.prisanor.bind.wx.get.openid");
                        intent.setPackage(WXEntryActivity.this.getPackageName());
                        Bundle bundle = new Bundle();
                        bundle.putString("wx_openid", openid);
                        intent.putExtras(bundle);
                        WXEntryActivity.this.sendBroadcast(intent);
                        WXEntryActivity.this.finish();
                    } else if ("fth_app_login".equals(state)) {
                        // The login path continues in getWxInfo, which is what finishes the
                        // activity.
                        String token = jsonObject.getString("access_token");
                        getWxInfo(openid, token);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override public void onError(String message) {
                ToastUtils.show("请求错误，错误信息" + message);
                WXEntryActivity.this.finish();
            }
        });
    }

    /**
     * Fetches the profile for this openid and token and broadcasts its fields; finish runs in
     * finally, so the activity closes even when parsing throws, though nothing is broadcast then.
     */
    private void getWxInfo(String openid, String token) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token + "&openid=" + openid;
        HttpUtils.sendGetHttp(url, new HttpUtils.HttpRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    String result = o.toString();
                    JSONObject jsonObject = new JSONObject(result);
                    Intent intent = new Intent();
                    intent.setAction("com.prisanor.login.wx.info");
                    intent.setPackage(WXEntryActivity.this.getPackageName());
                    Bundle bundle = new Bundle();
                    bundle.putString("openid", jsonObject.getString("openid"));
                    bundle.putString("nickname", jsonObject.getString("nickname"));
                    // Read with getInt, so a non-numeric sex value throws before the broadcast is
                    // sent.
                    bundle.putInt("sex", jsonObject.getInt("sex"));
                    //用户头像URL
                    bundle.putString("headimgurl", jsonObject.getString("headimgurl"));
                    bundle.putString("unionid", jsonObject.getString("unionid"));
                    intent.putExtras(bundle);
                    WXEntryActivity.this.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    WXEntryActivity.this.finish();
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.show("请求错误，错误信息" + message);
                // Only this error path reports to mCallback; the token request's error path does
                // not.
                if (mCallback != null) {
                    mCallback.onFail(message);
                }
                WXEntryActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent rather than the one that created
        // the activity.
        setIntent(intent);
        MyApplication.mWxApi.handleIntent(intent, this);
        // Finishes whatever handleIntent returns, unlike onStart, which finishes only when the
        // intent was not dispatched.
        finish();
    }


    public interface WxResultCallback {
        void onSuccess(String state);
        void onFail(String state);
    }
}
