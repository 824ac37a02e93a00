package com.prisanor.FeiNuoAgent.view.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.Toast;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.home.HomePagerAdapter;
import com.prisanor.FeiNuoAgent.config.LoginRequestField;
import com.prisanor.FeiNuoAgent.iView.message.BindingGTIView;
import com.prisanor.FeiNuoAgent.presenter.message.BindingGTPresenter;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.service.PushIntentService;
import com.prisanor.FeiNuoAgent.service.TestService;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.utils.update.AllDialogShowStrategy;
import com.prisanor.FeiNuoAgent.utils.update.NotificationDownloadCreator;
import com.prisanor.FeiNuoAgent.utils.update.NotificationUpdateCreator;
import com.prisanor.FeiNuoAgent.utils.update.OkhttpCheckWorker;
import com.prisanor.FeiNuoAgent.utils.update.OkhttpDownloadWorker;
import com.prisanor.FeiNuoAgent.utils.update.ToastCallback;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.event.BindingGTEvent;
import com.prisanor.FeiNuoAgent.view.fragment.ActivitiesFragment;
import com.prisanor.FeiNuoAgent.view.fragment.CustomerFragment;
import com.prisanor.FeiNuoAgent.view.fragment.HomeFragment;
import com.prisanor.FeiNuoAgent.view.fragment.MoreFragment2_3_3;
import com.prisanor.FeiNuoAgent.view.fragment.SecretDialogFragment;
import com.prisanor.FeiNuoAgent.view.widget.ViewPagerSlide;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;
import com.melbenia.utils.app.BadgeUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.lzh.framework.updatepluginlib.UpdateBuilder;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.SpUtil;
import telvofen.dcloud.io.basis.utils.VersionUtil;

/**
 * Bottom-tab host screen. It owns a three-page pager, the push binding, the periodic service ping,
 * the update check and the back-to-exit handling.
 */
public class MainActivity extends BaseActivity implements BindingGTIView {

    private ViewPagerSlide mViewPager;

    private RadioButton mRadio0;
    private RadioButton mRadio1;
    private RadioButton mRadio2;


    private ArrayList<Fragment> fragments;
    private HomeFragment homeFragment = new HomeFragment();
    private long exitTime = 0;
    private BindingGTPresenter bindingGTPresenter;
    private String gtid;
    private ServiceConnection conn;
    private TestService.MyBinder binder;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        LoginRequestField.setGuidePageStatus(this, true);
        setService();
        assignViews();
        //注册EventBus
        EventBus.getDefault().register(this);

        // The insertion order fixes the page positions 0, 1 and 2, which onPageSelected and
        // doClick map to mRadio0, mRadio1 and mRadio2.
        fragments = new ArrayList<>();
        fragments.add(homeFragment);
        ActivitiesFragment activitiesFragment = ActivitiesFragment.newInstance("", "");
        fragments.add(activitiesFragment);
        MoreFragment2_3_3 moreFragment = new MoreFragment2_3_3();

        fragments.add(moreFragment);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        HomePagerAdapter adapter = new HomePagerAdapter(fragmentManager, fragments);
        mViewPager.setAdapter(adapter);
        // The limit of 4 exceeds the three pages, so every page stays alive once created.
        // homeFragment therefore stays in place for the red-dot calls made later.
        mViewPager.setOffscreenPageLimit(4);
        setListener();
        //个推start
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        //注册自定义的IntentService
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);
        //个推end

        bindingGTPresenter = new BindingGTPresenter();
        bindingGTPresenter.attachView(this);
        checkVersion();

        //开启轮询，当activity生命周期未结束时，每10秒轮询一次
        timer = new Timer();
        // Runs on the Timer's own background thread, first at once and then every 10000 ms until
        // onDestroy cancels it. Ticks before the service connects find binder null and do nothing.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (binder != null) {
                    binder.release();
                }
            }
        }, 0, 10000);

        // The three counts are requested only right after a login. numberAnnouncement and
        // numberGetnewread both clear that flag, so a later onCreate does not ask again.
        if (LoginRequestField.getJustLogged(getContext())) {
            bindingGTPresenter.numberOfCornersUpdated();
            bindingGTPresenter.numberAnnouncement();
            bindingGTPresenter.numberGetnewread();
        }

        initSecret();
    }

    /**
     * 弹保密协议
     */
    private void initSecret() {
        // The dialog is shown only while this flag is true. agreeDeal resets it to false, so it
        // stays up on each launch until the user agrees.
        if (SpUtil.getInstance(getContext()).getBoolean("isFromSplashActivity", false)) {
            showSecretDialog();
        }
    }

    private void showSecretDialog() {
        SecretDialogFragment dialog = new SecretDialogFragment();
        dialog.show(getSupportFragmentManager(), "secret_dialog");
        // Not cancelable, so back or an outside tap cannot close it; only agreeDeal dismisses it.
        dialog.setCancelable(false);
        dialog.setmListener(new SecretDialogFragment.OnButtonListener() {
            @Override
            public void seeDeal() {
                startActivity(new Intent(MainActivity.this, SecretActivity.class));
            }

            @Override
            public void agreeDeal() {
                dialog.dismiss();
                SpUtil.getInstance(MainActivity.this).putBoolean("isFromSplashActivity", false);
            }
        });
    }

    /**
     * Delivered on the main thread, so the toast and presenter call run on the UI thread. The id
     * is bound only when the network is available.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void binding(BindingGTEvent bindingGTEvent) {
        //读取保存的个推id
        SpUtil.getInstance(this).getString("getuiId", "-1");
        //网络链接判断
        if (Mutils.isNetworkAvailable()) {
            Log.d("zero","binding: 绑定个推");
            gtid = bindingGTEvent.getGtId();
            LoggerUtil.i("个推id："+gtid);
            bindingGTPresenter.bindingGT(gtid);
        } else {
            ToastUtils.show(this,"请检查您的网络设置");
        }

    }

    private void setService() {
        Intent intent = new Intent(this, TestService.class);
        conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The cast requires TestService to return a MyBinder from onBind. Once set, binder
                // is read by the timer thread.
                binder = (TestService.MyBinder) iBinder;
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
        // BIND_AUTO_CREATE starts TestService if it is not running. conn is set here and later
        // used by unbindService in onDestroy.
        bindService(intent, conn, BIND_AUTO_CREATE);
    }


    private void assignViews() {

        mViewPager = (ViewPagerSlide) findViewById(R.id.viewPager);
        // Swiping is off, so pages change only through doClick on the radio buttons.
        mViewPager.setSlide(false); // 是否可以滑动
        //Fragment底部切换
        mRadio0 = (RadioButton) findViewById(R.id.mRadio0);
        mRadio1 = (RadioButton) findViewById(R.id.mRadio1);
        mRadio2 = (RadioButton) findViewById(R.id.mRadio2);


    }


    private void setListener() {

        // 页卡切换监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the checked radio in step with the page. Positions outside 0–2 change
                // nothing.
                switch (position) {
                    case 0:
                        mRadio0.setChecked(true);
                        break;
                    case 1:
                        mRadio1.setChecked(true);
                        break;
                    case 2:
                        mRadio2.setChecked(true);
                        break;

                }
            }
        });
    }

    //点击事件
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.mRadio0:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.mRadio1:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.mRadio2:
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * 版本检查
     */
    private void checkVersion() {
        // The installed version name and code are passed to the notifier, which compares them with
        // the result of the check.
        String versionName = VersionUtil.getCurrentVersionName(this);
        int versionCode = VersionUtil.getCurrentVersionCode(this);
        showDialogUpdate(versionName, versionCode);
    }


    private void showDialogUpdate(String versionName, int versionCode) {
        ToastCallback toastCallback = new ToastCallback(this, new ToastCallback.ToastCallbackI() {
            @Override
            public void Failure(int code, String msg) {

            }

            @Override
            public void succeed(int which, String version) {

            }
        });
        // The same ToastCallback serves both the check and the download callbacks. check() starts
        // the request with OkhttpCheckWorker, and any download uses OkhttpDownloadWorker.
        UpdateBuilder builder = UpdateBuilder.create();
        builder.setDownloadCallback(toastCallback);
        builder.setCheckCallback(toastCallback);
        builder.setCheckWorker(OkhttpCheckWorker.class);
        builder.setUpdateStrategy(new AllDialogShowStrategy());
        builder.setDownloadNotifier(new NotificationDownloadCreator());
        builder.setCheckNotifier(new NotificationUpdateCreator(builder, versionName, versionCode, new NotificationUpdateCreator.NotificationUpdateCreatorI() {
            @Override
            public void isNotMandatory() {
            }

            @Override
            public void onClick(int which) {

            }
        }));
        builder.setDownloadWorker(OkhttpDownloadWorker.class);
        builder.check();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so that unregistering an instance that was never registered does not throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbindService(conn);
        // An exception from cancel is printed and does not stop onDestroy.
        try {
            timer.cancel();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms exit. For example, a press at t=0 shows the toast, a
            // press at t=1500 finishes, but a press at t=2500 only shows the toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back press, so the default finish never runs from here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showResult(String res) {
        // A null result leaves the saved push id unchanged.
        if (res != null) {
            SpUtil.getInstance(this).putString("getuiId", res);
        }
    }

    @Override
    public void unreadQuantity(int results) {
        // -1 is shown as an empty badge (0). Other negative values leave the badge as it was.
        if (results == -1) {
            BadgeUtil.showBubble(this, 0);
        } else if (results >= 0) {
            BadgeUtil.showBubble(this, results);
        }
    }

    @Override
    public void numberAnnouncement(int results) {
        // -1 stores 0. Other negative values keep the stored count, but the red dot is still
        // refreshed and the login flag still cleared.
        if (results == -1) {
            HomeRequestField.setNumberOfAnnouncements(this, 0);
        } else if (results >= 0) {
            HomeRequestField.setNumberOfAnnouncements(this, results);
        }
        homeAnnouncementRedDot();
        LoginRequestField.setJustLogged(getContext(), false);
    }

    @Override
    public void numberGetnewread(int results) {
        // Same mapping as numberAnnouncement: -1 stores 0, and other negatives keep the previous
        // value.
        if (results == -1) {
            HomeRequestField.setNumbernumberGetnewread(this, 0);
        } else if (results >= 0) {
            HomeRequestField.setNumbernumberGetnewread(this, results);
        }
        homeNumbernumberGetnewread();
        LoginRequestField.setJustLogged(getContext(), false);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        homeAnnouncementRedDot();
        homeNumbernumberGetnewread();

        if (gtid == null) {
            gtid = PushManager.getInstance().getClientid(getApplicationContext());
            if (gtid != null) {
                Log.d("zero","binding: 绑定个推");
                bindingGTPresenter.bindingGT(gtid);
            }
        }

    }

    public void homeAnnouncementRedDot() {
        // Any exception while updating the home fragment is printed, and the red dot keeps its
        // previous state.
        try {
            if (HomeRequestField.getNumberOfAnnouncements(this) > 0) {
                homeFragment.announcementRedDot(true);
            } else {
                homeFragment.announcementRedDot(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void homeNumbernumberGetnewread() {
        // Same guard as homeAnnouncementRedDot: a count above 0 shows the dot, and 0 or less hides
        // it.
        try {
            if (HomeRequestField.getNumbernumberGetnewread(this) > 0) {
                homeFragment.numbernumberGetnewread(true);
            } else {
                homeFragment.numbernumberGetnewread(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds a CustomerFragment whose "type" argument is 0.
     */
    public CustomerFragment newInstance() {
        CustomerFragment fragment = new CustomerFragment();
        Bundle args = new Bundle();
        args.putInt("type", 0);
        fragment.setArguments(args);
        return fragment;
    }
}
