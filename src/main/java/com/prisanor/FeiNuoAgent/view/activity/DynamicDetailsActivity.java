/*
 * Shows a project update's HTML fragment in a WebView, with a title bar, a loading overlay and an
 * image picker for page file inputs. onCreate reads the Intent extras in getdata, binds the views
 * in assignViews, then configures and loads the WebView in initData; that order matters because
 * each step reads fields set by the one before. The fragment from ProjectDynamicBean.getH5() is
 * wrapped by getHtmlData before loading. File-input requests from the page store a pending
 * callback in mFilePathCallback or mFilePathCallbacks and start a chooser. onActivityResult later
 * answers that callback and clears it.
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
import com.prisanor.FeiNuoAgent.bean.ProjectDynamicBean;
import com.prisanor.FeiNuoAgent.view.ProjectDetailsBase;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;

import java.io.File;
import java.io.IOException;

import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

public class DynamicDetailsActivity extends ProjectDetailsBase implements View.OnClickListener {
    private WebView webView;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    /**
     * Read from the "projectDynamicBean" extra; initData calls getH5() on it without a null check,
     * so launching this screen without that extra fails in initData.
     */
    private ProjectDynamicBean projectDynamicBean;
    /**
     * Optional title from the "page" extra; when it is absent, assignViews shows the default title
     * instead.
     */
    private String thePageTitle;
    private WebSettings webSettings;
    private ProgressBar pbLoad;
    private RelativeLayout rlDialog;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_details);
        // getdata must come first because assignViews reads thePageTitle and initData reads
        // projectDynamicBean.
        getdata();
        assignViews();
        initData();
    }

    private void getdata() {
        projectDynamicBean = (ProjectDynamicBean) getIntent().getSerializableExtra("projectDynamicBean");
        thePageTitle = getIntent().getStringExtra("page");
    }

    /**
     * 将网络获取的Html内容与样式内容拼接
     */
    private String getHtmlData(String str) {
        // Adds a viewport that fits the device width and blocks user scaling, a 150% line height,
        // and rules that cap images and videos at 100% width with 10px vertical margins. The
        // fragment is concatenated verbatim, so a null str appears as the text "null".
        String head = "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +//宽度适应屏幕
                " <style type=\"text/css\"> " +
                "body { line-height:150%} " +
                "</style> " +
                "\n<style>img{max-width: 100%; width:auto; height:auto;  margin-top:10px; margin-bottom:10px;}</style>" +
                "<style>video {display: block;max-width:100%;\n" +
                "       margin-top:10px; margin-bottom:10px;}</style>" +//让视频只能适应窗口
                "<style type=\"text/css\"> " +
                "\n" +
                "</style> " +
                "\n" +
                "</head>" +
                "<body>";
        String foot = "</body>" +
                "</html>";
        return head + str + foot;
    }

    @Override
    public void onClick(View v) {
        // Clicks for which FastClickUtil reports a fast repeat are dropped.
        if (!FastClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        if (thePageTitle != null) {
            mTvTitle.setText(thePageTitle);
        } else {
            mTvTitle.setText("动态详情");
        }
        mIvBack.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.webView);
        rlDialog = (RelativeLayout) findViewById(R.id.rl_dialog);
        pbLoad = (ProgressBar) findViewById(R.id.pb_load);
    }

    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void initData() {
        try {
            // The returned File is discarded; the call only records a timestamped .jpg path in
            // mCurrentPhotoPath and may create its folder. An IOException is printed and setup
            // continues.
            createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        webSettings = webView.getSettings();

        // 不显示内置缩放工具
        webSettings.setBuiltInZoomControls(false);
        // 去掉屏幕缩放比例
        webSettings.setSupportZoom(false);
        // 设置不显示缩放图标
        webSettings.setDisplayZoomControls(false);
        //允许使用js
        webSettings.setJavaScriptEnabled(true);
        // 将Android本地方法于js交互
        webView.addJavascriptInterface(this, "Android");
        // A nonzero network state selects LOAD_NO_CACHE so content is always fetched fresh; a zero
        // state allows cached responses when offline.
        if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) != 0) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//有网络时不使用缓存
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//无网络时使用缓存
        }

        webView.setWebChromeClient(new WebChromeClient() {
                                       @Override
                                       public void onProgressChanged(WebView view, int newProgress) {
                                           // The overlay stays visible and tracks progress until
                                           // WebView reports 100, then it is hidden.
                                           if (newProgress == 100) {
                                               rlDialog.setVisibility(View.GONE);
                                           } else {
                                               rlDialog.setVisibility(View.VISIBLE);
                                               pbLoad.setProgress(newProgress);
                                           }
                                           super.onProgressChanged(view, newProgress);
                                       }

                                       // These three overloads carry no @Override because
                                       // WebChromeClient's public API does not declare them. Each
                                       // ignores acceptType and capture and routes a single-Uri
                                       // callback to openFileChooserImpl.
                                       public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                                           openFileChooserImpl(valueCallback);
                                       }

                                       public void openFileChooser(ValueCallback<Uri> valueCallback) {
                                           openFileChooserImpl(valueCallback);
                                       }

                                       public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                                           openFileChooserImpl(valueCallback);
                                       }

                                       @Override
                                       public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                                           // Returning true commits the app to answering
                                           // filePathCallback; onActivityResult does this once,
                                           // under FILECHOOSER_RESULTCODE_FOR_ANDROID_5.
                                           openFileChooserImplForAndroid5(filePathCallback);
                                           return true;
                                       }
                                   }
        );
        // With about:blank as the base URL, relative links in the fragment have no real origin to
        // resolve against. The WebViewClient below is attached only after this load call.
        webView.loadDataWithBaseURL("about:blank", getHtmlData(projectDynamicBean.getH5()), "text/html", "utf-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("webtrace111", url);
                // A navigation whose URL contains "js/del_top" acts as a close signal from the
                // page: the activity finishes and WebView does not load the URL.
                if (url != null && url.contains("js/del_top")) {
                    finish();
                    return true;
                } else

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest rrequest) {
                return super.shouldInterceptRequest(view, rrequest);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // evaluateJavascript exists only from KITKAT on. The script widens the first .logo
                // element to 70%; if the page has none, the script fails inside the page and the
                // empty callback ignores it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // 解决logo比例不满屏问题
                    view.evaluateJavascript("document.querySelector('.logo').style.width = '70%';", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }

                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Builds an ACTION_GET_CONTENT request for openable images and wraps it in an explicit
     * ACTION_CHOOSER. The callback is kept until onActivityResult sees request code 4097.
     */
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsgForAndroid5) {
        mFilePathCallbacks = uploadMsgForAndroid5;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    /**
     * Same image request as the Lollipop path, but the callback expects a single Uri and the
     * result is matched by FILECHOOSER_RESULTCODE.
     */
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mFilePathCallback = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(contentSelectionIntent, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    private ValueCallback<Uri> mFilePathCallback;
    private ValueCallback<Uri[]> mFilePathCallbacks;

    /**
     * The two request codes tell onActivityResult which pending callback type to answer.
     */
    private static final int FILECHOOSER_RESULTCODE = 4096;
    private static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 4097;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. With no history it calls finish() and still passes
        // the key to super instead of returning true.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
           if (webView.canGoBack()) {
                webView.goBack();//返回上个页面
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    String mCurrentPhotoPath = null;
    String FileName = "fth";

    /**
     * Builds the folder path as the storage root string with FileName appended directly, then
     * names the file by the current millisecond time, e.g. 1700000000000.jpg.
     */
    private File createImageFile() throws IOException {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + FileName);
        if (!file.exists()) {
            file.mkdirs();
        }
        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + FileName + "/", System.currentTimeMillis() + ".jpg");
        mCurrentPhotoPath = f.getAbsolutePath();
        return f;
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        // Answers whichever callback matches the request code and then nulls it, so a late or
        // repeated result for the same code is ignored.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mFilePathCallback) {
                return;
            }
            Uri result;
            // A cancel or missing data delivers null to the single-Uri callback, which ends the
            // page's pending file request.
            if (data == null || resultCode != RESULT_OK) {
                result = null;
            } else {
                result = data.getData();
            }
            mFilePathCallback.onReceiveValue(result);
            mFilePathCallback = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mFilePathCallbacks) {
                return;
            }
            Uri result = null;
            if (null != data && resultCode == RESULT_OK) {
                result = data.getData();
            }
            if (result != null) {
                Uri[] results = new Uri[]{result};
                mFilePathCallbacks.onReceiveValue(results);
            } else {
                // On cancel the array callback receives an empty array, not null, so the page sees
                // no file selected.
                mFilePathCallbacks.onReceiveValue(new Uri[0]);
            }
            mFilePathCallbacks = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
