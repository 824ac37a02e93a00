/*
 * Shows the details of one completed deal. onCreate binds the views, reads an int "id" extra and,
 * when it is nonzero, asks an ActDealDonePresenter for that deal's detail. The presenter answers
 * through setDetail, which fills the text fields or switches to the no-data panel, or through
 * setErr, which shows a toast. ButterKnife.bind runs before the request so the bound views exist
 * by the time any callback touches them.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.bean.ActDealBean;
import com.prisanor.FeiNuoAgent.adapter.bean.ActDealDoneDetailBean;
import com.prisanor.FeiNuoAgent.i_view.IActDealDoneView;
import com.prisanor.FeiNuoAgent.presenter.ActDealDonePresenter;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

import java.math.BigDecimal;
import java.util.List;

public class ActDealDoneDetailActivity extends BaseActivity implements IActDealDoneView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cust_belong)
    TextView tvCustBelong;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_deal_time)
    TextView tvDealTime;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_house_num)
    TextView tvHouseNum;
    @BindView(R.id.tv_house_square)
    TextView tvHouseSquare;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.tv_is_payoff)
    TextView tvIsPayoff;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.scr_view)
    ScrollView scrView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    private ActDealDonePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_activity_deal_done_detail);
        ButterKnife.bind(this);
        // 0 is the default for a missing extra, so a missing or zero id sends no request and
        // leaves the views as the layout declares them.
        int id = getIntent().getIntExtra("id",0);
        if(id != 0) {
            requestData(id);
        }
    }

    private void requestData(int id) {
        // The presenter is created on first use and reused on later calls.
        if (mPresenter == null) {
            mPresenter = new ActDealDonePresenter(this);
        }
        mPresenter.getDealDoneDetailBean(id);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Required by IActDealDoneView; this screen shows a single deal, so list results are ignored.
     */
    @Override
    public void setDealList(List<ActDealBean> actDealBeanList) {
    }

    @Override
    public void setDetail(ActDealDoneDetailBean bean) {
        // A null bean hides the scroll content and shows the no-data panel instead.
        if(bean != null){
            rlNoData.setVisibility(View.GONE);
            scrView.setVisibility(View.VISIBLE);
            tvName.setText(bean.getNickname());
            tvCustBelong.setText(bean.getAscription_nickname());
            tvState.setText(bean.getState());
            tvType.setText(bean.getType());

            tvDealTime.setText(bean.getAddtime());
            tvProjectName.setText(bean.getProject_name());
            tvHouseNum.setText(bean.getHome_num());

            // The area value is concatenated with the square-metre unit text.
            tvHouseSquare.setText(bean.getPurchase_m() + "平米");
            // Going through String.valueOf and BigDecimal.toPlainString prints the price without
            // scientific notation; for example, the text "1.5E7" becomes "15000000" before the
            // yuan unit is appended.
            BigDecimal bigDecimal=new BigDecimal(String.valueOf(bean.getPrice()));
            tvPrice.setText( bigDecimal.toPlainString()+ "元");
            tvIsPayoff.setText(bean.getWhole_price());

            tvDiscount.setText(bean.getPercent());
            tvHouseType.setText(bean.getHouse_type());
        }else{
            rlNoData.setVisibility(View.VISIBLE);
            scrView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setErr(String str) {
        // Errors from the presenter are shown to the user as a toast.
        ToastUtils.showToast(str);
    }
}
