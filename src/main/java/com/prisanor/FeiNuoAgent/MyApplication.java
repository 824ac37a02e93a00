/*
 * Sets up the app process and holds state that screens share. onCreate initializes the OCR token,
 * usage statistics, crash reporting, the WeChat API, the toast, HTTP and app utilities, the
 * activity managers, the LitePal database and the first-level cache, and then registers the update
 * check. The static fields carry data from one screen to another, such as the staff list, the
 * order and payment models and the WeChat pay result. They last as long as the process and start
 * out null or zero. getProxy and getInstance hand out the shared video cache proxy and this
 * application object.
 */
package com.prisanor.FeiNuoAgent;

import android.app.Application;
import android.content.Context;

import com.baidu.mobstat.StatService;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.danikula.videocache.HttpProxyCacheServer;
import com.prisanor.FeiNuoAgent.bean.SubmitBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.LocalStorageInvestigator;
import com.prisanor.FeiNuoAgent.request.HomeUrlConfig;
import com.prisanor.FeiNuoAgent.request.entity.NewsavetaseingorderEntity;
import com.prisanor.FeiNuoAgent.request.entity.Pay;
import com.prisanor.FeiNuoAgent.request.entity.PlaceAnOrder;
import com.prisanor.FeiNuoAgent.utils.AppManager;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melbenia.utils.app.AppUtils;

import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;
import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;
import telvofen.dcloud.io.basis.utils.imagebuffer.FirstCacheMapUtil;

public class MyApplication extends Application {

    public static   SubmitBean              bean ;                // 今日签到的人员列表
    public static   LocalStorageInvestigator storeUploadRequiredInfos;  //上传初诊单需要存储的信息保存

    public static NewsavetaseingorderEntity newsavetaseingorderEntity;  // 分享后需要保存的链接

    public static  int orderType;                       //1 为正常下单 2.邀请下单 2种

    public static ExecutorService es;                   //通用线程池

    public static Pay pay;    // 付款所需要的对象模型

    public static PlaceAnOrder placeAnOrder;   // 下单所需要的信息模型

    private HttpProxyCacheServer proxy;

    /**
     * Returns one HttpProxyCacheServer per application object: it is created on the first call and
     * reused after that. The context's application context must be a MyApplication, or the cast
     * throws ClassCastException.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    public AppManager finishManager; // 推出到首页校验清楚
    public AppManager loginManager;  // 退出到启动页清楚
    public AppManager makeAnAppointmentManager;
    public AppManager leadStaffManager;


    public static boolean   pivIsOpen; //是否允许开启服务操作

    public  Update           update;                                 //    更新模型

    public FirstCacheMapUtil firstCacheMapUtil;

    /**微信通信相关*/
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Set partway through onCreate, so getInstance returns null to any code that runs before that
     * assignment.
     */
    public static MyApplication app;
    public static MyApplication getInstance() {
        return app;
    }



    public static String       WXPAYCODE = ""; //0 代表支付成功,-1 代表支付失败,-2代表用户取消支付

    public static IWXAPI mWxApi;    //微信支付

    @Override
    public void onCreate() {
        super.onCreate();

        // 身份认证方式
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
            }
        },getApplicationContext());


        StatService.autoTrace(this, true, false); // 数据统计初始化AppKey
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // From here on getInstance returns this object; the OCR, statistics and crash report setup
        // above run while it is still null.
        app = this;
        // 微信初始化
        registerToWx();

        AppUtils.init(this);  //工具类
        HttpUtils.init(this); //网络请求初始化
        ToastUtils.init(this);         //toastUtils 初始化

        telvofen.dcloud.io.basis.utils.ToastUtils.init(this);          // telvofen toastUtils


        // All four managers come from the same AppManager.getAppManager() call, so that method
        // decides whether they are separate objects.
        finishManager = AppManager.getAppManager();    // 校验首页需要清除的界面
        loginManager = AppManager.getAppManager();     // 校验登录页面需要清除的界面

        makeAnAppointmentManager = AppManager.getAppManager();  //预约到检服务需要清除的界面

        leadStaffManager = AppManager.getAppManager(); // 添加带看需要清除的界面

        //初始化数据库
        LitePal.initialize(this);

        //第一缓存初始化
        firstCacheMapUtil = FirstCacheMapUtil.getInstance(this);

        updateApp();  //更新app版本

    }

    /**
     * Registers the version-check URL and a parser with UpdateConfig; the parser turns the
     * response into an Update, keeps it in the update field and returns it.
     */
    public  void updateApp()
    {
        LoggerUtil.i("升级:"+ HomeUrlConfig.typeversion);
        UpdateConfig.getConfig()
                .setUrl(HomeUrlConfig.typeversion)
                .setUpdateParser(new UpdateParser() {

                    @Override
                    public Update parse(String httpResponse) throws Exception {


                        // This is outside the try, so a response that is not a JSON array throws
                        // straight out of parse instead of reaching the fallback below.
                        JSONArray array = new JSONArray(httpResponse);
                        try {

                            // An empty array makes getJSONObject(0) throw, which lands in the
                            // catch.
                            JSONObject         jsonObject        = array.getJSONObject(0);
                            //获取升级链接地址
                            int    is_constraint =  JsonParseUtil.getInt(jsonObject,"is_constraint"); //(是否强制升级)
                            int    version_code  =  JsonParseUtil.getInt(jsonObject,"version_code");  //(升升级Build)
                            String version       =  JsonParseUtil.getString(jsonObject,"version");    //(升级后版本名称)
                            String route         =  JsonParseUtil.getString(jsonObject,"route");      //(升级Url)
                            String msg           =  JsonParseUtil.getString(jsonObject,"content");    //(升级提示)

                            update = new Update();
                            update.setUpdateUrl(route); // 升级的路径
                            update.setVersionCode(version_code);
                            update.setVersionName(version);
                            update.setUpdateContent(msg);

                            // Only is_constraint equal to 1 forces the update; for example, 0 or 2
                            // both give setForced(false).
                            if (is_constraint != 1)
                                update.setForced(false);
                            else
                            update.setForced(true);

                        } catch (Exception e) {

                            e.printStackTrace();

                            // Fallback Update with an empty URL, version code 0 and name "0.0.0",
                            // so parse still returns a non-null object when the fields cannot be
                            // read.
                            update = new Update();
                            update.setUpdateUrl(""); // 升级的路径
                            update.setVersionCode(0);
                            update.setVersionName("0.0.0");
                            update.setUpdateContent("");
                            update.setForced(false);
                        }

                        return update;
                    }
                });

    }


    /***************************************************************
     *
     * 微信相关的初始化
     *
     *
     **************************************************************/

    private void registerToWx() {
        // The third argument turns on signature checking, and registerApp then uses the same app
        // id; mWxApi stays null until onCreate calls this.
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
    }


}
