/*
 * Shows a paged list of tasting events in which each row opens a web page or a share dialog.
 * onCreateView calls getdata, which makes a new list and asks TastingPresenter for page mPage, and
 * then assignViews builds the adapter over that list together with the empty view and the
 * listeners. The presenter answers through appselecttaseing, which turns each Tasting into a
 * TastingBean, manages the adapter's load-more state and advances mPage. refresh repeats both
 * steps from page 1.
 */
package com.prisanor.FeiNuoAgent.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.EvaluationMeetingAdapter;
import com.prisanor.FeiNuoAgent.bean.TastingBean;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.HomeUrlConfig;
import com.prisanor.FeiNuoAgent.request.contract.TastingContract;
import com.prisanor.FeiNuoAgent.request.entity.PackageInfo;
import com.prisanor.FeiNuoAgent.request.entity.PlaceAnOrder;
import com.prisanor.FeiNuoAgent.request.entity.Tasting;
import com.prisanor.FeiNuoAgent.request.presenter.TastingPresenter;
import com.prisanor.FeiNuoAgent.utils.ShareDialogUtils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;
import com.prisanor.FeiNuoAgent.view.activity.H5TastingActivity;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import com.melbenia.utils.view.BitmapUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

public class TastingFrament extends Fragment implements TastingContract.View {
    private RecyclerView mRecyclerview;
    private EvaluationMeetingAdapter pullToRefreshAdapter;
    private TastingPresenter tastingPresenter;
    private View view;
    private List<TastingBean> tastingBeans = new ArrayList<>();
    /**
     * Next page to request; starts at 1 and goes up by one after each non-null response.
     */
    private int mPage = 1;
    private ImageView mIv;
    private TextView mTv;
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_home_tasting, null);
        // getdata runs before assignViews because it replaces tastingBeans, and assignViews then
        // builds the adapter over that new list.
        getdata();
        assignViews();

        return view;
    }

    public void refresh(){
        mPage = 1;
        getdata();
        assignViews();
    }

    private void getdata() {
        tastingBeans = new ArrayList<>();
        tastingPresenter = new TastingPresenter(getActivity(), this);
        tastingPresenter.appselecttaseing(HomeRequestField.getUserId(getActivity()), mPage);
    }

    private void assignViews() {
        mRecyclerview = (RecyclerView) view.findViewById(R.id.rv);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        pullToRefreshAdapter = new EvaluationMeetingAdapter(R.layout.item_home_evaluation_meeting, tastingBeans);
        mRecyclerview.setAdapter(pullToRefreshAdapter);

        //加载失败 / 无数据时显示的布局
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_home_list_layout, null);
        mIv = (ImageView) contentView.findViewById(R.id.iv);
        mTv = (TextView) contentView.findViewById(R.id.tv);

        failureShow();

        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pullToRefreshAdapter.setEmptyView(contentView);

        // Reuses mPage, which appselecttaseing has already moved past the last page it loaded.
        pullToRefreshAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                tastingPresenter.appselecttaseing(HomeRequestField.getUserId(getActivity()), mPage);
            }
        });
        pullToRefreshAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap is acted on only when FastClickUtil reports that it is not a rapid repeat.
                if (!FastClickUtil.isFastClick()) {
                    switch (view.getId()) {
                        case R.id.root:
                            // A network state of 0 counts as offline; the detail page receives the
                            // bean, its title and a URL of the form h5Uri?id=projectId.
                            if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) != 0) {
                                Intent intent = new Intent(getActivity(), H5TastingActivity.class);
                                intent.putExtra("tastingBeans", (Serializable) tastingBeans.get(position));
                                intent.putExtra("title", tastingBeans.get(position).getTitle());
                                intent.putExtra("url", tastingBeans.get(position).getH5Uri() + "?id=" + tastingBeans.get(position).getProjectId());
                                startActivity(intent);
                            } else {
                                ToastUtils.showToast("请检查您的网络设置");
                            }
                            break;
                        case R.id.tv_share:
                            HomeRequestField.setevaluationMeetingId(getActivity(), tastingBeans.get(position).getProjectId());

                            // The share logo is written to a new file, whose path goes to the
                            // share dialog along with the share text, the title and a link that
                            // carries uid, id and type=5.
                            Bitmap bm = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ico_share_logo)).getBitmap();
                            File file = createPublicImageFile();
                            BitmapUtil.bitmap2File(bm, file);
                            ShareDialogUtils.showEvaluationMeetingDialog(getActivity(),
                                    tastingBeans.get(position).getShareContent(), file.getAbsolutePath(), HomeUrlConfig.get_tasting_share +
                                            "uid=" + HomeRequestField.getUserId(getContext()) + "&id=" + tastingBeans.get(position).getProjectId() + "&type=5", tastingBeans.get(position).getShareTitle());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Creates the fth folder under external storage if it is missing, then returns an unwritten
     * file in it named from the current time in milliseconds plus .jpg.
     */
    public File createPublicImageFile() {
        File file = new File(Environment.getExternalStorageDirectory() + "/fth");
        if (!file.exists()) {
            file.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        return new File(file, fileName);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void saveorder(PlaceAnOrder placeAnOrder) {

    }

    @Override
    public void appselecttaseing(List<Tasting> tastings) {
        // A null list counts as a failed request: after 1500 ms the adapter is told that loading
        // more failed, and mPage stays the same.
        if (tastings != null) {
            if (mPage == 1) {
                tastingBeans.clear();
            }
            for (int i = 0; i < tastings.size(); i++) {
                Tasting bean = tastings.get(i);
                tastingBeans.add(new TastingBean(bean.getId(), bean.getAppimg(), bean.getName(), bean.getContent(), bean.getSign_uptime(), bean.getBegintime() + "-" + bean.getEndtime(),bean.getLink(),bean.getShare_title(),bean.getShare_content()));
            }

            // On a later page, fewer than 10 rows means the last page has been reached; for
            // example, 7 rows on page 2 end load-more, while 10 rows leave it open for page 3.
            if (mPage != 1) {
                pullToRefreshAdapter.notifyDataSetChanged();
                if (tastings.size() < 10) {
                    pullToRefreshAdapter.loadMoreEnd();
                } else {
                    pullToRefreshAdapter.loadMoreComplete();
                }
            } else {
                mRecyclerview.setAdapter(pullToRefreshAdapter);
            }

            mPage++;
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullToRefreshAdapter.loadMoreFail();
                }
            }, 1500);
        }

        try {
            // When the list is still empty after a response, the empty view's icon and text are
            // updated for the current network state.
            if (tastingBeans.size() == 0) {
                failureShow();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void selecttaseingcombo(List<PackageInfo> packageInfos) {

    }

    @Override
    public void selecttaseingstatus(boolean isok, String res) {

    }

    @Override
    public void appselecttaseingstatus(List<Tasting> tastings) {

    }
    public void failureShow(){
        // Offline shows the load-error icon with 加载失败, otherwise the no-data icon with 暂无内容; the
        // null check skips this until assignViews has inflated the empty view.
        if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) == 0){
            if (mTv != null){
                mIv.setImageResource(R.mipmap.load_error_icon);
                mTv.setText("加载失败");
            }
        }else {
            if (mTv != null) {
                mIv.setImageResource(R.mipmap.no_data_icon);
                mTv.setText("暂无内容");
            }
        }
    }
}
