/*
 * Shows one customer's details and enrolled projects, with four tabbed fragments for project info,
 * follow-ups, trips and insurance. onCreate fetches the customer's projects through
 * GetCustomerProjectPresenter. showResult fills the header and selects the first project by
 * default. Like a pick in the project dialog, it then posts EventBus events that carry the
 * enrolment id and project id, so the fragments load that project. The fragments are built with -1
 * ids and get the real ones only from those events. The star toggles through SetTypePresenter, and
 * its shwoResult callback reloads the customer so the icon reflects the new state.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ProjectFragmentAdapter;
import com.prisanor.FeiNuoAgent.adapter.SelectProjectAdapter;
import com.prisanor.FeiNuoAgent.adapter.base.BaseAdapter;
import com.prisanor.FeiNuoAgent.bean.CustomerProjectBean;
import com.prisanor.FeiNuoAgent.iView.GetCustomerProjectIView;
import com.prisanor.FeiNuoAgent.iView.me.ShowResultIView;
import com.prisanor.FeiNuoAgent.presenter.GetCustomerProjectPresenter;
import com.prisanor.FeiNuoAgent.presenter.SetTypePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.NoDoubleClickListener;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.event.FollowUpEvent;
import com.prisanor.FeiNuoAgent.view.event.InsureEvent;
import com.prisanor.FeiNuoAgent.view.event.ProjectEvent;
import com.prisanor.FeiNuoAgent.view.event.TripInfoEvent;
import com.prisanor.FeiNuoAgent.view.fragment.InsureInfoFragment;
import com.prisanor.FeiNuoAgent.view.fragment.ProjectFollowFragment;
import com.prisanor.FeiNuoAgent.view.fragment.ProjectInfoFragment;
import com.prisanor.FeiNuoAgent.view.fragment.TripInfoFragment;
import com.prisanor.FeiNuoAgent.view.widget.BaseDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;
import telvofen.dcloud.io.basis.view.tablayout.CommonTabLayout;
import telvofen.dcloud.io.basis.view.tablayout.entity.TabEntity;
import telvofen.dcloud.io.basis.view.tablayout.listener.CustomTabEntity;
import telvofen.dcloud.io.basis.view.tablayout.listener.OnTabSelectListener;

/**
 * 客户详情界面
 */
public class CustomerDetailActivity extends BaseActivity implements View.OnClickListener,
        GetCustomerProjectIView,ShowResultIView {

    private View viewBack;
    private TextView actionbarTitle;
    private TextView rightIcon;
    //选择项目、客户信息
    private LinearLayout llProjectSelection,llProject;
    private TextView tvCustomerName;
    private ImageView ivCallPhone;
    private TextView tvCustomerTime;
    private ImageView ivStar;
    private TextView tvProject;
    private TextView tvTime;
    private TextView tvCustomerInfo;

    //用户数据
    private int customerId;
    private CustomerProjectBean.RetvalueBean bean;
    private BaseDialog baseDialog;
    private String customerName;
    private GetCustomerProjectPresenter customerProjectPresenter;
    private ProjectFragmentAdapter adapter;

    private ProjectInfoFragment projectInfoFragment;
    private ProjectFollowFragment projectFollowFragment;
    private TripInfoFragment tripInfoFragment;
    private InsureInfoFragment insureInfoFragment;
    private List<Fragment> list;
    private SetTypePresenter setTypePresenter;
    /**
     * True while the customer is starred (server star value 0). The star click sends type 2 when
     * this is true and type 1 when it is false.
     */
    private boolean state=false;

    private CommonTabLayout mTab;//导航条
    /**
     * Four titles, one for each fragment added in initViews and in the same order. Tab positions
     * and pager positions rely on this match.
     */
    private String[] mTitles = {"项目信息", "项目跟进", "行程信息", "保险信息"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ViewPager mVp;//切换内容

    /**
     * Enrolment id of the selected project. It stays -1 until showResult or the project dialog
     * picks one.
     */
    private int baoMingId = -1;
    private int projectId =-1;

    /**
     * Only "1" lets the star be toggled, and "2" shows a toast instead. onCreate overwrites this
     * value with the intent extra.
     */
    private String flag="-1";//判断类型，用于判断星标问题

    private int employeeId=-1;
    private ImageView mIv;
    private TextView mTv;
    private RelativeLayout rlEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        customerId = getIntent().getIntExtra("customerId",-1);
        customerName = getIntent().getStringExtra("customerName");
        flag = getIntent().getStringExtra("flag");
        customerProjectPresenter = new GetCustomerProjectPresenter();
        // attachView comes before the request so the presenter can deliver showResult to this
        // activity.
        customerProjectPresenter.attachView(this);
        customerProjectPresenter.getCustomerProject(customerId);
        setTypePresenter = new SetTypePresenter();
        // This presenter reports back through shwoResult, which triggers a reload.
        setTypePresenter.attachView(this);

        initViews();
    }

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        actionbarTitle = (TextView)findViewById(R.id.actionbar_title);
        actionbarTitle.setText("客户详情");
        rightIcon = (TextView)findViewById(R.id.right_icon_text);
        rightIcon.setText("添加跟进");
        //选择项目、客户信息
        llProjectSelection= (LinearLayout) findViewById(R.id.ll_project_selection);
        tvCustomerName = (TextView) findViewById(R.id.tvCustomerName);
        ivCallPhone = (ImageView) findViewById(R.id.ivCallPhone);
        tvCustomerTime = (TextView) findViewById(R.id.tvCustomerTime);
        ivStar = (ImageView) findViewById(R.id.ivStar);
        tvProject = (TextView) findViewById(R.id.tvProject);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvCustomerInfo = (TextView) findViewById(R.id.tvCustomerInfo);
        llProject = (LinearLayout) findViewById(R.id.llProject);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        mIv = (ImageView) findViewById(R.id.iv);
        mTv = (TextView) findViewById(R.id.tv);
        // The empty-state panel stays hidden unless showResult finds no projects.
        rlEmpty.setVisibility(View.GONE);


        // The NoDoubleClickListener set further down replaces this listener on rightIcon, so that
        // one handles its taps.
        rightIcon.setOnClickListener(this);
        viewBack.setOnClickListener(this);
        ivCallPhone.setOnClickListener(this);

        mTab = (CommonTabLayout)findViewById(R.id.ctl_tab);
        mVp = (ViewPager) findViewById(R.id.vp);

        //传递id和name
        list = new ArrayList<>();
        // The ids are still -1 here. The fragments receive the real ones later through
        // ProjectEvent, FollowUpEvent, TripInfoEvent and InsureEvent.
        projectInfoFragment = new ProjectInfoFragment(baoMingId,customerId);
        projectFollowFragment = new ProjectFollowFragment(customerId,customerName,projectId);
        tripInfoFragment = new TripInfoFragment(baoMingId,customerId);
        insureInfoFragment = new InsureInfoFragment(baoMingId,customerId);

        list.add(projectInfoFragment);
        list.add(projectFollowFragment);
        list.add(tripInfoFragment);
        list.add(insureInfoFragment);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        mTab.setTabData(mTabEntities);
        mTab.setCurrentTab(0);
        adapter = new ProjectFragmentAdapter(getSupportFragmentManager(),mTitles,list);
        mVp.setAdapter(adapter);

        //下划线监听 联动 tab点击事件
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //ViewPager监听 联动 tab布局
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivStar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Does nothing until showResult has stored a bean, because the star update needs
                // the customer id from it.
                if (bean!=null){
                    if (flag.equals("1")){
                        if (state){
                            setTypePresenter.setType(bean.getId(),2);
                        }else {
                            setTypePresenter.setType(bean.getId(),1);
                        }
                    }else if (flag.equals("2")){
                        ToastUtils.showToast("员工无法设置星标");
                    }
                }

            }
        });

        rightIcon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Uses request code 100, which onActivityResult matches to refresh the last
                // follow-up time.
                Intent intent = new Intent(CustomerDetailActivity.this, AddRecordActivity.class);
                intent.putExtra("customerId",customerId);
                intent.putExtra("customerName",customerName);
                startActivityForResult(intent,100);
            }
        });

        llProject.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The project picker opens only when the network is reported available; otherwise
                // a toast asks the user to check the connection.
                if (Mutils.isNetworkAvailable()){
                    showProject();
                }else {
                    ToastUtils.showToast("请检查您的网络设置");
                }
            }
        });

        tvCustomerInfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(CustomerDetailActivity.this, CustomerInfoActivity.class);
                intent.putExtra("customerId",customerId);
                startActivity(intent);
            }
        });


    }

    private void showProject() {
        // Each open builds a new dialog and keeps it in baseDialog, so the item handler and the
        // cancel handler can dismiss it.
        baseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_type)
                .setWidthAndHeight(282, 301)
                .addDefaultAnimation()
                .show();

        RecyclerView recyclerView = (RecyclerView) baseDialog.getView(R.id.recyclerView);

        LinearLayoutManager layoutManager = new

                LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // Without loaded data the list stays empty, but the dialog and its cancel button still
        // work.
        if (bean!=null){
            SelectProjectAdapter areaAdapter = new SelectProjectAdapter(this, bean.getProject());
            recyclerView.setAdapter(areaAdapter); //设置适配器
            areaAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only the tapped row is marked checked and every other row is cleared, so one
                    // project is checked at a time. The header then shows that project's name and
                    // booking time.
                    for (int i = 0; i < bean.getProject().size(); i++) {
                        if (position == i) {
                            bean.getProject().get(i).setCheck(true);
                            tvProject.setText(bean.getProject().get(i).getPname());
                            tvTime.setText("预约时间:"+bean.getProject().get(i).getAddtime());

                            //获取报名ID
                            baoMingId = bean.getProject().get(i).getId();
                            projectId = bean.getProject().get(i).getPid();
                            EventBus.getDefault().post(new ProjectEvent(baoMingId));
                            EventBus.getDefault().post(new FollowUpEvent(projectId));
                            EventBus.getDefault().post(new TripInfoEvent(baoMingId));
                            EventBus.getDefault().post(new InsureEvent(baoMingId));
                            baseDialog.dismiss();
                        }else {
                            bean.getProject().get(i).setCheck(false);
                        }
                    }
                    areaAdapter.notifyDataSetChanged(); //必须掉用该方法，数据才能刷新
                }
            });
        }

        baseDialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                baseDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.ivCallPhone: // 拨打电话
                dialPhone();
                break;

            case R.id.view_back_icon: // 返回
                finish();
                break;

            default:
                break;
        }

    }

    private void dialPhone() {
        if (bean != null && !TextUtils.isEmpty(bean.getUsertel())){
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            Uri uri = Uri.parse("tel:" + bean.getUsertel());
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        }else {
            ToastUtils.showToast("号码为空");
        }

    }

    @Override
    public void showResult(CustomerProjectBean.RetvalueBean bean) {
        if (bean!=null){
            this.bean = bean ;
            // A null project list and an empty one both lead to the empty-state branch.
            if (bean.getProject()!=null&&bean.getProject().size()>0){
                // The first project is the default selection. On load, all four events are
                // posted for it.
                baoMingId = bean.getProject().get(0).getId();
                projectId = bean.getProject().get(0).getPid();
                EventBus.getDefault().post(new ProjectEvent(baoMingId));
                EventBus.getDefault().post(new FollowUpEvent(projectId));
                EventBus.getDefault().post(new TripInfoEvent(baoMingId));
                EventBus.getDefault().post(new InsureEvent(baoMingId));
            }else {
                //展示缺省界面
                rlEmpty.setVisibility(View.VISIBLE);
                llProjectSelection.setVisibility(View.GONE);
                rightIcon.setVisibility(View.GONE);

                // A network state of 0 from HttpNetworkUtil selects the load-error image and text;
                // any other value selects the no-data image.
                if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext())==0){
                    mIv.setImageResource(R.mipmap.load_error_icon);
                    mTv.setText("加载失败");
                }else {
                    mIv.setImageResource(R.mipmap.no_data_icon);
                    mTv.setText("暂无内容");
                }

            }
            tvCustomerName.setText(bean.getName());
            //最后跟进时间
            if (bean.getFollow() !=null && !bean.getFollow().equals("")){
                tvCustomerTime.setText("最后跟进时间:"+bean.getFollow());
            }else {
                tvCustomerTime.setText("暂无跟进时间");
            }

            if (bean.getProject()!=null&&bean.getProject().size()!=0){
                // Marks the first project checked so the picker opens with the default selection
                // highlighted.
                bean.getProject().get(0).setCheck(true);
                tvProject.setText(bean.getProject().get(0).getPname());
                tvTime.setText("预约时间:"+bean.getProject().get(0).getAddtime());
            }

            // Star value 0 shows a full star and 1 an empty one. Any other value leaves both the
            // icon and state unchanged.
            if (bean.getStar() == 0){
                state=true;
                ivStar.setImageDrawable(getResources().getDrawable(R.mipmap.full_star_icon));
            } else if ( bean.getStar() == 1){
                state=false;
                ivStar.setImageDrawable(getResources().getDrawable(R.mipmap.empty_star_icon));
            }
        }

    }

    @Override
    public void shwoResult() {
        // Reloading runs showResult again, which redraws the star, resets state from the new star
        // value and reposts the project events.
        customerProjectPresenter.getCustomerProject(customerId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result code 1000 updates the label. The time shown is the device's
        // current time in the yyyy-MM-dd HH:mm pattern, not a value from the server.
        if (requestCode == 100&&resultCode==1000){
            //返回
            SimpleDateFormat sdf = new SimpleDateFormat();
            sdf.applyPattern("yyyy-MM-dd HH:mm");
            Date date = new Date();
            tvCustomerTime.setText("最后跟进时间:"+sdf.format(date));
        }
    }


}
