package com.prisanor.FeiNuoAgent.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.home.ViewPagerAdapter;
import com.prisanor.FeiNuoAgent.bean.ProjectDynamicBean;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.contract.AnnouncementContract;
import com.prisanor.FeiNuoAgent.request.contract.HomeActivityContract;
import com.prisanor.FeiNuoAgent.request.entity.AnnouncementDetails;
import com.prisanor.FeiNuoAgent.request.entity.Anouncment;
import com.prisanor.FeiNuoAgent.request.entity.Selectprojectpage;
import com.prisanor.FeiNuoAgent.request.entity.Selectslideshow;
import com.prisanor.FeiNuoAgent.request.entity.ShareProject;
import com.prisanor.FeiNuoAgent.request.presenter.AnnouncementPresenter;
import com.prisanor.FeiNuoAgent.request.presenter.HomeActivityPresenter;
import com.prisanor.FeiNuoAgent.utils.GlideImageLoader;
import com.prisanor.FeiNuoAgent.utils.MyDialog;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.DynamicDetailsActivity;
import com.prisanor.FeiNuoAgent.view.activity.H5WashingCarActivity;
import com.prisanor.FeiNuoAgent.view.activity.IntroMainActivity;
import com.prisanor.FeiNuoAgent.view.activity.announcement.AnnouncementDetailsActivity;
import com.prisanor.FeiNuoAgent.view.activity.event.HomeAppStateEvent;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.freeTravel.FreeTravelActivity;
import com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.tasting.TastingReportActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.prisanor.FeiNuoAgent.view.message.MessageActivity;
import com.prisanor.FeiNuoAgent.widget.AutoScrollTextView;
import com.prisanor.FeiNuoAgent.widget.MyTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.melbenia.utils.app.BadgeUtil;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 *  首页
 */

public class HomeFragment extends BaseFragment implements HomeActivityContract.View, AnnouncementContract.View {


    private ViewPagerAdapter vpAdapter;
    private HomeActivityPresenter homeActivityPresenter;
    List<Selectslideshow> selectslideshows;
    private ImageView mIv, mIvAnnouncement, message, mIvIntroduce, redIcon;
    private ImageView mIvAnnouncementRedIcon, mIv_promotion;
    private TextView mTv;
    private LinearLayout mRle, autoScrollLinearLayout;
    private TabLayout mToolbarTab;
    public ViewPager mMainVpContainer;
    private SmartRefreshLayout rlRefresh;
    String[] tabs = {"品鉴会", "自由行"};
    private List<Selectprojectpage> selectprojectpages;
    private FloatingActionButton mIfab;//创建项目
    private Anouncment anouncment;
    private AnnouncementPresenter writeMessagePresenter;
    private int tabposition = 0;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View mRootView) {
        this.mRootView = mRootView;
        rlRefresh = (SmartRefreshLayout) mRootView.findViewById(R.id.rlRefresh);
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getdata();
                // Runs on pull-to-refresh. The announcement is fetched again and only the child
                // page of the currently selected tab (0 or 1, tracked through tabposition) is
                // asked to reload. If vpAdapter is still null, only the announcement is fetched.
                if (vpAdapter != null) switch (tabposition) {
                    case 0:
                        vpAdapter.getTastingFrament().refresh();
                        break;
                    case 1:
                        vpAdapter.getTastingFramentone().refresh();
                        break;
                }
            }
        });
        getdata();
        setTab();
        EventBus.getDefault().register(this);
    }

    /**
     * Builds new presenters on every call, including each pull-to-refresh, so only the latest
     * instances receive callbacks. Only the announcement is requested here. The slideshow request
     * is made later from getnotice, so banner data always comes after the notice reply.
     */
    private void getdata() {
        homeActivityPresenter = new HomeActivityPresenter(getActivity(), this);
        writeMessagePresenter = new AnnouncementPresenter(getActivity(), this);
        writeMessagePresenter.getnotice(1);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    private Banner mBanner;
    public void assignViews() {
        message = (ImageView) mRootView.findViewById(R.id.message);
        redIcon = (ImageView) mRootView.findViewById(R.id.redIcon);
        mIvIntroduce = (ImageView) mRootView.findViewById(R.id.iv_introduce);
        mIfab = (FloatingActionButton) mRootView.findViewById(R.id.fab);
        mBanner = (Banner) mRootView.findViewById(R.id.banner);
        mBanner.isAutoPlay(true);
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(6);
        mIv_promotion = (ImageView) mRootView.findViewById(R.id.iv_promotion);

        autoScrollLinearLayout = (LinearLayout) mRootView.findViewById(R.id.LinearLayoutNotice);
        autoScrollTextView = (AutoScrollTextView) mRootView.findViewById(R.id.TextViewNotice);
        // The notice strip is shown only for user type 1 when an announcement list was stored. It
        // stays hidden if the first entry is already read (onread == 1). getnotice stores
        // anouncment only when its list is non-empty, which is what keeps get(0) in range here.
        if (HomeRequestField.getUserType(getContext()) == 1) {
            if (anouncment != null) {
                if (anouncment.getList().get(0).getOnread() == 1) autoScrollLinearLayout.setVisibility(View.GONE);
                else  {
                    LoggerUtil.i(anouncment.getList().get(0).getTitle());
                    autoScrollTextView.setText(anouncment.getList().get(0).getTitle());
                    autoScrollLinearLayout.setVisibility(View.VISIBLE);
                }
                // Scrolling is started even when the strip is hidden because the first notice has
                // been read.
                autoScrollTextView.init(getActivity().getWindowManager());
                autoScrollTextView.startScroll();
            } else autoScrollLinearLayout.setVisibility(View.GONE);
        } else autoScrollLinearLayout.setVisibility(View.GONE);

        // Assumes the click position indexes into selectslideshows. That holds only while the
        // banner images were built from that same list in selectslideshow. Empty or null links are
        // ignored.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (selectslideshows.get(position).getLink() != null && !selectslideshows.get(position).getLink().equals("")){
                    Intent intent = new Intent(getActivity(), H5WashingCarActivity.class );
                    intent.putExtra("url", selectslideshows.get(position).getLink());
                    startActivity(intent);
                }
            }
        });
        message.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Two layers of double-click filtering apply: the listener itself and
                // FastClickUtils. Opening messages clears the persisted "redState" flag so the dot
                // stays hidden after a restart.
                if (!FastClickUtil.isFastClick()) {
                    redIcon.setVisibility(View.GONE);
                    SpUtil.getInstance(getActivity()).putBoolean("redState", false);
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                }
            }
        });
        mIvIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //渠道端介绍
                ProjectDynamicBean projectDynamicBean = new ProjectDynamicBean(
                        null,
                        null,
                        "",
                        "<p>菲诺旅居渠道端是专为合伙人服务的APP，顺应互联网流量红利的周期发展，通过分享和裂变的方式，让您赶上最后的流量红利。</p >" +
                                "<p>在渠道端中合伙人可以直接分享链接到朋友圈让目标用户直接预约，并且可以随时查看用户当前的预约与买房状态，渠道端还可针对合伙人进行线上培训，提升合伙人的专业性，使合伙人能更快更精准的找到用户。</p > ");

                Intent intent = new Intent(getActivity(), DynamicDetailsActivity.class);//新闻详情
                intent.putExtra("projectDynamicBean", projectDynamicBean);//项目动态实体
                intent.putExtra("page", "菲诺旅居");
                startActivity(intent);
            }
        });
        // The notice strip and its text view use the same handler. A tap requests the details of
        // the first notice, and the reply arrives in getidnotice. Users of any type other than 1
        // get a "no permission" toast instead.
        autoScrollLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HomeRequestField.getUserType(getActivity()) == 1) {
                    if (anouncment != null && anouncment.getList().size() > 0)
                        writeMessagePresenter.getidnotice(anouncment.getList().get(0).getId());
                } else {
                    ToastUtils.showToast("无权限");
                }
            }
        });
        autoScrollTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HomeRequestField.getUserType(getActivity()) == 1) {
                    if (anouncment != null  && anouncment.getList().size() > 0)
                        writeMessagePresenter.getidnotice(anouncment.getList().get(0).getId());
                } else ToastUtils.showToast("无权限");
            }
        });
        mIfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialog.showHomeSelection(getActivity(), new MyDialog.Recognition() {
                    @Override
                    public void status(int statu) {
                        // 0 and 1 match the order of tabs ("品鉴会", "自由行"). Any other value is
                        // ignored.
                        switch (statu) {
                            case 0:
                                //品鉴会
                                Intent intent = new Intent(getActivity(), TastingReportActivity.class);
                                startActivity(intent);
                                break;
                            case 1:
                                //自由行
                                Intent intent1 = new Intent(getActivity(), FreeTravelActivity.class);
                                startActivity(intent1);
                                break;
                        }
                    }
                });
            }
        });
        mIv_promotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IntroMainActivity.class);
                startActivity(intent);
            }
        });
    }

    public void setTab() {

        mToolbarTab = (TabLayout) mRootView.findViewById(R.id.toolbar_tab);
        mMainVpContainer = (ViewPager) mRootView.findViewById(R.id.main_vp_container);
        // Clears existing tabs first so a repeated call does not add tabs twice.
        mToolbarTab.removeAllTabs();
        //添加tab

        MyTabLayout.addView(getActivity(), mToolbarTab, tabs[0]);
        MyTabLayout.addView(getActivity(), mToolbarTab, tabs[1]);
        // Uses the activity's fragment manager, not the child fragment manager, so the pages are
        // tied to the activity's lifecycle.
        vpAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager(), getActivity(), tabs);
        mMainVpContainer.setAdapter(vpAdapter);
        mMainVpContainer.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mToolbarTab));
        //tabLayout切换
        MyTabLayout.setTabSelectedsStyle(getActivity(), mToolbarTab, mMainVpContainer, new MyTabLayout.ITabLayout() {
            @Override
            public void getPosition(int position) {
                // Remembers the selected tab so pull-to-refresh can reload the matching page.
                tabposition = position;
            }
        });

    }

    @Override
    public void concealDialog() {
    }


    private List<String> images;

    @Override
    public void selectslideshow(List<Selectslideshow> datas) {
        // A null list leaves the banner and selectslideshows unchanged, so the click handler
        // indexes the list the banner shows. Delay: 5 * 1000 = 5000 ms between slides.
        if (datas != null) {
            selectslideshows = datas;
            images = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                images.add(datas.get(i).getImg());
            }
            mBanner.setDelayTime(5 * 1000);
            mBanner.setImageLoader(new GlideImageLoader());
            mBanner.setImages(images);
            //banner设置方法全部调用完毕时最后调用
            mBanner.start();
        }
    }

    @Override
    public void selectprojectpage(List<Selectprojectpage> datas) {
    }

    private AutoScrollTextView autoScrollTextView;
    //公告
    @Override
    public void getnotice(Anouncment anouncment) {
        // An empty or null reply keeps the previously stored announcement rather than clearing it.
        // This keeps the get(0) calls elsewhere valid.
        if (anouncment != null && anouncment.getList().size() > 0)
            this.anouncment = anouncment;
        // assignViews runs on every notice reply, so all click listeners are bound again each
        // time. The views stay unbound until the first reply arrives.
        assignViews();
        homeActivityPresenter.selectslideshow();
        // The dot follows only the persisted message flag here. The announcement count is checked
        // in binding and announcementRedDot.
        if (SpUtil.getInstance(getActivity()).getBoolean("redState", false)) redIcon.setVisibility(View.VISIBLE);
        else redIcon.setVisibility(View.GONE);
        rlRefresh.finishRefresh();
    }

    //未读短信
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void binding(HomeAppStateEvent event) {
        // Reading SharedPreferences and views can throw if the fragment is detached while events
        // still arrive. The catch keeps such an event from crashing the app.
        Log.d("zero", "binding: HomeFragment- event=" + event.getRead_num() + " num=" + event.getStatus());
        try {
            // Status 1 marks unread messages and status 2 marks a new announcement. Both feed the
            // same dot, which is shown if either condition holds.
            if (event.getStatus() == 1)
                SpUtil.getInstance(getActivity()).putBoolean("redState", true);
            else if (event.getStatus() == 2)
                HomeRequestField.setNumberOfAnnouncements(getContext(), 1);
            if (SpUtil.getInstance(getActivity()).getBoolean("redState", false) || HomeRequestField.getNumberOfAnnouncements(getActivity()) > 0) {
                redIcon.setVisibility(View.VISIBLE);

            } else {
                redIcon.setVisibility(View.GONE);
            }
            // The launcher badge is updated with read_num no matter what the status is.
            BadgeUtil.showBubble(getActivity(), event.getRead_num());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //公告小红点
    public void announcementRedDot(boolean redDot) {
        if (HomeRequestField.getNumberOfAnnouncements(getActivity()) > 0)
            redIcon.setVisibility(View.VISIBLE);
        else
            redIcon.setVisibility(View.GONE);
    }

    //未读信息
    public void numbernumberGetnewread(boolean number) {

        if (SpUtil.getInstance(getActivity()).getBoolean("redState", false))
            redIcon.setVisibility(View.VISIBLE);
        else
            redIcon.setVisibility(View.GONE);
    }

    //首页公告小红点
    public void homeAnnouncementRedDot() {
        // The value returned here is discarded.
        HomeRequestField.getNumbernumberGetnewread(getContext());

    }

    //首页未读信息
    public void homeNumbernumberGetnewread() {
        HomeRequestField.getNumberOfAnnouncements(getContext());
    }

    //公告
    @Override
    public void getidnotice(AnnouncementDetails data) {
        // The notice strip is hidden as soon as the details open. The id sent is the first stored
        // notice, the same one requested in the click handler.
        if (data != null) {
            autoScrollLinearLayout.setVisibility(View.GONE);
            Intent intent = new Intent(getContext(), AnnouncementDetailsActivity.class);
            intent.putExtra("id", anouncment.getList().get(0).getId());
            intent.putExtra("announcementDetails", data);
            startActivity(intent);
        }
    }

    @Override
    public void get_project_img_list(List<ShareProject> datas) {

    }

    @Override
    public void showDialog() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first because initView may not have run, and unregistering an object that was
        // never registered throws.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

}
