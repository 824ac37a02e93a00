package com.prisanor.FeiNuoAgent.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

/**
 * WeChat Pay callback entry point: stores the payment result code in MyApplication.WXPAYCODE
 * ("0" paid, "-1" failed, "-2" cancelled) for the paying screen to read on resume, then closes.
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intents the SDK does not recognise carry no result, so the activity just closes.
        if (!MyApplication.mWxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest callback instead of the one that first
        // started the activity.
        setIntent(intent);
        if (!MyApplication.mWxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LoggerUtil.i("微信支付回调 errCode=" + resp.errCode);
        //0 成功  -1 错误  -2 用户取消
        MyApplication.WXPAYCODE = String.valueOf(resp.errCode);
        // Closing at once sends the user back to the screen under this one.
        finish();
    }
}
