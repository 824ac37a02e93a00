/*
 * Shows a paged list of announcements with pull-to-refresh and load-more, fed by
 * AnnouncementPresenter, which answers through getnotice for list pages and getidnotice for one
 * announcement's details. initView builds the backing list, views and adapter, then requests the
 * page held in page, which starts at 1. The page field holds the next page to ask for, and refresh
 * resets it to 1. Tapping a row stores its index in position and requests that announcement; when
 * the details arrive, the row's flag is cleared, the list is redrawn and
 * AnnouncementDetailsActivity is opened. An empty-state panel replaces the list when nothing has
 * been loaded.
 */
package com.prisanor.FeiNuoAgent.view.fragment.announcement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.announcement.AnnouncementAdapter;
import com.prisanor.FeiNuoAgent.bean.announcement.HomeAnnouncementBean;
import com.prisanor.FeiNuoAgent.request.contract.AnnouncementContract;
import com.prisanor.FeiNuoAgent.request.entity.AnnouncementDetails;
import com.prisanor.FeiNuoAgent.request.entity.Anouncment;
import com.prisanor.FeiNuoAgent.request.presenter.AnnouncementPresenter;
import com.prisanor.FeiNuoAgent.view.activity.announcement.AnnouncementDetailsActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;

import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

public class AnnouncementListFragment extends BaseFragment implements AnnouncementContract.View {
    private AnnouncementPresenter writeMessagePresenter;

    private SmartRefreshLayout rlRefresh;
    private RelativeLayout rlEmpty;
    private RecyclerView mRv;

    /**
     * Index of the row last tapped, -1 until then. getidnotice reads it, so the click handler must
     * set it before the details response arrives.
     */
    int  position =-1;
    private ImageView mIv;
    private TextView mTv;
    /**
     * getnotice advances this only after a non-empty page, so an empty load-more asks for the same
     * page again.
     */
    private int page =1;
    private List<HomeAnnouncementBean> homeAnnouncementBeans ;
    private AnnouncementAdapter announcementAdapter;
    private void assignTilieViews() {

        rlRefresh =  mRootView.findViewById(R.id.rlRefresh);
        rlEmpty = mRootView.findViewById(R.id.rl_empty);
        mIv = mRootView.findViewById(R.id.iv);
        mTv = mRootView.findViewById(R.id.tv);
        rlEmpty.setVisibility(View.GONE);
    }

    private void getdata() {
        homeAnnouncementBeans = new ArrayList<>();
    }

    private void assignViews() {
        mRv = mRootView.findViewById(R.id.rv);

    }

    private void setListe() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built on the same list object that getnotice clears and fills, so getdata
        // must run first and the list is only mutated afterwards, followed by
        // notifyDataSetChanged.
        announcementAdapter = new AnnouncementAdapter(getContext(), homeAnnouncementBeans, R.layout.item_announcement);

        mRv.setAdapter(announcementAdapter);
        announcementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that FastClickUtil.isFastClick flags are dropped before any request is
                // sent.
                if(FastClickUtil.isFastClick())return;
                switch (view.getId())
                {

                    case R.id.root:
                        setPosition(position);
                        // The index is stored first because getidnotice receives only the details,
                        // not the row.
                        writeMessagePresenter.getidnotice(  homeAnnouncementBeans.get(position).getId());

                        break;


                }
            }
        });

    }

    @Override
    public void getnotice(Anouncment anouncment) {
         if(anouncment!=null&&anouncment.getList().size()>0)
         {
             rlEmpty.setVisibility(View.GONE);
             // Page 1 means a fresh load or a refresh, so old rows are replaced, while later pages
             // are appended. Example: a refresh sets page to 1, a 10-item reply clears the list,
             // adds 10 rows and sets page to 2; the next load-more appends 10 more, giving 20 rows
             // and page 3.
             if(page==1)
             {
                 homeAnnouncementBeans.clear();
             }
            for (Anouncment.ListBean bean :anouncment.getList())
            {
                // The read count goes in both as text and as a flag that is true only when
                // getOnread() is 0.
                HomeAnnouncementBean  databean =  new HomeAnnouncementBean(bean.getId(),bean.getOnread()+"",bean.getTitle(),
                        bean.getAddtime(),bean.getOnread()==0);
                homeAnnouncementBeans.add(databean);
            }

        announcementAdapter.notifyDataSetChanged();
               if(anouncment.getList().size()>0)
               {
                   page++;
               }

         }
         // Reached after any response, including a null or empty one, which changes neither the
         // list nor page. If the list is empty, a network state of 0 selects the load-error icon
         // and text; any other state selects the no-data ones.
         if(homeAnnouncementBeans.size()==0)
         {
             rlEmpty.setVisibility(View.VISIBLE);
             if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext()) == 0) {
                 mIv.setImageResource(R.mipmap.load_error_icon);
                 mTv.setText("加载失败");
             } else {
                 mIv.setImageResource(R.mipmap.no_data_icon);
                 mTv.setText("暂无内容");
             }
         }
         // Both indicators are stopped because this one callback serves both refresh and
         // load-more.
         rlRefresh.finishLoadMore();
         rlRefresh.finishRefresh();
    }

    @Override
    public void getidnotice(AnnouncementDetails announcementDetails) {
         if(announcementDetails!=null)
         {
             //更新数据
             HomeAnnouncementBean homeAnnouncementBean=   homeAnnouncementBeans.get(getPosition()) ;
             // Clears the tapped row's flag and redraws before the details screen opens.
             homeAnnouncementBean.setIsshow(false);
             homeAnnouncementBeans.set(getPosition(),homeAnnouncementBean);
             announcementAdapter.notifyDataSetChanged();
             //跳转
             Intent  intent = new Intent(getActivity(),AnnouncementDetailsActivity.class);
             intent.putExtra("id", homeAnnouncementBean.getId());
             intent.putExtra("announcementDetails", announcementDetails);
             startActivity(intent);
         }

    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    @Override
    protected void initView(View rootView) {
        mRootView = rootView;
        // Order matters: the list must exist before setListe builds the adapter on it, and the
        // views must be found before listeners are attached and the first request is sent.
        getdata();
        assignTilieViews();
        assignViews();
        setListe();

        writeMessagePresenter = new AnnouncementPresenter(getActivity(), this);
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page  = 1;
                writeMessagePresenter.getnotice(page);
            }
        });
        rlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                writeMessagePresenter.getnotice(page);
            }
        });
        writeMessagePresenter.getnotice(page);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_announcement_list;
    }
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void concealDialog() {

    }
}
