/*
 * Lets the user pick one package for a tasting event and hands it back to the calling screen.
 * onCreate reads the TastingInfoBean extra, asks TastingPresenter for that event's packages by id
 * and sets the title bar. The presenter answers through selecttaseingcombo, which turns each
 * PackageInfo into a TastingInfoSecondaryBean and only then wires the list, the description link
 * and the confirm button. Confirming finishes with result code 321 and a type extra of 2 carrying
 * the chosen bean, the pair TastingReportActivity.onActivityResult matches.
 */
package com.prisanor.FeiNuoAgent.view.activity.makeAnAppointment.tasting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.home.makeAnAppointment.SelectTastingSecondaryAdapter;
import com.prisanor.FeiNuoAgent.bean.ProjectDynamicBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.TastingInfoBean;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.TastingInfoSecondaryBean;
import com.prisanor.FeiNuoAgent.request.contract.TastingContract;
import com.prisanor.FeiNuoAgent.request.entity.PackageInfo;
import com.prisanor.FeiNuoAgent.request.entity.PlaceAnOrder;
import com.prisanor.FeiNuoAgent.request.entity.Tasting;
import com.prisanor.FeiNuoAgent.request.presenter.TastingPresenter;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.view.activity.DescriptionH5Activity;
import com.prisanor.FeiNuoAgent.view.activity.MakeAnAppointment.MakeAnAppointmentActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import telvofen.dcloud.io.basis.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPackageActivity extends HomeBaseActivity implements TastingContract.View {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private SmartRefreshLayout mRlRefresh;
    private RecyclerView mRv;
    private Button mBtn;
    private TastingInfoBean tastingInfoBean;
    /**
     * Backs the package list; it is filled in selecttaseingcombo and shared by reference with the
     * adapter, so adapter positions index straight into it.
     */
    private List<TastingInfoSecondaryBean> tastingInfoSecondaryBeans;
    TastingPresenter addressPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_package);

        getdata();

        assignTitleViews();
    }

    private void getdata() {

        // The caller must supply this extra, because its id is used at once for the package
        // request.
        tastingInfoBean = ((TastingInfoBean) getIntent().getSerializableExtra("tastingInfoBean"));
        addressPresenter = new TastingPresenter(this, this);

        tastingInfoSecondaryBeans = new ArrayList<>();

        // The packages come back through the selecttaseingcombo callback, which builds the rest of
        // the screen.
        addressPresenter.selecttaseingcombo(tastingInfoBean.getId());

    }

    private void assignTitleViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("说明");
        mTvTitle.setText("选择套餐");
    }

    private void assignViews() {
        mRlRefresh = (SmartRefreshLayout) findViewById(R.id.rlRefresh);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mBtn = (Button) findViewById(R.id.btn);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tastingInfoBean!=null){
                    Intent intent = new Intent(mContext, DescriptionH5Activity.class);
                    // Only the event's title and content are passed on; the other two
                    // ProjectDynamicBean arguments are null.
                    intent.putExtra("projectDynamicBean", new ProjectDynamicBean(null, tastingInfoBean.getTitle(), null, tastingInfoBean.getContent()));
                    intent.putExtra("page", "说明");
                    mContext.startActivity(intent);
                }

            }
        });

        mRlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh ends at once; no new package request is made.
                mRlRefresh.finishRefresh();
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(this));

        mRv.setNestedScrollingEnabled(false);

        SelectTastingSecondaryAdapter selectTastingSecondaryAdapter = new SelectTastingSecondaryAdapter(R.layout.item_tasting_secondary, tastingInfoSecondaryBeans);

        mRv.setAdapter(selectTastingSecondaryAdapter);

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelected gives the chosen row index, or -1 when nothing is chosen; because
                // the adapter wraps tastingInfoSecondaryBeans, that index picks the matching bean.
                if (selectTastingSecondaryAdapter.getSelected() != -1) {
                    Intent intent = new Intent(SelectPackageActivity.this, MakeAnAppointmentActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("tastingInfoSecondaryBean", tastingInfoSecondaryBeans.get(selectTastingSecondaryAdapter.getSelected()));
                    // Result code 321 with type 2 is what TastingReportActivity.onActivityResult
                    // checks to treat this as the package choice.
                    setResult(321, intent);
                    finish();
                } else {
                    ToastUtils.show("请选择套餐");
                }

            }
        });
    }

    @Override
    public void appselecttaseing(List<Tasting> tastings) {

    }

    @Override
    public void appselecttaseingstatus(List<Tasting> tastings) {

    }

    @Override
    public void selecttaseingcombo(List<PackageInfo> packageInfos) {
        // With a null list nothing is built, so the list, description link and confirm button get
        // no handlers.
        if (packageInfos!=null){
            for (PackageInfo packageInfo : packageInfos) {
                // Each package keeps its name, id, payment method and price, in response order.
                tastingInfoSecondaryBeans.add(new TastingInfoSecondaryBean(packageInfo.getName(),packageInfo.getId(),packageInfo.getPayment_method(),packageInfo.getPrice()));
            }
            assignTitleViews();

            // assignViews runs only here, after the list is filled, so the adapter starts with the
            // full package set.
            assignViews();
        }
    }

    @Override
    public void selecttaseingstatus(boolean flag, String msg) {

    }

    @Override
    public void saveorder(PlaceAnOrder placeAnOrder) {

    }
}
