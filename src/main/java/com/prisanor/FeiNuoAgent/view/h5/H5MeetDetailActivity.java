/*
 * Shows a web page inside the app. onCreate reads the "url", "title" and "flag" extras from the
 * starting intent, binds the views with ButterKnife, sets the title and loads the url in a WebView
 * with JavaScript and DOM storage turned on. The back key first walks the WebView's own history
 * and closes the activity only once there is nothing left to go back to, while the back icon
 * always closes it. The binding made in onCreate is released in onDestroy.
 */
package com.prisanor.FeiNuoAgent.view.h5;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import telvofen.dcloud.io.basis.utils.LoggerUtil;

/**
 * 推介会详情: loads the meeting's H5 page ("url") under the meeting name ("title"); "flag" names the
 * opening screen.
 */
public class H5MeetDetailActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_act_h5_meet_detail);
        // Binding must come after setContentView, because ButterKnife looks the annotated views up
        // in the inflated layout; webView, ivBack and tvTitle stay null until this line runs.
        unbinder = ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        LoggerUtil.i("flag=" + getIntent().getStringExtra("flag") + " url=" + url);
        tvTitle.setText(getIntent().getStringExtra("title"));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //设置在应用内打开，不调用系统内浏览器
        webView.setWebViewClient(new WebViewClient());
        // The "flag" extra is only logged above and never affects what loads; the url extra goes
        // to loadUrl unchanged.
        webView.loadUrl(url);
    }

    //点击返回上一页面而不是退出浏览器
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
