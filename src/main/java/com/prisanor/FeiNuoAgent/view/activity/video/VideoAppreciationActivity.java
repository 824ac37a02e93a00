/*
 * Shows the current project's videos as a paged list with pull-to-refresh, and opens a player
 * screen at the video the user taps. onCreate builds the presenter, the shared video list, the
 * adapter and the listeners, then asks for page 1. The presenter answers through selectvideo,
 * which fills the list, moves the page counter on, shows the empty view when needed and stops the
 * refresh and load-more indicators. The share icon asks for project details, and projectdetile
 * writes the share logo to a file and opens the share dialog.
 */
package com.prisanor.FeiNuoAgent.view.activity.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.VideoListAdapter;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.HomeUrlConfig;
import com.prisanor.FeiNuoAgent.request.entity.ProjectDetails;
import com.prisanor.FeiNuoAgent.request.entity.Selectvideo;
import com.prisanor.FeiNuoAgent.request.presenter.ProjectDetailsPresenter;
import com.prisanor.FeiNuoAgent.utils.ShareDialogUtils;
import com.prisanor.FeiNuoAgent.view.ProjectDetailsBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import com.melbenia.utils.view.BitmapUtil;

import java.io.File;
import java.util.ArrayList;

import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

/**
 * @类描述 ${视频赏析}
 */

public class VideoAppreciationActivity extends ProjectDetailsBase implements View.OnClickListener {

    /**
     * Created once in getdata and handed to the adapter in setListe. selectvideo only clears it or
     * adds to it, and the same list is passed to the player screen.
     */
    ArrayList<Selectvideo.ListBean> selectVidoes;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private RecyclerView mRvSoldFamily;
    private VideoListAdapter selectVidoeAdapter;
    /**
     * Next page to request. It is reset to 1 on refresh and moves on only after a non-empty
     * response: if page 1 returns 10 items it becomes 2, and if page 2 then returns none it stays
     * 2.
     */
    private int page = 1;
    private ProjectDetailsPresenter projectDetailsPresenter;
    private SmartRefreshLayout rlRefresh;
    private RelativeLayout rlEmpty;
private ImageView mIv;
    private TextView mTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_appreciation);
        projectDetailsPresenter=new ProjectDetailsPresenter(this,this);
        // getdata must run before setListe, because the adapter is built from selectVidoes.
        // assignViews must run before setListe and before mIvRight is used, because it looks up
        // those views.
        getdata();
        assignViews();
        setListe();
        rlRefresh = (SmartRefreshLayout) findViewById(R.id.rlRefresh);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        mIv = (ImageView) findViewById(R.id.iv);
        mTv = (TextView) findViewById(R.id.tv);
        mIvRight.setOnClickListener(this);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.ico_share);
        rlEmpty.setVisibility(View.GONE);
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the callback clear the old items before it adds the
                // new ones.
                page = 1;
                projectDetailsPresenter.selectvideo(HomeRequestField.getProjectId(VideoAppreciationActivity.this),page);
            }
        });
        rlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the current page unchanged; the callback moves the counter on.
                projectDetailsPresenter.selectvideo(HomeRequestField.getProjectId(VideoAppreciationActivity.this),page);
            }
        });
        projectDetailsPresenter.selectvideo(HomeRequestField.getProjectId(VideoAppreciationActivity.this),page);
    }

    private void getdata() {
        selectVidoes =new ArrayList<Selectvideo.ListBean>();

    }
    @Override
    public void selectvideo(Selectvideo selectvideo) {
        // A null response skips the merge, but it still reaches the empty-state check and the
        // indicator stops below.
        if (selectvideo!=null){

            rlEmpty.setVisibility(View.GONE);
            // Page 1 means an initial load or a refresh, so the old items are replaced rather than
            // added to.
            if (page==1){
                selectVidoes.clear();
            }
            for (Selectvideo.ListBean bean : selectvideo.getList()) {
                selectVidoes.add(bean);
            }
            selectVidoeAdapter.notifyDataSetChanged();
            // Only a non-empty page moves the counter on, so the next load-more asks for the same
            // page again.
            if (selectvideo.getList().size()>0)
            {
                page++;
            }
        }
        // When nothing has been loaded, a network state of 0 shows the load-failed image and text;
        // any other state shows the no-content ones.
        if (selectVidoes.size()==0){
            rlEmpty.setVisibility(View.VISIBLE);
            if (HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext())==0){
                mIv.setImageResource(R.mipmap.load_error_icon);
                mTv.setText("加载失败");
            }else {
                mIv.setImageResource(R.mipmap.no_data_icon);
                mTv.setText("暂无内容");
            }
        }
        // Both indicators are stopped, so whichever gesture started the request ends its
        // animation.
        rlRefresh.finishLoadMore();
        rlRefresh.finishRefresh();
    }
    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvTitle.setText("视频欣赏");
        mIvBack.setOnClickListener(this);
        mRvSoldFamily = (RecyclerView) findViewById(R.id.rv_sold_family);
    }

    private void setListe() {
        mRvSoldFamily.setLayoutManager(new LinearLayoutManager(this));
        selectVidoeAdapter=new VideoListAdapter(this,selectVidoes,R.layout.item_video_appreciation);
        mRvSoldFamily.setAdapter(selectVidoeAdapter);
        selectVidoeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.video_item:
                        Intent intent = new Intent(VideoAppreciationActivity.this, WatchTheVideoActivity.class);
                        // The whole list and the tapped position go under the keys that
                        // WatchTheVideoActivity reads back.
                        intent.putExtra("watchthevideoactivity_videos",selectVidoes);
                        intent.putExtra("video_subscript",position);
                        startActivity(intent);
                        break;
                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        if(FastClickUtil.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // Only the request starts here; the share dialog opens in the projectdetile
                // callback.
                projectDetailsPresenter.projectdetile(HomeRequestField.getProjectId(VideoAppreciationActivity.this));
                break;
        }
    }
    /**
     * Makes an "fth" folder under external storage if it is missing and returns a file named after
     * the current time in milliseconds, so each share writes a new ".jpg".
     */
    public File createPublicImageFile() {
        File path = new File(Environment.getExternalStorageDirectory() + "/fth");
        if (!path.exists())
            path.mkdir();
        String name = System.currentTimeMillis() + ".jpg";
        File f = new File(path, name);
        return f;
    }

    @Override
    public void projectdetile(ProjectDetails projectDetails) {
        if (projectDetails!=null){
            // The share logo resource is turned into a bitmap and saved to that file, and the
            // file's path is given to the share dialog.
            Bitmap data = ((BitmapDrawable) this.getResources().getDrawable(R.mipmap.ico_share_logo)).getBitmap();
            File picFile = createPublicImageFile();
            BitmapUtil.bitmap2File(data, picFile);//保存分享图标到指定文件路径下

            // The share link is the videos_share base plus info, id and name query values. The
            // name and the dialog title both get the " - 视频欣赏" suffix.
            ShareDialogUtils.showvideoDialog(VideoAppreciationActivity.this,projectDetails.getFthProject().getReason(),picFile.getAbsolutePath(),HomeUrlConfig.videos_share+"info="+projectDetails.getFthProject().getReason()+"&id="+HomeRequestField.getProjectId(VideoAppreciationActivity.this)+"&name="+projectDetails.getFthProject().getName()+" - 视频欣赏",projectDetails.getFthProject().getName()+" - 视频欣赏");
        }
    }
}
