/*
 * Hosts a WebView that shows the page whose address arrives in the url extra, with a progress
 * overlay, back navigation through page history and image picking for file inputs. initData
 * configures the WebView and starts loading. The chrome client routes file-input requests to
 * openFileChooserImpl or openFileChooserImplForAndroid5, which keep the WebView's callback in a
 * field until onActivityResult answers it. Navigating to a URL containing js/del_top closes the
 * screen. The activity joins leadStaffManager on creation and leaves it in onDestroy, after the
 * WebView is destroyed.
 */
package com.prisanor.FeiNuoAgent.view.activity.teamleader;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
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

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;

import java.io.File;
import java.io.IOException;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

/**
 *
 * 带队人员网页页面
 *
 */

public class TeamleaderTwoActivity extends AppCompatActivity {

    /**
     * Request codes that tell onActivityResult which stored callback to answer: this one for the
     * single-Uri callback, the next for the Uri-array one.
     */
    private static final int FILECHOOSER_RESULTCODE = 4096;
    private static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 4097;
    /**
     * Absolute path set by createImageFile, inside the FileName directory under external storage.
     */
    String mCurrentPhotoPath = null;
    String FileName = "fth";
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private TextView mBtn;
    private ProgressBar pbLoad;
    private WebSettings webSettings;
    private String url;
    /**
     * Pending single-Uri callback from the openFileChooser path, held until onActivityResult and
     * then cleared.
     */
    private ValueCallback<Uri> mFilePathCallback;
    /**
     * Pending Uri-array callback from onShowFileChooser, cleared once answered.
     */
    private ValueCallback<Uri[]> mFilePathCallbacks;
    private RelativeLayout rlDialog;
    private WebView webView;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamleader_two);
        MyApplication.getInstance().leadStaffManager.addActivity(this);
        assignViews();
        initData();
    }

    private void assignViews() {
        webView = (WebView) findViewById(R.id.webView);
        rlDialog = (RelativeLayout) findViewById(R.id.rl_dialog);
        pbLoad = (ProgressBar) findViewById(R.id.pb_load);

        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mBtn = (TextView) findViewById(R.id.btn);
        mTvTitle.setText("带队人员");
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 创建待存储的图片文件
     */
    public File createPublicImageFile() {
        // mkdir creates only the final fth level; the returned File is just a name of the form
        // <millis>.jpg in that directory, and nothing is written to disk.
        File myDir = new File(Environment.getExternalStorageDirectory()+"/fth");
        if (!myDir.exists()) {
            myDir.mkdir();
        }
        String imageFileName = System.currentTimeMillis() + ".jpg";
        File file = new File(myDir, imageFileName);
        return file;
    }

    /**
     * Called once from onCreate after assignViews, since it uses webView, rlDialog and pbLoad.
     * createImageFile only prepares the directory and mCurrentPhotoPath; an IOException there is
     * printed and loading still goes ahead.
     */
    @SuppressLint({"JavascriptInterface"})
    @RequiresApi(api = 19)
    protected void initData() {
        try {
            createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        url = getIntent().getStringExtra("url");
        LoggerUtil.i("url=" + url);
        webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        //用于设置webview放大，如果设置为false，那么就不能放大
        webSettings.setSupportZoom(false);
        //不显示缩放控件
        webSettings.setDisplayZoomControls(false);

        // JavaScript is enabled and, on API 17 and above, this activity is exposed to page scripts
        // under the name Android.
        webSettings.setJavaScriptEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(this, "Android");
        }

        //4.2以上版本允许媒体自动播放
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // Network state 0 is the offline case: while online, pages are always fetched fresh, and
        // while offline, cached copies are used when present.
        if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) != 0) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: progress 40 shows the overlay with the bar at 40; at 100 the overlay is
                // hidden.
                if (newProgress == 100) {
                    rlDialog.setVisibility(View.GONE);
                } else {
                    rlDialog.setVisibility(View.VISIBLE);
                    pbLoad.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            // These openFileChooser overloads are not overrides; older WebView versions call them
            // by signature, and all three hand the callback to openFileChooserImpl.
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
                openFileChooserImpl(filePathCallback);
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback) {
                openFileChooserImpl(filePathCallback);
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                openFileChooserImpl(filePathCallback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app has taken the request and will answer
                // the callback itself.
                openFileChooserImplForAndroid5(filePathCallback);
                return true;
            }
        });

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("sunyan111", url);
                // A navigation to any URL containing js/del_top acts as a close signal: the screen
                // finishes and the WebView does not load it.
                if (url != null && url.contains("js/del_top")) {
                    finish();
                    return true;
                }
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
     * 5.0以上
     */
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> filePathCallbacks) {
        // Only one pending callback is kept; a second request before a result arrives replaces the
        // first.
        this.mFilePathCallbacks = filePathCallbacks;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent contentSelectionIntent = new Intent(Intent.ACTION_CHOOSER);
        contentSelectionIntent.putExtra(Intent.EXTRA_INTENT, i);
        contentSelectionIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(contentSelectionIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    /**
     * 5.0以下
     */
    private void openFileChooserImpl(ValueCallback<Uri> filePathCallback) {
        this.mFilePathCallback = filePathCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");//图像文件
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for all WebViews in the process, which is why it is
        // paired with resumeTimers in onResume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.resumeTimers();
            webView.onResume();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; with no history the page is swapped for
        // about:blank and the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                webView.loadUrl("about:blank");
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private File createImageFile() throws IOException {
        // mkdirs creates any missing levels, unlike createPublicImageFile; the file itself is only
        // named, not created, and its path is kept in mCurrentPhotoPath.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + FileName);
        if (!dir.exists()) dir.mkdirs();

        File imageTempFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + FileName + "/",System.currentTimeMillis() + ".jpg");

        mCurrentPhotoPath = imageTempFile.getAbsolutePath();

        File imageFile = imageTempFile;

        return imageFile;
    }


    /**
     * Each pending callback is answered once and then cleared. A cancelled pick or missing data
     * gives null to the single-Uri callback and an empty array to the array one; a picked image
     * with RESULT_OK gives new Uri[]{uri}.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mFilePathCallback) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mFilePathCallback.onReceiveValue(result);
            mFilePathCallback = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mFilePathCallbacks) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result != null) {
                mFilePathCallbacks.onReceiveValue(new Uri[]{result});
            } else {
                mFilePathCallbacks.onReceiveValue(new Uri[]{});
            }
            mFilePathCallbacks = null;
        }

    }

    /**
     * The WebView is destroyed and its field cleared before the manager removal, and
     * super.onDestroy still runs last.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onDestroy() {
        webView.destroy();
        webView = null;
        MyApplication.getInstance().leadStaffManager.removeActivity(this);
        super.onDestroy();
    }


}
