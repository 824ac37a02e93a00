/*
 * Shows a horizontal strip of project images with a large preview, and lets the user save the
 * selected image to external storage or share it. The "jump" intent extra picks which presenter
 * request loads the list, both on start and on pull-to-refresh. Results arrive in
 * get_project_img_list, which refills the list that the adapter also holds, previews the first
 * image and shows an empty or error view. Download and share first ask for storage permission,
 * then reuse a local copy or download one before showing a toast or the share dialog.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ShareProjectAdapter;
import com.prisanor.FeiNuoAgent.bean.ShareProject;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.presenter.HomeActivityPresenter;
import com.prisanor.FeiNuoAgent.utils.DownloadPicturesUtil;
import com.prisanor.FeiNuoAgent.utils.ShareDialogUtils;
import com.prisanor.FeiNuoAgent.view.HomeBaseActivity;
import com.prisanor.FeiNuoAgent.widget.lagerImage.LargeImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prisanor.FeiNuoAgent.utils.FastClickUtil;
import com.melbenia.utils.permission.PermissionUtil;
import com.melbenia.utils.permission.PermissionsActivity;
import com.melbenia.view.RoundLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;
import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

public class ShareProjectActivity extends HomeBaseActivity implements View.OnClickListener {
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvRight;
    private RecyclerView mRvSelectComments;
    private LargeImageView mLicIv;
    private Button mBtnDownload;
    private Button mBtnShare;
    /**
     * Read from the "jump" intent extra; only "品鉴会" and "自由行" start a request, and any other value
     * loads nothing.
     */
    private String jump;
    /**
     * The same list object is handed to the adapter in setlisten, so it must be changed in place
     * (clear/add) and never reassigned, or the adapter would keep showing the old list.
     */
    private  List<ShareProject> shareProjects;
    private SmartRefreshLayout rlRefresh;
    private RelativeLayout rlEmpty;
    private ImageView mIv;
    private TextView mTv;
    ShareProjectAdapter shareProjectAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_project);
        // Final so the refresh listener below can capture it and reuse it for later requests.
        final HomeActivityPresenter presenter=new HomeActivityPresenter(this,this);
        // getdata must run before setlisten, because setlisten passes shareProjects to the adapter
        // and the list is created in getdata.
        getdata();
        assignViews();
        setlisten();
        rlRefresh = (SmartRefreshLayout) findViewById(R.id.rlRefresh);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        mIv = (ImageView) findViewById(R.id.iv);
        mTv = (TextView) findViewById(R.id.tv);
        // The empty view stays hidden until a result decides whether anything was found.
        rlEmpty.setVisibility(View.GONE);
        rlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-issues the same request as the initial load, chosen by jump.
                switch (jump){
                    case "品鉴会":
                        presenter.get_evaluation_meeting_img_list(HomeRequestField.getUserId(ShareProjectActivity.this),HomeRequestField.getevaluationMeetingId(ShareProjectActivity.this));
                        break;
                    case "自由行":
                        presenter.get_project_img_list(HomeRequestField.getUserId(ShareProjectActivity.this),HomeRequestField.getProjectId(ShareProjectActivity.this));
                        break;
                }
            }
        });

        // Initial load; the result comes back through get_project_img_list.
        switch (jump){
            case "品鉴会":
                presenter.get_evaluation_meeting_img_list(HomeRequestField.getUserId(ShareProjectActivity.this),HomeRequestField.getevaluationMeetingId(ShareProjectActivity.this));
                break;
            case "自由行":
                presenter.get_project_img_list(HomeRequestField.getUserId(ShareProjectActivity.this),HomeRequestField.getProjectId(ShareProjectActivity.this));
                break;
        }
    }

    @Override
    public void showDialog() {
        showLoading();
    }

    @Override
    public void concealDialog() {
        hideLoading();
    }

    @Override
    public void get_project_img_list(List<com.prisanor.FeiNuoAgent.request.entity.ShareProject> shareProject) {
        if (shareProject!=null) {
            rlEmpty.setVisibility(View.GONE);
            // Clearing the shared list, rather than building a new one, keeps the adapter and the
            // list in step.
            shareProjects.clear();
            for (com.prisanor.FeiNuoAgent.request.entity.ShareProject s : shareProject) {
                shareProjects.add(new ShareProject(s.getUrl()));
            }
            // Only the first image is previewed automatically; other images load into the preview
            // when their item is tapped.
            if (shareProjects.size()>0){
                Glide.with(ShareProjectActivity.this)
                        .asBitmap()
                        .load(shareProjects.get(0).getPic())
                        .into( new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mLicIv.setImage(resource);
                            }
                        });
            }
            // Selects index 0 even when the list is empty, so downloadThePictures must also check
            // the index against the list size.
            shareProjectAdapter.setSelected(0);
            shareProjectAdapter.notifyDataSetChanged();
        }
        // Also runs when the result is null: the old items are then kept, and the empty view
        // appears only if none were loaded before.
        if (shareProjects.size()==0){
            rlEmpty.setVisibility(View.VISIBLE);
            // A network state of 0 shows the load-failed icon and text; any other state shows the
            // no-content icon and text.
            if(HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext())==0){
                mIv.setImageResource(R.mipmap.load_error_icon);
                mTv.setText("加载失败");
            }else{
                mIv.setImageResource(R.mipmap.no_data_icon);
                mTv.setText("暂无内容");
            }
        }
        // Runs on every result, so the pull-to-refresh spinner stops whether data arrived or not.
        rlRefresh.finishRefresh();
    }


    private void getdata() {
        jump=getIntent().getStringExtra("jump");
        shareProjects=new ArrayList<>();
    }

    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvTitle.setText("分享项目");
        mIvBack.setOnClickListener(this);
        RoundLayout root = (RoundLayout) findViewById(R.id.root);
        root.setRadius(15);
        mRvSelectComments = (RecyclerView) findViewById(R.id.rv);
        mLicIv = (LargeImageView) findViewById(R.id.liv_iv);
        mBtnDownload = (Button) findViewById(R.id.btn_download);
        mBtnDownload.setOnClickListener(this);
        mBtnShare = (Button) findViewById(R.id.btn_share);
        mBtnShare.setOnClickListener(this);
    }

    /**
     * Sets up the image strip and its adapter, and wires item taps to the large preview.
     */
    private void setlisten() {
        //设置横向
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSelectComments.setLayoutManager(layoutManager);
        shareProjectAdapter = new ShareProjectAdapter(this,shareProjects,R.layout.item_share_project);
        mRvSelectComments.setAdapter(shareProjectAdapter);
        shareProjectAdapter.setShareProjectAdapterI(new ShareProjectAdapter.ShareProjectAdapterI() {
            @Override
            public void onItemOclick(int i) {
                // Loads the tapped image as a Bitmap and hands it to the large image view once
                // ready; the index comes from the adapter.
                Glide.with(ShareProjectActivity.this)
                        .asBitmap()
                        .load(shareProjects.get(i).getPic())
                        .into( new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mLicIv.setImage(resource);
                            }
                        });
            }
        });
    }



    @Override
    public void onClick(View v) {
        // Drops taps that come too quickly after the last one, so the same button cannot start two
        // downloads at once.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_download:
                // A true result means storage permission was already granted, so the download runs
                // at once; otherwise the callback registered next runs it when the permission
                // result comes back.
                Boolean b=setPermission(this, new String[][]{PermissionUtil.STORAGE}).applyForPermission();
                setPermissionsActivityI(new PermissionsActivity.PermissionsActivityI() {
                    @Override
                    public void results(boolean granted) {
                        if (granted){
                            //已经获取权限
                            downloadThePictures(false);
                        }
                    }
                });
                // Runs only when permission was already held when the button was tapped.
                if (b){
                    //已经获取权限
                    downloadThePictures(false);
                }
                break;
            case R.id.btn_share:
                // Same permission flow as for download, but true is passed so the share dialog
                // opens when the file is ready.
                Boolean b2=setPermission(this, new String[][]{PermissionUtil.STORAGE}).applyForPermission();
                setPermissionsActivityI(new PermissionsActivity.PermissionsActivityI() {
                    @Override
                    public void results(boolean granted) {
                        if (granted){
                            //已经获取权限
                            downloadThePictures(true);
                        }
                    }
                });
                if (b2){
                    //已经获取权限
                    downloadThePictures(true);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Builds a File under the external storage "fth" directory named after the current time, for
     * example 1700000000000.jpg; it only creates the directory, and mkdir makes that one level
     * only.
     */
    public File createPublicImageFile() {
        // 指定存放图片的存储路径
        //获取外部存储目录
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/fth");
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        // 创建一个文件名称
        String timeStamp = System.currentTimeMillis() + "";
        String imageFileName = timeStamp + ".jpg";
        // 将文件和存储目录结合起来
        File image = new File(storageDir, imageFileName);
        return image;
    }


    private void downloadThePictures(boolean isShare){
        // A selection of -1 means nothing is selected; an index at or past the list size happens
        // when the list is empty after setSelected(0), so both cases ask the user to pick an
        // image.
        if (shareProjectAdapter.getSelected()==-1 || shareProjectAdapter.getSelected()>=shareProjects.size()){
            ToastUtils.show("请选择图片");
            return;
        }
        String uri=shareProjects.get(shareProjectAdapter.getSelected()).getPic();
        LoggerUtil.i("图片URI："+uri);
        LoggerUtil.i("图片URI："+Environment.getExternalStorageDirectory().getAbsolutePath()+"/fth/imgs");
        try {
            //判断图片是否在本地已经存在
            File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/fth/imgs/"+ DownloadPicturesUtil.splitFileName(uri)[1]);
            if (!file.exists()) {
                DownloadPicturesUtil downloadPicturesUtil = new DownloadPicturesUtil();
                //设置保存的文件路径
                downloadPicturesUtil.setSavePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/fth/imgs");
                // The progress callbacks only log, and the toast or share dialog comes from
                // finishDownload once the file is written.
                downloadPicturesUtil.download(uri, DownloadPicturesUtil.splitFileName(uri)[1].replace("/", ""), new DownloadPicturesUtil.DownloadI() {
                    @Override
                    public void startDownload(long total) {
                        LoggerUtil.i("开始下载：总数=" + total);

                    }

                    @Override
                    public void scheduleMonitoring(double pencent) {
                        LoggerUtil.i("进度条：" + pencent);

                    }

                    @Override
                    public void finishDownload() {
                        LoggerUtil.i("结束下载");
                        // The share dialog receives the local file and the "title" intent extra;
                        // the empty strings are passed as they stand.
                        if (isShare) {
                            //弹出分享对话框
                            ShareDialogUtils.showDialogNOpic(ShareProjectActivity.this, "", file, "", getIntent().getStringExtra("title"));
                        } else {
                            ToastUtils.show(getContext(), "图片保存成功");
                        }
                    }
                });
            } else {
                // The file is already on disk, so it is shared or reported as already saved
                // without a download.
                if (isShare) {
                    //弹出分享对话框
                    ShareDialogUtils.showDialogNOpic(ShareProjectActivity.this, "", file, "", getIntent().getStringExtra("title"));
                } else {
                    ToastUtils.show("图片已保存！");
                }
            }
            // 最后通知图库更新
            HttpUtils.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/fth/imgs/"+ DownloadPicturesUtil.splitFileName(uri)[1]))));
        }catch (Exception e){
            e.printStackTrace();
            // A failure shows a toast only for saving; sharing fails with no message.
            if (!isShare) {
                ToastUtils.show("图片保存失败！");
            }
        }
    }
}
