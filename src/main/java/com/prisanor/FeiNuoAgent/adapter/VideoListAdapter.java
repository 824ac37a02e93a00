/*
 * Binds Selectvideo.ListBean items to rows that each embed a MyStandardGSYVideoPlayer. A bind sets
 * the title, loads a thumbnail with Glide, prepares the player with the item's route, and wires
 * full-screen switching through an OrientationUtils. That OrientationUtils is stored as a tag on
 * the player under R.id.video, so the next bind of the same row can release it before creating a
 * new one. The context must be an Activity, because it is cast for OrientationUtils.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.request.entity.Selectvideo;
import com.prisanor.FeiNuoAgent.view.activity.video.MyStandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.melbenia.view.RoundLayout;

import java.util.List;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

public class VideoListAdapter extends BaseQuickAdapter<Selectvideo.ListBean, BaseViewHolder> {

    private Context context;
    private List<Selectvideo.ListBean> dataList;
    private int layout;

    public VideoListAdapter(Context context, List<Selectvideo.ListBean> data, int layoutResId) {
        super(layoutResId, data);
        this.context = context;
        this.dataList = data;
        this.layout = layoutResId;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, Selectvideo.ListBean item) {
        RoundLayout root = helper.getView(R.id.root);
        root.setRadius(15);
        MyStandardGSYVideoPlayer videoPlayer = helper.getView(R.id.video);
        TextView tvTitle = helper.getView(R.id.tv_video_title);
        ImageView ivPlay = helper.getView(R.id.iv_video);
        TextView tv_time = helper.getView(R.id.tv_time);
        // A new thumbnail view is built on every bind and handed to the player, so no image state
        // carries over from a previous row.
        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);

        tvTitle.setText(item.getTitle());
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading);

        thumb.setBackgroundColor(0xffeaeaea);
        // This overrides the CENTER_CROP set when the view was created, so the image is centred
        // without cropping.
        thumb.setScaleType(ImageView.ScaleType.CENTER);

        // The loading image serves as both placeholder and error image, and the fixed query suffix
        // is appended to the image URL unchanged.
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(item.getImg() + "?imageView2/2/h/800")
                .into(thumb);

        videoPlayer.setThumbImageView(thumb);

        ivPlay.setVisibility(View.GONE);

        // Prepares the player with the route URL, with play-while-caching off and an empty title.
        videoPlayer.setUp(item.getRoute(), false, "");

        videoPlayer.setHideKey(false);

        // setShowType is a static setting in GSYVideoType, so it applies to every GSY player in
        // the process, not only this row.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        OrientationUtils orientationUtils;

        // A holder rebound to this position still carries the OrientationUtils from its last bind;
        // releasing its listener stops the old instance from reacting to rotation alongside the
        // new one.
        OrientationUtils previousOrientationUtils = (OrientationUtils) videoPlayer.getTag(R.id.video);
        if (previousOrientationUtils != null) {
            previousOrientationUtils.releaseListener();
        }
        // Throws ClassCastException if the adapter was built with a non-Activity context.
        orientationUtils = new OrientationUtils((Activity) context, videoPlayer);
        videoPlayer.setTag(R.id.video, orientationUtils);

        // setOnClickListener replaces any earlier listener, so the button always toggles through
        // the OrientationUtils created in this bind.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // Turns off the player's in-window touch gestures, leaving control to the buttons.
        videoPlayer.setIsTouchWiget(false);
        // Only progress is used: the current and total times are logged as formatted strings on
        // each progress callback, while the total-time callback does nothing.
        videoPlayer.setMyStandardGSYVideoPlayerI(new MyStandardGSYVideoPlayer.MyStandardGSYVideoPlayerI() {
            @Override
            public void getTotalTime(int totaltime) {
            }

            @Override
            public void getProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
                LoggerUtil.i("currentTime:" + CommonUtil.stringForTime(currentTime));
                LoggerUtil.i("totalTime:" + CommonUtil.stringForTime(totalTime));
            }
        });


        // Clicks on video_item reach the base adapter's child-click listener with this row's
        // position.
        helper.addOnClickListener(R.id.video_item);


    }

    @Override
    public int getItemViewType(int position) {
        // As with the other adapters, every position gets its own view type, so player views are
        // not reused across different rows.
        return position;
    }


}
