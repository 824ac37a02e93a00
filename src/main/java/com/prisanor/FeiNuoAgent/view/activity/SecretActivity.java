/*
 * Displays the agreement page bundled with the app in a WebView with JavaScript turned on. A
 * default WebViewClient is attached before loading, so navigation stays in that view. ButterKnife
 * binds the views in onCreate and unbinds them in onDestroy, and the back icon just finishes.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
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
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * 保密协议: shows the agreement page bundled with the app.
 */
public class SecretActivity extends BaseActivity {
    /**
     * The agreement text ships in the app's assets.
     */
    private static final String SECRET_URL = "file:///android_asset/secret.html";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.webView)
    WebView webView;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret);
        unbinder = ButterKnife.bind(this);
        tvTitle.setText("保密协议");
        // The shared title bar's right-hand text is not used on this screen, so it is hidden.
        tvRight.setVisibility(View.GONE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //在应用内打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(SECRET_URL);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
