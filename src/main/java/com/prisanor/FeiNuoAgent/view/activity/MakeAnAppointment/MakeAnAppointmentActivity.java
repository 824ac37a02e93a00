/*
 * Hosts the appointment screen as two swipeable tabs over a ViewPager. assignViews adds one tab
 * for each entry in tabs and gives the pager a MakeAnAppointmentPagerAdapter built from the same
 * titles. It then links the pager and the tabs: page swipes move the tab indicator, and
 * MyTabLayout reports the selected position back into tabposition. The activity registers with
 * makeAnAppointmentManager on create and unregisters on destroy.
 */
package com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.home.makeAnAppointment.MakeAnAppointmentPagerAdapter;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.widget.MyTabLayout;

public class MakeAnAppointmentActivity extends HomeBaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;

    public static final int Mars = 321;

    /**
     * Equals 322, the result code that SelectProjectActivity passes to setResult when a project is
     * picked.
     */
    public static final int MarsProject = 322;

    MakeAnAppointmentPagerAdapter vpAdapter;

    /**
     * The order of these titles sets the tab indexes. The same array is passed to the pager
     * adapter, which keeps tabs and pages aligned.
     */
    String[] tabs = {"品鉴会", "自由行"};
    private ViewPager mMainVpContainer;
    private TabLayout mToolbarTab;
    private int tabposition=0;
    private ImageView mIvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_an_appointment);
        assignViews();
        // Registered after the views are set up; onDestroy removes it from the manager.
        MyApplication.getInstance().makeAnAppointmentManager.addActivity(this);
    }

    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight= (ImageView) findViewById(R.id.iv_right);
        mTvTitle.setText("预约考察");
        mIvBack.setOnClickListener(this);
        mToolbarTab = (TabLayout) findViewById(R.id.toolbar_tab);
        mMainVpContainer = (ViewPager) findViewById(R.id.main_vp_container);

        for (String tab : tabs) {
            MyTabLayout.addView(MakeAnAppointmentActivity.this, mToolbarTab, tab);
        }

        vpAdapter=new MakeAnAppointmentPagerAdapter(getSupportFragmentManager(),this,tabs);
        mMainVpContainer.setAdapter(vpAdapter);
        // This listener carries page swipes to the tab strip. setTabSelectedsStyle below receives
        // both the tabs and the pager and reports each selected position through its callback.
        mMainVpContainer.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mToolbarTab));
        MyTabLayout.setTabSelectedsStyle(this, mToolbarTab, mMainVpContainer, new MyTabLayout.ITabLayout() {
            @Override
            public void getPosition(int position) {
                tabposition=position;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().makeAnAppointmentManager.removeActivity(this);
    }
}
