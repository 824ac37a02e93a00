/*
 * Loads the page given by the "url" extra into a WebView under a fixed title, covering it with a
 * progress overlay until loading completes. Links open inside the WebView, and any URL containing
 * "js/del_top" closes the screen instead. File inputs on the page open an image picker. Each
 * WebChromeClient callback stores the page's ValueCallback in a field and starts a chooser with
 * its own request code, and onActivityResult later delivers the picked Uri and clears that field.
 * The back key walks the WebView history before leaving.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

import java.io.File;
import java.io.IOException;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

public class PactH5WashingCarActivity extends BaseActivity {
    private WebView webView;
    private WebSettings webSettings;

    private TextView mTvRight, mTvTitle;
    private ImageView mIvRight, mIvBack;
    private ProgressBar pbLoad;
    private RelativeLayout rlDialog;
    /**
     * The two request codes let onActivityResult tell the single-Uri chooser path from the
     * Uri-array path.
     */
    private static final int FILECHOOSER_RESULTCODE = 0x1000;
    private static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 0x1001;
    /**
     * Holds the page's pending callback only between launching a chooser and receiving its result.
     */
    private ValueCallback<Uri> mFilePathCallback;
    private ValueCallback<Uri[]> mFilePathCallbacks;
    String mCurrentPhotoPath = null;
    String FileName = "fth";

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pact_h5_washing_car_gp);
        assignViews();
        initData();
    }

    /**
     * 控件初始化并点击事件
     */
    private void assignViews() {
        webView = (WebView) findViewById(R.id.webView);
        rlDialog = (RelativeLayout) findViewById(R.id.rl_dialog);
        pbLoad = (ProgressBar) findViewById(R.id.pb_load);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvTitle.setText("用户协议");
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PactH5WashingCarActivity.this.finish();
            }
        });
    }

    /**
     * 数据操作
     */
    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void initData() {
        try {
            // Called for its side effects: it creates the directory and sets mCurrentPhotoPath. If
            // it throws an IOException, the trace is printed and page loading still goes ahead.
            createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }


        //获取跳转页面传递过来的url
        String url = getIntent().getStringExtra("url");
        LoggerUtil.i("url=" + url);


        webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);

        webSettings.setJavaScriptEnabled(true);//设置webView可支持js调用
        // Registers this activity with page scripts under the name "Android"; this only takes
        // effect because JavaScript is enabled on the line above.
        webView.addJavascriptInterface(this, "Android");

        // A network state of 0 means offline, as the inline comments say. Online the page is
        // always fetched fresh, and offline cached content is tried first.
        if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) != 0) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//有网络时不使用缓存
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//无网络时优先使用缓存
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a value of exactly 100 hides the overlay; any lower value shows it and
                // moves the bar.
                if (newProgress == 100) {
                    rlDialog.setVisibility(View.GONE);
                } else {
                    rlDialog.setVisibility(View.VISIBLE);
                    pbLoad.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            // These openFileChooser overloads carry no @Override because older WebView versions
            // look them up by name. All three ignore the accept type and capture arguments.
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                openFileChooserImpl(uploadFile);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                openFileChooserImpl(uploadFile);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                openFileChooserImpl(uploadFile);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView this activity takes responsibility for calling
                // filePathCallback, which onActivityResult does once a result arrives.
                openFileChooserImplForAndroid5(filePathCallback);
                return true;
            }
        });

        webView.loadUrl(url);
        //设置在应用内打开，不调用系统内浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("weblog111", url);

                //这段代码是不执行跳转js/del_top
                //用于退出当前界面
                if (url != null && url.contains("js/del_top")) {
                    finish();
                    return true;
                }
                // Every other URL gets the default handling, which keeps navigation inside this
                // WebView because a client is set.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });


    }

    /**
     * The GET_CONTENT request for openable images is wrapped in an ACTION_CHOOSER so the user
     * picks which app supplies the image.
     */
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mFilePathCallbacks = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent contentSelectionIntent = new Intent(Intent.ACTION_CHOOSER);
        contentSelectionIntent.putExtra(Intent.EXTRA_INTENT, i);
        contentSelectionIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(contentSelectionIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }


    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mFilePathCallback = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    //点击返回上一页面而不是退出浏览器
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView has history, the back key goes back a page and is consumed. Without
        // history, finish() is called and the key is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    private File createImageFile() throws IOException {
        // The directory path is the external storage path with FileName appended directly, and the
        // result of mkdirs is not checked.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + FileName);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Only a path is built here, named after the current time in milliseconds plus ".jpg"; no
        // file is written.
        File imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + FileName + "/", System.currentTimeMillis() + ".jpg");
        mCurrentPhotoPath = imageFile.getAbsolutePath();
        return imageFile;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // A result that arrives with no pending callback is dropped.
            if (null == mFilePathCallback) return;
            // A cancelled pick or a missing intent gives null, and the single-Uri callback
            // receives that null.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null
                    : intent.getData();
            mFilePathCallback.onReceiveValue(result);
            mFilePathCallback = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mFilePathCallbacks) return;
            Uri result = (intent == null || resultCode != RESULT_OK) ? null
                    : intent.getData();
            // The array path reports a cancelled pick as an empty array rather than null. The
            // field is then cleared so the next chooser request can store a new callback.
            if (result != null) {
                mFilePathCallbacks.onReceiveValue(new Uri[]{result});
            } else {
                mFilePathCallbacks.onReceiveValue(new Uri[]{});
            }
            mFilePathCallbacks = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
