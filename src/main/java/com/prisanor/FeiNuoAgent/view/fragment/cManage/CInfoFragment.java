/*
 * Shows one entry's details: time, company, name, phone, address and a rounded image. getInstance
 * puts the entry into the fragment's arguments bundle, which Android keeps when it re-creates the
 * fragment. initView reads the entry back from that bundle and fills the views.
 */
package com.prisanor.FeiNuoAgent.view.fragment.cManage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.more.CompleteListBean;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.prisanor.FeiNuoAgent.view.widget.GlideRoundTransform;

public class CInfoFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private TextView tvTime;
    private TextView tvCompanyName;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private ImageView ivImage;
    @Override
    public int getContentViewId() {
        return R.layout.fragment_c_info;
    }

    @Override
    protected void initAllMembersView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        tvTime = (TextView) view.findViewById(R.id.tvTime);
        tvCompanyName = (TextView) view.findViewById(R.id.tvCompanyName);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvPhone = (TextView) view.findViewById(R.id.tvPhone);
        tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        ivImage = (ImageView) view.findViewById(R.id.ivImage);
        // Requires arguments set by getInstance with a non-null entry, because its getters are
        // called right away.
        CompleteListBean.RetvalueBean.ListBean listBean = (CompleteListBean.RetvalueBean.ListBean)
                getArguments().getSerializable(ARG_PARAM1);
        tvTime.setText(listBean.getAddtime());
        tvCompanyName.setText(listBean.getCompany());
        tvName.setText(listBean.getUsername());
        tvPhone.setText(listBean.getUsertel());
        tvAddress.setText(listBean.getAddress());
        // The image is center-cropped, then rounded by GlideRoundTransform, which is given the
        // activity and 7.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(getActivity(), 7));
        // A fixed query string is appended to the image URL before loading, and Glide.with(this)
        // ties the load to this fragment's lifecycle.
        Glide.with(this).load(listBean.getImg() + "?imageView2/2/h/1600")
                .apply(options).into(ivImage);
    }

    public static CInfoFragment getInstance(@Nullable CompleteListBean.RetvalueBean.ListBean listBean){
        CInfoFragment cInfoFragment =  new CInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_PARAM1,listBean);
        cInfoFragment.setArguments(bundle);
        return cInfoFragment;
    }
}
