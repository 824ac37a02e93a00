/*
 * Shows a paged list of projects requested through HomeActivityPresenter, with load-more, a tap
 * that opens project details and a share action. onCreateView and refresh both run getdata and
 * then assignViews: getdata makes a new list and presenter and asks for page mPage, and
 * assignViews hands that same list to a new adapter. The presenter answers through
 * selectprojectpage, which fills the list, drives the adapter's load-more state and advances
 * mPage. failureShow picks what the empty view shows.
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
import com.prisanor.FeiNuoAgent.adapter.PickItemAdapter;
import com.prisanor.FeiNuoAgent.bean.PickItemBean;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.HomeUrlConfig;
import com.prisanor.FeiNuoAgent.request.contract.HomeActivityContract;
import com.prisanor.FeiNuoAgent.request.entity.Selectprojectpage;
import com.prisanor.FeiNuoAgent.request.entity.Selectslideshow;
import com.prisanor.FeiNuoAgent.request.entity.ShareProject;
import com.prisanor.FeiNuoAgent.request.presenter.HomeActivityPresenter;
import com.prisanor.FeiNuoAgent.utils.ShareDialogUtils;
import com.prisanor.FeiNuoAgent.view.activity.ProjectDetailsActivity;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import com.melbenia.utils.view.BitmapUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

/**
 * 自由行:
 */

public class FreeTravelFrament extends Fragment implements HomeActivityContract.View {

    private View view;
    private RecyclerView mRecyclerview;
    /**
     * Rebuilt on each assignViews call, so it must come after getdata has replaced pickItemBeans,
     * or it would hold the old list while results fill the new one.
     */
    private PickItemAdapter pullToRefreshAdapter;
    private List<PickItemBean> pickItemBeans = new ArrayList<>();
    private HomeActivityPresenter homeActivityPresenter;
    /**
     * Next page to request; starts at 1 and rises only when a result list is not null.
     */
    private int mPage = 1;
    /**
     * Used only to delay loadMoreFail by 1500 ms after a failed page.
     */
    private Handler handler = new Handler();
    /**
     * mIv and mTv belong to the empty view and stay null until assignViews runs, which failureShow
     * checks through mTv.
     */
    private ImageView mIv;
    private TextView mTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_home_tasting, null);
        // getdata must run first: it creates the list the adapter receives and the presenter the
        // load-more listener uses.
        getdata();
        assignViews();
        return view;
    }

    public void refresh() {
        // Going back to page 1 makes the next result clear the list and set the adapter again
        // instead of appending.
        mPage = 1;
        getdata();
        assignViews();
    }

    private void getdata() {
        pickItemBeans = new ArrayList<>();
        homeActivityPresenter = new HomeActivityPresenter(getActivity(), this);
        homeActivityPresenter.selectprojectpage(HomeRequestField.getUserId(getActivity()), mPage);
    }

    private void assignViews() {
        mRecyclerview = view.findViewById(R.id.rv);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        pullToRefreshAdapter = new PickItemAdapter(R.layout.item_home_pick, pickItemBeans);
        mRecyclerview.setAdapter(pullToRefreshAdapter);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.empty_home_list_layout, null);
        mIv = inflate.findViewById(R.id.iv);
        mTv = inflate.findViewById(R.id.tv);
        // Sets the empty view's image and text before any data arrives.
        failureShow();
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pullToRefreshAdapter.setEmptyView(inflate);
        pullToRefreshAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for mPage, which already points past the last loaded page; after page 1
                // arrives it is 2.
                homeActivityPresenter.selectprojectpage(HomeRequestField.getUserId(getActivity()), mPage);
            }
        });

        pullToRefreshAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks that FastClickUtil reports as too fast are dropped.
                if (!FastClickUtil.isFastClick()) {
                    switch (view.getId()) {
                        case R.id.root:
                            // The project id is stored before opening details, so it is set before
                            // ProjectDetailsActivity starts.
                            HomeRequestField.setProjectId(getActivity(), pickItemBeans.get(position).getProjectId());
                            Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                            // The cast needs PickItemBean to be Serializable at run time, or it
                            // throws ClassCastException.
                            intent.putExtra("pickItemBean", (Serializable) pickItemBeans.get(position));
                            startActivity(intent);
                            break;
                        case R.id.tv_share:
                            HomeRequestField.setProjectId(getActivity(), pickItemBeans.get(position).getProjectId());
                            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ico_share_logo)).getBitmap();
                            // Each share writes the logo bitmap to a new file whose absolute path
                            // goes to the share dialog, together with a link made from
                            // get_project_share, type=5, the user id and the project id.
                            File file1 = createPublicImageFile();
                            BitmapUtil.bitmap2File(bitmap, file1);
                            //分享
                            ShareDialogUtils.showAppletsDialog(getActivity(), pickItemBeans.get(position).getContent(), file1.getAbsolutePath(), HomeUrlConfig.get_project_share + "type=5&uid=" + HomeRequestField.getUserId(getContext()) + "&id=" + pickItemBeans.get(position).getProjectId(), pickItemBeans.get(position).getTitle(), pickItemBeans.get(position).getProjectId(), pickItemBeans.get(position).getIcoUri());
                            break;
                    }
                }
            }
        });


    }

    /**
     * 文件路径 没有就创建
     *
     * @return file
     */
    public File createPublicImageFile() {
        // The folder sits at the root of external storage; mkdir makes only this last level.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + "fth");
        if (!file.exists()) {
            file.mkdir();
        }
        // The name is the current time in milliseconds, so calls in different milliseconds give
        // different files.
        String name = System.currentTimeMillis() + ".jpg";
        return new File(file, name);
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void concealDialog() {

    }


    @Override
    public void selectprojectpage(List<Selectprojectpage> list) {
        // A null list counts as a failed page: the page number stays the same, and loadMoreFail
        // runs 1500 ms later.
        if (list != null) {
            if (mPage == 1) {
                // Page 1 replaces the old items instead of adding to them.
                pickItemBeans.clear();
            }
            for (int i = 0; i < list.size(); i++) {
                Selectprojectpage selectprojectpage = list.get(i);
                pickItemBeans.add(new PickItemBean(selectprojectpage.getId(), selectprojectpage.getImg(), selectprojectpage.getName(),selectprojectpage.getSelling_points(),selectprojectpage.getOldandnewcontent(),selectprojectpage.getDistributioncontent(),selectprojectpage.getRecommend(),selectprojectpage.getReception_process()));
            }
            if (mPage != 1) {
                pullToRefreshAdapter.notifyDataSetChanged();
                // a page with fewer than 10 items is the last one
                if (list.size() < 10) {
                    pullToRefreshAdapter.loadMoreEnd();
                } else {
                    pullToRefreshAdapter.loadMoreComplete();
                }
            } else {
                // Setting the adapter again refreshes the view for the first page in place of
                // notifyDataSetChanged.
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
            // Runs after both branches, so an empty list shows the error or no-data state whether
            // the request failed or returned nothing.
            if (pickItemBeans.size() == 0) {
                failureShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void selectslideshow(List<Selectslideshow> list) {

    }

    public void failureShow() {
        // A network state of 0 shows the load-failed image and text; any other value shows the
        // no-content image and text.
        if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) == 0) {
            if (mTv != null) {
                mIv.setImageResource(R.mipmap.load_error_icon);
                mTv.setText("加载失败");
            }
        } else {
            if (mTv != null) {
                mIv.setImageResource(R.mipmap.no_data_icon);
                mTv.setText("暂无内容");
            }
        }
    }

    /**
     * Like showDialog, concealDialog and selectslideshow, this callback is left empty because the
     * fragment does not use it.
     */
    @Override
    public void get_project_img_list(List<ShareProject> list) {

    }


}
