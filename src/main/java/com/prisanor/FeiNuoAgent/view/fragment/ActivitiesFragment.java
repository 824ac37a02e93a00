/*
 * Hosts two pages, SignUpFragment and DealDoneFragment, in a NoScrollViewPager and switches
 * between them with two text tabs. ButterKnife binds the views in initView before initVp builds
 * the page list and adapter, and onDestroyView releases that binding. A tab click first recolours
 * both tabs, dark for the chosen one and grey for the other, then moves the pager. Since the pager
 * ignores swipes by default, these clicks are how the pages change.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ActViewPagerAdapter;
import com.prisanor.FeiNuoAgent.i_view.IActView;
import com.prisanor.FeiNuoAgent.view.customer_view.NoScrollViewPager;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesFragment extends BaseFragment implements IActView {


    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_deal_done)
    TextView tvDealDone;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Set in initView and released through unbind in onDestroyView; the null check there covers a
     * view destroyed before binding happened.
     */
    Unbinder unbinder;

    /**
     * Stays null until initVp runs; the click handler checks it so a click before the pages exist
     * does not move the pager.
     */
    private List<Fragment> mFragments;

    public ActivitiesFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle so onCreate can read them back, including after
     * the system recreates the fragment.
     */
    public static ActivitiesFragment newInstance(String param1, String param2) {
        ActivitiesFragment fragment = new ActivitiesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_activities;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        initVp();
    }

    private void initVp() {
        mFragments = new ArrayList<>();
        // Insertion order sets the indices: sign-up is page 0 and deal-done page 1, matching the
        // indices used in onViewClicked.
        mFragments.add(SignUpFragment.getInstance("", ""));
        mFragments.add(DealDoneFragment.getInstance("", ""));
        ActViewPagerAdapter adapter = new ActViewPagerAdapter(getChildFragmentManager(), mFragments);
        vp.setAdapter(adapter);
        // NoScrollViewPager's one-argument setCurrentItem jumps without animation.
        vp.setCurrentItem(0);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_sign_up, R.id.tv_deal_done, R.id.vp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sign_up:
                changeTextColor(1);
                if (mFragments != null) {
                    vp.setCurrentItem(0);
                }
                break;
            case R.id.tv_deal_done:
                changeTextColor(2);
                if (mFragments != null) {
                    vp.setCurrentItem(1);
                }
                break;
        }
    }

    /**
     * Type 1 highlights the sign-up tab and type 2 the deal-done tab; any other value leaves both
     * colours unchanged.
     */
    private void changeTextColor(int type) {
        if (type == 1) {
            tvSignUp.setTextColor(Color.parseColor("#2f2f2f"));
            tvDealDone.setTextColor(Color.parseColor("#9e9e9e"));
        } else if (type == 2) {
            tvSignUp.setTextColor(Color.parseColor("#9e9e9e"));
            tvDealDone.setTextColor(Color.parseColor("#2f2f2f"));
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
