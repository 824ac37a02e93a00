/*
 * Shows the order screen with two pages, tasting orders and leaders orders, in a pager that is
 * moved here only by tab clicks. A tab click switches the page, recolors the two tab labels and
 * writes the chosen index into the static MyApplication.orderType. onCreate resets that value to 0
 * so it matches the first page. The search icon opens the search screen for whichever page is
 * current. The stored user type decides whether the leaders tab shows.
 */
package com.prisanor.FeiNuoAgent.view.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ActViewPagerAdapter;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;
import com.prisanor.FeiNuoAgent.view.customer_view.NoScrollViewPager;
import com.prisanor.FeiNuoAgent.view.fragment.order.LeadersOrderFragment;
import com.prisanor.FeiNuoAgent.view.fragment.order.TastingOrderFragment;

import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.SpUtil;

public class NewOrderActivity extends BaseActivity implements View.OnClickListener{
    private TextView tvTasting;
    private TextView tvLine;
    private TextView tvLeaders;
    private NoScrollViewPager vp;
    private ActViewPagerAdapter adapter;
    private List<Fragment> mFragments;
    private View back_icon;
    private TastingOrderFragment tastingOrderFragment;
    private LeadersOrderFragment leadersOrderFragment;
    private View ivSearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order);
        // Reset before the pager is built so the shared order type starts at the tasting page
        // (index 0), even if an earlier visit left it at 1.
        MyApplication.orderType = 0;
        initViews();
        initVp();
    }

    private void initViews() {
        tvTasting = (TextView) findViewById(R.id.tvTasting);
        tvLine = (TextView) findViewById(R.id.tvLine);
        tvLeaders = (TextView) findViewById(R.id.tvLeaders);
        vp = (NoScrollViewPager) findViewById(R.id.vp);
        back_icon = findViewById(R.id.back_icon);
        ivSearch = findViewById(R.id.ivSearch);

        tvTasting.setOnClickListener(this);
        tvLeaders.setOnClickListener(this);
        back_icon.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        // The leaders tab is only shown for user type 1
        int userType = SpUtil.getInstance(this).getInt("userType", -1);
        // Types 2 and 3 hide the leaders tab and its divider. Any other value, including the -1
        // default when nothing is stored, leaves both views as the layout declares them.
        if(userType == 1){
            tvLine.setVisibility(View.VISIBLE);
            tvLeaders.setVisibility(View.VISIBLE);
        }else if(SpUtil.getInstance(this).getInt("userType", -1) == 2||SpUtil.getInstance(this).getInt("userType", -1) == 3){
            tvLine.setVisibility(View.GONE);
            tvLeaders.setVisibility(View.GONE);
        }
    }

    private void initVp() {
        // The order of this list fixes the page indices used in onClick: tasting is 0 and leaders
        // is 1.
        mFragments = new ArrayList<>();
        tastingOrderFragment = new TastingOrderFragment();
        leadersOrderFragment = new LeadersOrderFragment();
        mFragments.add(tastingOrderFragment);
        mFragments.add(leadersOrderFragment);
        adapter = new ActViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;

            // Each tab case sets the same number as the pager index and as
            // MyApplication.orderType, so the two stay in step.
            case R.id.tvTasting:
                changeTextColor(1);
                if (mFragments != null) {
                    vp.setCurrentItem(0);
                    MyApplication.orderType = 0;
                }
                break;

            case R.id.tvLeaders:
                changeTextColor(2);
                if (mFragments != null) {
                    vp.setCurrentItem(1);
                    MyApplication.orderType = 1;
                }
                break;
            // Picks the search screen by the pager's current page. With only two pages, no other
            // index occurs.
            case R.id.ivSearch:
                if(vp.getCurrentItem() == 0){
                    startActivity(new Intent(this,TastingOrderSearchActivity.class));
                }else if(vp.getCurrentItem() == 1){
                    startActivity(new Intent(this,LeadersOrderSearchActivity.class));
                }
                break;
        }
    }

    /**
     * Flag 1 marks tasting as selected (dark #2f2f2f) and hides search. Flag 2 marks leaders as
     * selected and shows search. Any other flag changes nothing.
     */
    private void changeTextColor(int flag) {
        if(flag==1){
            ivSearch.setVisibility(View.GONE);
            tvTasting.setTextColor(Color.parseColor("#2f2f2f"));
            tvLeaders.setTextColor(Color.parseColor("#9e9e9e"));
        }else if(flag==2){
            ivSearch.setVisibility(View.VISIBLE);
            tvTasting.setTextColor(Color.parseColor("#9e9e9e"));
            tvLeaders.setTextColor(Color.parseColor("#2f2f2f"));
        }

    }

}
