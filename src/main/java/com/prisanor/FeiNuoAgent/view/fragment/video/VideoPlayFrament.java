/*
 * Plays one video from uri on a GSYVideoPlayer, with a cover image loaded from pic by Glide.
 * Playback start depends on which comes first: the visibility hint or view creation. If the
 * fragment becomes visible before its player exists, isplay is set to false, and init starts
 * playback once the view is built. onPause and onResume forward to the player. onDestroy releases
 * every GSY video and the rotation listener. uri and pic survive recreation through the saved
 * instance state.
 */
package com.prisanor.FeiNuoAgent.view.fragment.video;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanor.FeiNuoAgent.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

@SuppressLint("ValidFragment")
public class VideoPlayFrament extends Fragment {
    private StandardGSYVideoPlayer videoPlayer;//播放器
    private OrientationUtils orientationUtils;//屏幕旋转工具类
    private View view;
    private String uri;
    private String pic;
    /**
     * true means no start is pending. false means the fragment became visible while videoPlayer
     * was still null, so init must start playback itself.
     */
    private boolean isplay = true;

    /**
     * The system recreates the fragment through this constructor; onCreate then takes back the
     * values that onSaveInstanceState kept.
     */
    public VideoPlayFrament() {
    }

    /**
     * The values given here last only as long as this instance; onSaveInstanceState carries them
     * over to a recreated fragment.
     */
    @SuppressLint("ValidFragment")
    public VideoPlayFrament(String uri, String pic) {
        this.uri = uri;
        this.pic = pic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means first creation, so the values from the constructor are kept.
        if (savedInstanceState != null) {
            uri = savedInstanceState.getString("uri");
            pic = savedInstanceState.getString("pic");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("uri", uri);
        outState.putString("pic", pic);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the player exists, it starts now. If not, isplay is set to false so that init starts
        // it later. Becoming hidden resets isplay to true, which cancels a start that is still
        // pending.
        if (isVisibleToUser) {
            if (videoPlayer != null) {
                videoPlayer.startPlayLogic();
            } else {
                isplay = false;
            }
        } else {
            isplay = true;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, and init runs right away, so videoPlayer is set
        // before onCreateView returns.
        view = View.inflate(getActivity(), R.layout.frament_video_play_gp, null);
        init();
        return view;
    }

    /**
     * 初始化视频播放器
     */
    private void init() {
        videoPlayer = (StandardGSYVideoPlayer) view.findViewById(R.id.video_player);
        //增加封面
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The video source is uri, while the cover image comes from pic.
        String url = uri;
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
        //图片加载
        Glide.with(this)
                .asBitmap()
                .apply(options).load(pic)
                .into(imageView);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setUp(url, true, "");

        videoPlayer.setHideKey(false);

//设置播放类型
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

//更换Player类型为Exo2PlayerManager
        PlayerFactory.setPlayManager(new Exo2PlayerManager());
//更换缓存类型为代理缓存
        CacheFactory.setCacheManager(new ProxyCacheManager());

//设置旋转
        orientationUtils = new OrientationUtils(getActivity(), videoPlayer);

//设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });

        videoPlayer.getBackButton().setVisibility(View.GONE);

//是否可以滑动调整
        videoPlayer.setIsTouchWiget(false);
        // This completes a start requested by setUserVisibleHint before the player existed.
        if (!isplay) {
            videoPlayer.startPlayLogic();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // This relies on onCreateView having already set videoPlayer.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseAllVideos acts globally, so it stops any GSY video that is playing, not just this
        // fragment's.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * This is not a Fragment override; the host has to call it. In landscape, the fullscreen
     * button click calls resolveByClick to rotate back, and the method returns early.
     */
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        //清除回调
        videoPlayer.setVideoAllCallBack(null);
    }
}
