/*
 * Shows one project's detail page: a picture banner, text blocks, comments, referral steps,
 * renderings, house types, a video, location features and one project update. onCreate asks
 * ProjectDetailsPresenter for the project details. Only a non-null answer runs getdata,
 * assignViews and setListe, in that order, to build the data lists, bind the views and attach
 * adapters to those lists. After that, six section requests are sent. Each section callback
 * refills the list its adapter already holds and calls notifyDataSetChanged, so adapters and lists
 * must stay the same objects. Pull-to-refresh and a broadcast rerun the details or comment
 * request, and click handlers open sub-pages with intent extras.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ImageAppreciationAdapter;
import com.prisanor.FeiNuoAgent.adapter.LocationCompleteSetAdapter;
import com.prisanor.FeiNuoAgent.adapter.ProjectDynamicAdapter;
import com.prisanor.FeiNuoAgent.adapter.SelectCommentsAdapter;
import com.prisanor.FeiNuoAgent.adapter.SoldFamilyAdapter;
import com.prisanor.FeiNuoAgent.adapter.TheRulesAdapter;
import com.prisanor.FeiNuoAgent.bean.ImageAppreciationBean;
import com.prisanor.FeiNuoAgent.bean.LocationCompleteSetBean;
import com.prisanor.FeiNuoAgent.bean.PickItemBean;
import com.prisanor.FeiNuoAgent.bean.ProjectBriefBean;
import com.prisanor.FeiNuoAgent.bean.ProjectDynamicBean;
import com.prisanor.FeiNuoAgent.bean.SelectCommentsBean;
import com.prisanor.FeiNuoAgent.bean.SoldFamilyBean;
import com.prisanor.FeiNuoAgent.bean.TheRulesBean;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.HomeUrlConfig;
import com.prisanor.FeiNuoAgent.request.contract.ProjectDetailsContract;
import com.prisanor.FeiNuoAgent.request.entity.ProjectDetails;
import com.prisanor.FeiNuoAgent.request.entity.Selecthousetype;
import com.prisanor.FeiNuoAgent.request.entity.Selectrendering;
import com.prisanor.FeiNuoAgent.request.entity.Selecttrends;
import com.prisanor.FeiNuoAgent.request.entity.Selectvideo;
import com.prisanor.FeiNuoAgent.request.entity.Selectzonebit;
import com.prisanor.FeiNuoAgent.request.entity.TypeMassage;
import com.prisanor.FeiNuoAgent.request.presenter.ProjectDetailsPresenter;
import com.prisanor.FeiNuoAgent.utils.DetailsGlideImageLoader;
import com.prisanor.FeiNuoAgent.utils.ShareDialogUtils;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.img.ImageAppreciationActivity;
import com.prisanor.FeiNuoAgent.view.activity.img.LookBigPicActivity;
import com.prisanor.FeiNuoAgent.view.activity.img.SoldFamilyActivity;
import com.prisanor.FeiNuoAgent.view.activity.img.SoldFamilyVigPicActivity;
import com.prisanor.FeiNuoAgent.view.activity.video.MyStandardGSYVideoPlayer;
import com.prisanor.FeiNuoAgent.view.activity.video.VideoAppreciationActivity;
import com.prisanor.FeiNuoAgent.view.activity.video.WatchTheVideoActivity;
import com.prisanor.FeiNuoAgent.view.fragment.details.EmptyFragment;
import com.prisanor.FeiNuoAgent.widget.AlignTextView;
import com.prisanor.FeiNuoAgent.widget.MajicIndicatorScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.youth.banner.Banner;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import com.melbenia.utils.view.BitmapUtil;
import com.melbenia.view.RoundLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;
import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

/**
 * 项目详情
 */

public class ProjectDetailsActivity extends HomeBaseActivity implements View.OnClickListener, ProjectDetailsContract.View {
    /**
     * Placeholder views inside the empty-state layout. projectdetile puts the load-error or
     * no-data icon and text into mIv and mTv when the details answer is null.
     */
    private ImageView mIv;
    private TextView mTv;
    private Banner mBanner;
    private ImageView mIvProjectBrief;
    private AlignTextView mTvProjectBrief;
    private AlignTextView mTvSellingPoint;
    private RecyclerView mRvProjectBrief;
    private TextView mTvSelectComments;
    private ImageView mIvSelectComments;
    private RecyclerView mRvSelectComments;
    private TextView mTvrReferComments;
    private ImageView mIvTheRules;
    private RecyclerView mRvTheRules;
    private ImageView mIvImageAppreciation;
    private RecyclerView mRvImageAppreciation;
    private ImageView mIvSoldFamily;
    private RecyclerView mRvSoldFamily;
    private ImageView mIvVideoAppreciation;
    private MyStandardGSYVideoPlayer mVideo;
    private TextView mTvVideoTitle;
    private ImageView mIvVideo;
    private ImageView mIvLocationCompleteSet;
    private RecyclerView mRvLocationCompleteSet;
    private RecyclerView mRvLocationCompleteSetDetails;
    private ImageView mIvProjectDynamic;
    private RecyclerView mRvProjectDynamic;
    private Button mBtnShare;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private MajicIndicatorScrollView majicScrollVeiw;
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout2;
    private LinearLayout linearLayout3;
    private LinearLayout linearLayout4;
    private LinearLayout linearLayout5;
    private LinearLayout linearLayout6;
    private LinearLayout linearLayout7;
    private LinearLayout linearLayout8;
    private LinearLayout llRulesIsShow;
    private ProjectDetailsPresenter projectDetailsPresenter;
    private LinearLayout ll_top;
    private RelativeLayout rl_video;
    private ProjectDetails projectDetails;
    private AlignTextView mTvReceptionProcess;
    private ImageView mIvReceptionProcess;
    /**
     * Banner image URLs, copied from the project's picture array in getdata and handed to the
     * banner in assignViews before it starts.
     */
    private List<String> images;
    private TextView mTvTime;
    private List<ProjectBriefBean> projectBriefBeans;
    private ArrayList<TheRulesBean> theRulesBeans;
    ImageAppreciationAdapter imageAppreciationAdapter;
    private ArrayList<ImageAppreciationBean> imageAppreciationBeans;
    private ArrayList<SoldFamilyBean> soldFamilyBeans;
    private List<LocationCompleteSetBean> locationCompleteSetBeans;
    private ArrayList<ProjectDynamicBean> projectDynamicBeans;
    private ArrayList<SelectCommentsBean> selectCommentss;
    private ProjectDynamicAdapter projectDynamicAdapter;
    private ProjectDynamicAdapter locationSupportingArticleAdapter;
    private ArrayList<ProjectDynamicBean> locationSupportingArticle;
    SelectCommentsAdapter selectCommentsAdapter;
    LocationCompleteSetAdapter locationCompleteSetAdapter;
    /**
     * Full comment list from the last typemassage callback. The section shows only its first
     * numberOfComments entries, and the load-more click rebuilds the shown list from it.
     */
    private List<TypeMassage> typeMassages;
    SoldFamilyAdapter soldFamilyAdapter;
    private OrientationUtils orientationUtils;
    private BroadcastReceivers broadcastReceivers;
    /**
     * Project tags joined with a separator in getdata and shown as the selling-point line in
     * setListe.
     */
    private StringBuffer stringBuffer;
    private LinearLayout llLoadMore;
    private RelativeLayout rlEmpty;
    private SmartRefreshLayout rlRefresh;
    private ArrayList<String> mTitleList = new ArrayList<>();
    /**
     * Seven section titles. Each getdata call copies each title into mTitleList and adds one
     * EmptyFragment per title to mFragments.
     */
    private String[] mTitles = {"项目简介", "精选评论", "老带新规则", "图片赏析", "视频欣赏", "区位配套", "项目动态"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private boolean isFirstOnMeasure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details);
        ((RoundLayout) findViewById(R.id.root)).setRadius(15);
        // The presenter gets this activity both as its context and as the view that receives every
        // callback below.
        projectDetailsPresenter = new ProjectDetailsPresenter(this, this);
        rlRefresh = (SmartRefreshLayout) findViewById(R.id.rlRefresh);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        mIv = (ImageView) findViewById(R.id.iv);
        mTv = (TextView) findViewById(R.id.tv);
        // The empty-state layout starts hidden. Only projectdetile shows it, when the details come
        // back null.
        rlEmpty.setVisibility(View.GONE);
        // Pulling to refresh re-sends only the details request. A non-null answer then rebuilds
        // the lists, rebinds the views and re-sends the six section requests, and projectdetile
        // ends the refresh animation in both outcomes.
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                projectDetailsPresenter.projectdetile(HomeRequestField.getProjectId(ProjectDetailsActivity.this));
            }
        });
        // First load. Nothing else on the page is bound until this answer reaches projectdetile,
        // so fields such as mVideo, llLoadMore and the adapters stay null until then.
        projectDetailsPresenter.projectdetile(HomeRequestField.getProjectId(this));
        broadcastReceivers = new BroadcastReceivers();
        // The receiver stays registered until onDestroy. A broadcast on this action whose
        // refreshTheComments extra is anything other than -1 reloads the comments.
        registerReceiver(broadcastReceivers, new IntentFilter("COM.FTH.FEINUOOWNER.PROJECTDETAILS"));
    }

    /**
     * Builds the data the adapters will hold. It needs projectDetails already set, which
     * projectdetile does just before calling it, and it reads pickItemBean from the launching
     * intent for assignViews, onClick and sharing. Each call allocates new, empty section lists,
     * so the section callbacks, which only arrive after these requests are sent, fill fresh lists
     * rather than ones from an earlier load.
     */
    private void getdata() {
        pickItemBean = (PickItemBean) getIntent().getSerializableExtra("pickItemBean");
        for (int i = 0; i < mTitles.length; i++) {
            mTitleList.add(mTitles[i]);
            mFragments.add(new EmptyFragment());
        }
        //设置轮播数据
        String[] listpicture = projectDetails.getListpicture();
        // One banner URL per entry of the picture array, kept in the same order.
        images = new ArrayList<>();
        for (int i = 0; i < listpicture.length; i++) {
            images.add(listpicture[i]);
        }
        String[] list = projectDetails.getList();
        stringBuffer = new StringBuffer();
        projectBriefBeans = new ArrayList<>();
        // Puts the separator between tags but not after the last one: for tags {"A","B","C"} the
        // buffer ends as "A  |  B  |  C". Each tag also becomes one ProjectBriefBean.
        for (int i = 0; i < list.length; i++) {
            if (i == list.length - 1) {
                stringBuffer.append(list[i]);
            } else {
                stringBuffer.append(list[i] + "  |  ");
            }
            projectBriefBeans.add(new ProjectBriefBean(list[i]));
        }
        selectCommentss = new ArrayList<>();
        // The four referral steps are fixed here rather than loaded. setListe shows them in a
        // four-column grid, so they always fill exactly one row.
        theRulesBeans = new ArrayList<>();
        theRulesBeans.add(new TheRulesBean("分享客户"));
        theRulesBeans.add(new TheRulesBean("平台跟进"));
        theRulesBeans.add(new TheRulesBean("客户成交"));
        theRulesBeans.add(new TheRulesBean("获得佣金"));
        // These start empty. selectrendering, selecthousetype, selectzonebit and selecttrends fill
        // them when their answers return, and typemassage fills selectCommentss.
        imageAppreciationBeans = new ArrayList<>();
        soldFamilyBeans = new ArrayList<>();
        locationCompleteSetBeans = new ArrayList<>();
        locationSupportingArticle = new ArrayList<>();
        projectDynamicBeans = new ArrayList<>();
    }

    /**
     * Looks up and configures every view. It must run after getdata, because the text truncation
     * reads projectDetails and pickItemBean and the banner is given the images list built there.
     * Because it only runs from a non-null details callback, the view fields it sets stay null
     * until the first successful load.
     */
    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvTitle.setText("项目详情");
        mTvRight.setText("分销规则");
        // The distribution-rules text button is hidden, while onClick still routes its id,
        // together with the rules icon, to TheRulesActivity.
        mTvRight.setVisibility(View.GONE);
        mIvBack.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        majicScrollVeiw = (MajicIndicatorScrollView) findViewById(R.id.scrollview);
        linearLayout1 = (LinearLayout) findViewById(R.id.ll1);
        linearLayout2 = (LinearLayout) findViewById(R.id.ll2);
        linearLayout3 = (LinearLayout) findViewById(R.id.ll3);
        linearLayout4 = (LinearLayout) findViewById(R.id.ll4);
        linearLayout5 = (LinearLayout) findViewById(R.id.ll5);
        linearLayout6 = (LinearLayout) findViewById(R.id.ll6);
        linearLayout7 = (LinearLayout) findViewById(R.id.ll7);
        linearLayout8 = (LinearLayout) findViewById(R.id.ll8);
        llRulesIsShow = (LinearLayout) findViewById(R.id.ll_rules_is_show);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        // The video block stays hidden until selectvideo receives at least one video.
        rl_video.setVisibility(View.GONE);
        mBanner = (Banner) findViewById(R.id.banner);
        mIvProjectBrief = (ImageView) findViewById(R.id.iv_project_brief);
        mIvProjectBrief.setOnClickListener(this);
        mTvProjectBrief = (AlignTextView) findViewById(R.id.tv_project_brief);
        // Introductions longer than 75 characters are cut to their first 75 plus "...". An
        // 80-character text shows 75 characters and the ellipsis, while one of exactly 75 is shown
        // whole. The full text is reached through the project brief page opened by the icon.
        if (projectDetails.getFthProject().getIntroduction().length() > 75) {
            mTvProjectBrief.setText(projectDetails.getFthProject().getIntroduction().substring(0, 75) + "...");
        } else {
            mTvProjectBrief.setText(projectDetails.getFthProject().getIntroduction());
        }
        mTvSellingPoint = (AlignTextView) findViewById(R.id.tv_selling_point);
        //接待流程
        mIvReceptionProcess = (ImageView) findViewById(R.id.iv_reception_process);
        mIvReceptionProcess.setOnClickListener(this);
        mTvReceptionProcess = (AlignTextView) findViewById(R.id.tv_reception_process);
        // Same 75-character cut for the reception process, which comes from pickItemBean rather
        // than from the project details.
        if (pickItemBean.getReception_process().length() > 75) {
            mTvReceptionProcess.setText(pickItemBean.getReception_process().substring(0, 75) + "...");
        } else {
            mTvReceptionProcess.setText(pickItemBean.getReception_process());
        }
        mRvProjectBrief = (RecyclerView) findViewById(R.id.rv_project_brief);
        // Nested scrolling is turned off on each list so the outer scroll view alone scrolls the
        // page and the lists lay out at full height inside it.
        mRvProjectBrief.setNestedScrollingEnabled(false);
        mTvSelectComments = (TextView) findViewById(R.id.tv_select_comments);
        mTvSelectComments.setOnClickListener(this);
        mIvSelectComments = (ImageView) findViewById(R.id.iv_select_comments);
        mIvSelectComments.setOnClickListener(this);
        mRvSelectComments = (RecyclerView) findViewById(R.id.rv_select_comments);
        mRvSelectComments.setNestedScrollingEnabled(false);
        mTvrReferComments = (TextView) findViewById(R.id.tv_refer_commission);
        mIvTheRules = (ImageView) findViewById(R.id.iv_the_rules);
        mIvTheRules.setOnClickListener(this);
        mRvTheRules = (RecyclerView) findViewById(R.id.rv_the_rules);
        mRvTheRules.setNestedScrollingEnabled(false);
        mIvImageAppreciation = (ImageView) findViewById(R.id.iv_image_appreciation);
        mIvImageAppreciation.setOnClickListener(this);
        mRvImageAppreciation = (RecyclerView) findViewById(R.id.rv_image_appreciation);
        mRvImageAppreciation.setNestedScrollingEnabled(false);
        mIvSoldFamily = (ImageView) findViewById(R.id.iv_sold_family);
        mIvSoldFamily.setOnClickListener(this);
        mRvSoldFamily = (RecyclerView) findViewById(R.id.rv_sold_family);
        mRvSoldFamily.setNestedScrollingEnabled(false);
        mIvVideoAppreciation = (ImageView) findViewById(R.id.iv_video_appreciation);
        mIvVideoAppreciation.setOnClickListener(this);
        mVideo = (MyStandardGSYVideoPlayer) findViewById(R.id.video);
        mTvVideoTitle = (TextView) findViewById(R.id.tv_video_title);
        mIvVideo = (ImageView) findViewById(R.id.iv_video);
        mIvVideo.setVisibility(View.GONE);
        mIvVideo.setOnClickListener(this);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mIvLocationCompleteSet = (ImageView) findViewById(R.id.iv_location_complete_set);
        mIvLocationCompleteSet.setOnClickListener(this);
        mRvLocationCompleteSet = (RecyclerView) findViewById(R.id.rv_location_complete_set);
        mRvLocationCompleteSet.setNestedScrollingEnabled(false);
        mRvLocationCompleteSetDetails = (RecyclerView) findViewById(R.id.rv_location_complete_set_details);
        mRvLocationCompleteSetDetails.setNestedScrollingEnabled(false);
        mIvProjectDynamic = (ImageView) findViewById(R.id.iv_project_dynamic);
        mIvProjectDynamic.setOnClickListener(this);
        mRvProjectDynamic = (RecyclerView) findViewById(R.id.rv_project_dynamic);
        mRvProjectDynamic.setNestedScrollingEnabled(false);
        llLoadMore = (LinearLayout) findViewById(R.id.ll_load_more);
        // Load more starts hidden. typemassage shows it only when more comments exist than the
        // current limit displays.
        llLoadMore.setVisibility(View.GONE);
        llLoadMore.setOnClickListener(this);
        mBtnShare = (Button) findViewById(R.id.btn_share);
        mBtnShare.setOnClickListener(this);
        // The banner loads each URL in images through DetailsGlideImageLoader and plays
        // automatically. start() is called last, after the loader and the image list are in place.
        mBanner.setImageLoader(new DetailsGlideImageLoader());
        mBanner.isAutoPlay(true);//是否自动轮播
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(6);
        mBanner.setImages(images);
        mBanner.start();
    }

    /**
     * Attaches layout managers, adapters and item listeners. It must follow getdata and
     * assignViews, because each adapter is built over a list created in getdata and placed into a
     * view found in assignViews. The section callbacks later only call notifyDataSetChanged, so
     * they rely on each adapter still holding exactly these list objects.
     */
    private void setListe() {
        mTvSellingPoint.setText(stringBuffer.toString());
        mRvSelectComments.setLayoutManager(new LinearLayoutManager(this));
        selectCommentsAdapter = new SelectCommentsAdapter(this, selectCommentss, R.layout.item_select_comments);
        mRvSelectComments.setAdapter(selectCommentsAdapter);
        // Four columns, matching the four fixed referral steps.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRvTheRules.setLayoutManager(manager);
        TheRulesAdapter theRulesAdapter = new TheRulesAdapter(this, theRulesBeans, R.layout.item_the_rules);
        mRvTheRules.setAdapter(theRulesAdapter);
        // A one-row grid laid out horizontally, so the renderings scroll sideways. The house-type
        // grid below uses the same arrangement.
        GridLayoutManager lmManager = new GridLayoutManager(this, 1);
        lmManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mRvImageAppreciation.setLayoutManager(lmManager);
        imageAppreciationAdapter = new ImageAppreciationAdapter(this, imageAppreciationBeans, R.layout.item_image_appreciation);
        mRvImageAppreciation.setAdapter(imageAppreciationAdapter);
        // Tapping a rendering opens the large-picture viewer at the tapped position with the full
        // rendering list. The shared MyApplication.pivIsOpen flag is set before starting the
        // viewer, so further taps start nothing while it stays set; this class sets the flag but
        // does not clear it.
        imageAppreciationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.root:
                        if (!MyApplication.pivIsOpen) {
                            MyApplication.pivIsOpen = true;
                            Intent intent = new Intent(ProjectDetailsActivity.this, LookBigPicActivity.class);
                            // The viewer receives the whole list plus the tapped index, with the
                            // save and local flags off and the local-capacity flag on.
                            intent.putExtra("look_img_big_one", imageAppreciationBeans);
                            intent.putExtra("img_big_pic_subscript", position);
                            intent.putExtra("img_big_pic_save", false);
                            intent.putExtra("img_big_pic_local", false);
                            intent.putExtra("img_big_pic_local_capacity", true);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        GridLayoutManager lmManager2 = new GridLayoutManager(this, 1);
        lmManager2.setOrientation(GridLayoutManager.HORIZONTAL);
        mRvSoldFamily.setLayoutManager(lmManager2);
        soldFamilyAdapter = new SoldFamilyAdapter(this, soldFamilyBeans, R.layout.item_sold_family);
        mRvSoldFamily.setAdapter(soldFamilyAdapter);
        // House-type taps go through the same flag gate but open SoldFamilyVigPicActivity, passing
        // the house-type list under its own key.
        soldFamilyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.root:
                        if (!MyApplication.pivIsOpen) {
                            MyApplication.pivIsOpen = true;
                            Intent intent = new Intent(ProjectDetailsActivity.this, SoldFamilyVigPicActivity.class);
                            intent.putExtra("look_img_big_two", soldFamilyBeans);
                            intent.putExtra("img_big_pic_subscript", position);
                            intent.putExtra("img_big_pic_save", false);
                            intent.putExtra("img_big_pic_local", false);
                            intent.putExtra("img_big_pic_local_capacity", true);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Three-column grid of the feature category labels that selectzonebit builds.
        GridLayoutManager lmManager3 = new GridLayoutManager(this, 3);
        lmManager3.setOrientation(GridLayoutManager.VERTICAL);
        mRvLocationCompleteSet.setLayoutManager(lmManager3);
        locationCompleteSetAdapter = new LocationCompleteSetAdapter(this, locationCompleteSetBeans, R.layout.item_project_brief);
        mRvLocationCompleteSet.setAdapter(locationCompleteSetAdapter);
        // A tapped label passes its position and the whole zone list. The position counts labels,
        // and selectzonebit adds no label for types outside 1 to 6. For zone types {1, 9, 3} the
        // labels are the type-1 and type-3 ones, and tapping the second passes position 1, which
        // in the zone list is the type-9 entry.
        locationCompleteSetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.root:
                        Intent intent = new Intent(ProjectDetailsActivity.this, LocationCompleteSetActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("selectzonebits", selectzonebits);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        mRvLocationCompleteSetDetails.setLayoutManager(new LinearLayoutManager(this));
        // The location article reuses ProjectDynamicAdapter and the update item layout, and holds
        // at most one entry built from the first zone.
        locationSupportingArticleAdapter = new ProjectDynamicAdapter(this, locationSupportingArticle, R.layout.item_project_dynamic);
        mRvLocationCompleteSetDetails.setAdapter(locationSupportingArticleAdapter);
        // Both the row and its xciv child open LocationCompleteSetActivity with the same position
        // and zone list.
        locationSupportingArticleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.root:
                        Intent intent = new Intent(ProjectDetailsActivity.this, LocationCompleteSetActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("selectzonebits", selectzonebits);
                        startActivity(intent);
                        break;
                    case R.id.xciv:
                        Intent intents = new Intent(ProjectDetailsActivity.this, LocationCompleteSetActivity.class);
                        intents.putExtra("position", position);
                        intents.putExtra("selectzonebits", selectzonebits);
                        startActivity(intents);
                        break;
                    default:
                        break;
                }
            }
        });
        mRvProjectDynamic.setLayoutManager(new LinearLayoutManager(this));
        projectDynamicAdapter = new ProjectDynamicAdapter(this, projectDynamicBeans, R.layout.item_project_dynamic);
        mRvProjectDynamic.setAdapter(projectDynamicAdapter);
        // Both the row and its xciv child open DynamicDetailsActivity with the tapped update, cast
        // to Serializable so it can travel as an intent extra.
        projectDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.root:
                        Intent intents = new Intent(ProjectDetailsActivity.this, DynamicDetailsActivity.class);
                        intents.putExtra("projectDynamicBean", (Serializable) projectDynamicBeans.get(position));
                        startActivity(intents);
                        break;
                    case R.id.xciv:
                        Intent intent = new Intent(ProjectDetailsActivity.this, DynamicDetailsActivity.class);
                        intent.putExtra("projectDynamicBean", (Serializable) projectDynamicBeans.get(position));
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Every click first passes FastClickUtil.isFastClick(), so a quick repeated tap is ignored.
     */
    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_the_rules:
            case R.id.tv_right://分销规则
                // The hidden text button and the rules icon share this branch and pass
                // pickItemBean, which getdata read from the launching intent.
                Intent intent = new Intent(this, TheRulesActivity.class);
                intent.putExtra("pickItemBean", pickItemBean);
                startActivity(intent);
                break;
            case R.id.iv_project_brief:
                Intent intentProjectBrief = new Intent(this, ProjectBriefActivity.class);
                // The brief page gets the whole details object, so it can show the full
                // introduction that assignViews cut to 75 characters.
                intentProjectBrief.putExtra("projectDetails", projectDetails);
                startActivity(intentProjectBrief);
                break;
            case R.id.iv_reception_process:
                Intent intentioupon = new Intent(this, ReceptionProcessActivity.class);
                intentioupon.putExtra("pickItemBean", pickItemBean);
                startActivity(intentioupon);
                break;
            // Both the comments text and its icon open the review page with the project details.
            case R.id.tv_select_comments:
                Intent intentcomments = new Intent(this, WriteAReviewActivity.class);
                intentcomments.putExtra("projectDetails", projectDetails);
                startActivity(intentcomments);
                break;
            case R.id.iv_select_comments:
                Intent intentSelectComments = new Intent(this, WriteAReviewActivity.class);
                intentSelectComments.putExtra("projectDetails", projectDetails);
                startActivity(intentSelectComments);
                break;
            case R.id.iv_image_appreciation:
                // The image, house-type, video and update list pages are started without extras.
                Intent intentiv = new Intent(this, ImageAppreciationActivity.class);
                startActivity(intentiv);
                break;
            case R.id.iv_sold_family:
                Intent intentivi = new Intent(this, SoldFamilyActivity.class);
                startActivity(intentivi);
                break;
            case R.id.iv_video_appreciation:
                Intent intentivid = new Intent(this, VideoAppreciationActivity.class);
                startActivity(intentivid);
                break;
            case R.id.iv_video:
                // 播放中则暂停，暂停中则继续，否则开始播放
                if (selectvideo != null) {
                    // State 2 pauses and state 5 resumes; every other state starts playback of the
                    // URL set in selectvideo. Until a video answer has arrived, selectvideo is
                    // null and the tap does nothing.
                    if (mVideo.getCurrentState() == 2) {
                        mVideo.onVideoPause();
                    } else if (mVideo.getCurrentState() == 5) {
                        mVideo.onVideoResume();
                    } else {
                        mVideo.startPlayLogic();
                    }
                }
                break;
            case R.id.iv_location_complete_set:
                // selectzonebits stays null until the zone answer arrives, so a tap before then
                // only shows a toast. Otherwise the location page opens at the first entry.
                if (selectzonebits != null) {
                    Intent intent4 = new Intent(this, LocationCompleteSetActivity.class);
                    intent4.putExtra("position", 0);
                    intent4.putExtra("selectzonebits", selectzonebits);
                    startActivity(intent4);
                } else {
                    ToastUtils.show("请求失败,请稍后再试");
                }
                break;
            case R.id.iv_project_dynamic:
                Intent intent5 = new Intent(this, ProjectDynamicActivity.class);
                startActivity(intent5);
                break;
            case R.id.ll_load_more:
                // Each tap raises the limit by five and rebuilds the shown list from the stored
                // comments. With 12 comments, a tap from 5 to 10 shows 10 and keeps the button,
                // and the next tap to 15 shows all 12 and hides it. The limit still grows when
                // typeMassages is null.
                numberOfComments = numberOfComments + 5;
                selectCommentss.clear();
                if (typeMassages != null) {
                    Iterator<TypeMassage> iterator = typeMassages.iterator();
                    if (typeMassages.size() > numberOfComments) {
                        llLoadMore.setVisibility(View.VISIBLE);
                    } else {
                        llLoadMore.setVisibility(View.GONE);
                    }
                    while (iterator.hasNext()) {
                        TypeMassage typeMassage = iterator.next();
                        // Checking the size before adding stops the list at exactly
                        // numberOfComments entries.
                        if (selectCommentss.size() >= numberOfComments) {
                            break;
                        }
                        selectCommentss.add(new SelectCommentsBean(typeMassage.getUserimg(), typeMassage.getUsername(), typeMassage.getAddtime(), typeMassage.getContent()));
                    }
                    selectCommentsAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_share:
                // Sharing is skipped while the empty state is visible, because then no project
                // data was loaded into the page.
                if (rlEmpty.getVisibility() == View.GONE) {
                    // The app logo is written to a newly named image file so the share dialog
                    // receives a file path instead of a drawable resource.
                    Bitmap logo = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ico_share_logo)).getBitmap();
                    //创建图片文件
                    File file = createPublicImageFile();
                    BitmapUtil.bitmap2File(logo, file);
                    // The share link is built by plain concatenation:
                    // HomeUrlConfig.get_project_share, then "type=5&uid=" with the user id, then
                    // "&id=" with the project id. No separator is added in front of "type", so the
                    // constant's own ending decides the URL shape.
                    ShareDialogUtils.showAppletsDialog(this, pickItemBean.getContent(), file.getAbsolutePath(), HomeUrlConfig.get_project_share + "type=5" + "&uid=" + HomeRequestField.getUserId(getContext()) + "&id=" + pickItemBean.getProjectId(), pickItemBean.getTitle(), pickItemBean.getProjectId(), pickItemBean.getIcoUri());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showDialog() {
        showLoading();
    }

    @Override
    public void concealDialog() {
        hideLoading();
    }

    /**
     * Handles the main details answer. For a non-null answer it stores the answer, then rebuilds
     * data, views and adapters in that fixed order, and only then sends the six section requests,
     * so their callbacks find their lists and adapters in place. A null answer shows the empty
     * state instead and sends nothing more.
     */
    @Override
    public void projectdetile(ProjectDetails projectDetails) {
        if (projectDetails != null) {
            rlEmpty.setVisibility(View.GONE);
            this.projectDetails = projectDetails;
            getdata();
            assignViews();
            setListe();
            // The message type and project id are read from HomeRequestField rather than from the
            // launching intent.
            projectDetailsPresenter.typemassage(HomeRequestField.getMsgType(this), HomeRequestField.getProjectId(this));
            projectDetailsPresenter.selectrendering(HomeRequestField.getProjectId(this), 1);
            projectDetailsPresenter.selecthousetype(HomeRequestField.getProjectId(this), 1);
            projectDetailsPresenter.selectvideo(HomeRequestField.getProjectId(this), 1);
            projectDetailsPresenter.selectzonebit(HomeRequestField.getProjectId(this));
            // The update request passes 2 and 1. Only the first returned update is displayed.
            projectDetailsPresenter.selecttrends(HomeRequestField.getProjectId(this), 2, 1);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            // Network state 0 gets the load-error icon and text; any other state gets the
            // no-content pair.
            if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) == 0) {
                mIv.setImageResource(R.mipmap.load_error_icon);
                mTv.setText("加载失败");
            } else {
                mIv.setImageResource(R.mipmap.no_data_icon);
                mTv.setText("暂无内容");
            }
        }
        // Runs for both outcomes, so the refresh animation always ends once the details answer is
        // handled.
        rlRefresh.finishRefresh();
    }

    /**
     * Replaces the update list with at most one entry, built from the first returned update. A
     * null or empty list leaves the section empty. The bean receives image, null, title and
     * content in that order, while the location article passes image, title, content and null.
     */
    @Override
    public void selecttrends(Selecttrends selecttrends) {
        if (selecttrends != null) {
            projectDynamicBeans.clear();
            List<Selecttrends.ListBean> list = selecttrends.getList();
            if (list != null && list.size() > 0) {
                projectDynamicBeans.add(new ProjectDynamicBean(list.get(0).getFthProjectTrends().getImg(), null, list.get(0).getFthProjectTrends().getTitle(), list.get(0).getFthProjectTrends().getContent()));
            }
            projectDynamicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the full list for load-more and shows only its first numberOfComments entries. The
     * limit is not reset here, so a reload triggered by the broadcast keeps the size the user had
     * expanded to. A null list is still stored, which leaves load-more taps only raising the
     * limit.
     */
    @Override
    public void typemassage(List<TypeMassage> typeMassage) {
        this.typeMassages = typeMassage;
        if (typeMassage != null) {
            selectCommentss.clear();
            Iterator<TypeMassage> iterator = typeMassage.iterator();
            // The button shows only while entries remain hidden. Seven comments with limit 5 show
            // it; five with limit 5 hide it.
            if (typeMassage.size() > numberOfComments) {
                llLoadMore.setVisibility(View.VISIBLE);
            } else {
                llLoadMore.setVisibility(View.GONE);
            }
            while (iterator.hasNext()) {
                TypeMassage typeMassage1 = iterator.next();
                if (selectCommentss.size() >= numberOfComments) {
                    break;
                }
                selectCommentss.add(new SelectCommentsBean(typeMassage1.getUserimg(), typeMassage1.getUsername(), typeMassage1.getAddtime(), typeMassage1.getContent()));
            }
            selectCommentsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Number of comments shown. It starts at 5, grows by 5 per load-more tap and is kept across
     * comment reloads.
     */
    private int numberOfComments = 5;

    /**
     * 创建图片
     *
     * @return 外部存储fth目录下以当前时间命名的jpg文件
     */
    public File createPublicImageFile() {
        // The returned File is only a path under the fth folder; nothing in this method writes the
        // jpg itself.
        File file = null;
        String path = Environment.getExternalStorageDirectory() + "/fth";
        file = new File(path);
        // mkdir creates only the single fth folder, and its result is not checked.
        if (!file.exists()) {
            //创建目录
            file.mkdir();
        }
        // Naming by the current millisecond gives each share its own file unless two calls land in
        // the same millisecond.
        String imageFileName = System.currentTimeMillis() + ".jpg";
        file = new File(file, imageFileName);
        return file;
    }

    /**
     * Rebuilds the rendering list with one bean per returned image URL, in order. Clearing first
     * means only this answer's images remain.
     */
    @Override
    public void selectrendering(Selectrendering selectrendering) {
        if (selectrendering != null) {
            imageAppreciationBeans.clear();
            for (Selectrendering.ListBean listBean : selectrendering.getList()) {
                imageAppreciationBeans.add(new ImageAppreciationBean(listBean.getImg()));
            }
            imageAppreciationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Last non-null video answer. onClick only checks it for null before toggling playback.
     */
    Selectvideo selectvideo;

    /**
     * Uses only the first video of the answer. It sets the title, thumbnail and URL on the player
     * and wires the progress label and the tap-to-open page. A null answer or an empty list hides
     * the whole video block.
     */
    @Override
    public void selectvideo(Selectvideo selectvideo) {
        if (selectvideo != null) {
            this.selectvideo = selectvideo;
            // A fresh thumbnail ImageView is made for each answer, filled by Glide from the first
            // video's image with the loading image as placeholder and on error, then handed to the
            // player.
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            if (selectvideo.getList() != null && selectvideo.getList().size() > 0) {
                rl_video.setVisibility(View.VISIBLE);
                String url = ((Selectvideo.ListBean) selectvideo.getList().get(0)).getRoute();
                mTvVideoTitle.setText(((Selectvideo.ListBean) selectvideo.getList().get(0)).getTitle());
                imageView.setBackgroundColor(0xffeaeaea);
                // 占位图
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.loading).error(R.mipmap.loading);
                // 用asBitmap把请求的资源转换为Bitmap
                Glide.with(this).asBitmap().apply(options).load(((Selectvideo.ListBean) selectvideo.getList().get(0)).getImg()).into(imageView);
                mVideo.setThumbImageView(imageView);
                // Gives the player the first video's URL, with caching during playback off and an
                // empty title.
                mVideo.setUp(url, false, "");
                mVideo.setHideKey(false);//不隐藏虚拟键
                // The display type is set through a static call, so it is not limited to mVideo.
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                mVideo.getBackButton().setVisibility(View.GONE);//隐藏返回按钮
                mVideo.setIsTouchWiget(false);//设置了不可以滑动调节
                // The progress callback logs both times and writes the label: the current position
                // in states 2 and 5, the total duration in any other state.
                mVideo.setMyStandardGSYVideoPlayerI(new MyStandardGSYVideoPlayer.MyStandardGSYVideoPlayerI() {
                    @Override
                    public void getProgressAndTime(int progress, int secProgress, int currentPosition, int duration) {
                        LoggerUtil.i("currentTime:" + CommonUtil.stringForTime(currentPosition));
                        LoggerUtil.i("totalTime:" + CommonUtil.stringForTime(duration));
                        if (mVideo.getCurrentState() == 2) {
                            mTvTime.setText(CommonUtil.stringForTime(currentPosition));
                        } else if (mVideo.getCurrentState() == 5) {
                            mTvTime.setText(CommonUtil.stringForTime(currentPosition));
                        } else {
                            mTvTime.setText(CommonUtil.stringForTime(duration));
                        }
                    }

                    @Override
                    public void getTotalTime(int duration) {

                    }
                });
                //点击进入视频播放页
                findViewById(R.id.video_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtil.isFastClick()) {
                            return;
                        }
                        // lists comes from the parameter captured when the listener was created,
                        // not from the field. The page receives a one-element list holding the
                        // first video and index 0.
                        List<Selectvideo.ListBean> lists = selectvideo.getList();
                        ArrayList<Selectvideo.ListBean> getlists = new ArrayList<>();
                        if (lists.size() > 0) {
                            getlists.add(lists.get(0));
                            Intent intent = new Intent(ProjectDetailsActivity.this, WatchTheVideoActivity.class);
                            intent.putExtra("watchthevideoactivity_videos", getlists);
                            intent.putExtra("video_subscript", 0);
                            startActivity(intent);
                        } else {
                            ToastUtils.show("暂无视频");
                        }
                    }
                });
            } else {
                rl_video.setVisibility(View.GONE);
            }
        } else {
            rl_video.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first. Each teardown step has its own try so that a failure while
        // releasing videos does not skip unregistering the receiver.
        try {
            GSYVideoManager.releaseAllVideos();
            if (orientationUtils != null)
                orientationUtils.releaseListener();
        } catch (Exception e) {
        }
        try {
            unregisterReceiver(broadcastReceivers);
        } catch (Exception e) {
        }
    }

    /**
     * 离开前台时暂停视频播放
     */
    @Override
    public void onPause() {
        super.onPause();
        // mVideo is still null when the details never loaded, and the try absorbs the
        // NullPointerException that pausing would then raise.
        try {
            mVideo.onVideoPause();
        } catch (Exception e) {
        }
    }

    /**
     * 回到前台时恢复视频播放
     */
    @Override
    public void onResume() {
        super.onResume();
        // Same guard as onPause. On first launch onResume runs before any details answer has bound
        // mVideo.
        try {
            mVideo.onVideoResume();
        } catch (Exception e) {
        }
    }

    /**
     * Read from the launching intent in getdata. It supplies the reception-process text, the rules
     * and reception page extras, and the share title, content, icon and project id.
     */
    PickItemBean pickItemBean;

    /**
     * Rebuilds the house-type list with one SoldFamilyBean per entry, carrying image, name, type
     * and dimension.
     */
    @Override
    public void selecthousetype(Selecthousetype selecthousetype) {
        if (selecthousetype != null) {
            soldFamilyBeans.clear();
            for (Selecthousetype.ListBean listBean : selecthousetype.getList()) {
                soldFamilyBeans.add(new SoldFamilyBean(listBean.getImg(), listBean.getName(), listBean.getType(), listBean.getDimension()));
            }
            soldFamilyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Zone list from the last non-null zone answer. It stays null before that, which onClick
     * checks for the location icon.
     */
    ArrayList<Selectzonebit> selectzonebits;

    /**
     * Builds the feature labels and the single location article from the zone answer, and keeps
     * the whole list for the location page.
     */
    @Override
    public void selectzonebit(ArrayList<Selectzonebit> selectzonebit) {
        if (selectzonebit != null) {
            this.selectzonebits = selectzonebit;
            if (selectzonebit != null && selectzonebit.size() > 0) {
                Iterator<Selectzonebit> iterator = selectzonebit.iterator();
                while (iterator.hasNext()) {
                    Selectzonebit selectzonebit1 = iterator.next();
                    // Types 1 to 6 map to fixed labels, and any other type adds nothing, so label
                    // positions can fall behind zone positions.
                    switch (selectzonebit1.getType()) {
                        case 1:
                            locationCompleteSetBeans.add(new LocationCompleteSetBean("自然"));
                            break;
                        case 2:
                            locationCompleteSetBeans.add(new LocationCompleteSetBean("人文"));
                            break;
                        case 3:
                            locationCompleteSetBeans.add(new LocationCompleteSetBean("交通"));
                            break;
                        case 4:
                            locationCompleteSetBeans.add(new LocationCompleteSetBean("医疗"));
                            break;
                        case 5:
                            locationCompleteSetBeans.add(new LocationCompleteSetBean("商业"));
                            break;
                        case 6:
                            locationCompleteSetBeans.add(new LocationCompleteSetBean("教育"));
                            break;
                        default:
                            break;
                    }
                }
                locationCompleteSetAdapter.notifyDataSetChanged();
                // Only the article list is cleared here. The label list starts empty only because
                // getdata replaces it on each details load.
                locationSupportingArticle.clear();
                if (selectzonebit.get(0) != null && selectzonebit.size() > 0) {
                    // Only the first zone can become an article, and an id of -1 on it means no
                    // article is added.
                    if (selectzonebit.get(0).getId() != -1) {
                        locationSupportingArticle.add(new ProjectDynamicBean(selectzonebit.get(0).getImg(), selectzonebit.get(0).getTitle(), selectzonebit.get(0).getContent(), null));
                    }
                }
                locationSupportingArticleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Inner receiver so it can reach the presenter and this activity. It reads the int extra
     * refreshTheComments with -1 as the default, and any other value resends the comment request,
     * whose answer goes through typemassage. An intent without extras makes getExtras() return
     * null; the resulting exception is caught and printed.
     */
    class BroadcastReceivers extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                int keyInt = intent.getExtras().getInt("refreshTheComments", -1);
                if (keyInt != -1) {
                    projectDetailsPresenter.typemassage(HomeRequestField.getMsgType(ProjectDetailsActivity.this), HomeRequestField.getProjectId(ProjectDetailsActivity.this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
