// Stand-in for GSYVideoPlayer 6.0.x (com.shuyu.gsyvideoplayer), which the registry does not serve:
// the standard player view. Built in code: a video surface, the thumbnail, a start/pause button,
// a top bar (back button, title) and a bottom bar (time, fullscreen button). It plays through
// android.media.MediaPlayer when its surface exists; without a surface it only keeps the state.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/** A video player view that can be set up, started, paused, resumed and released. */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int PROGRESS_INTERVAL_MS = 500;

    private TextureView textureView;
    private FrameLayout thumbContainer;
    private ImageView startButton;
    private ImageView backButton;
    private TextView titleView;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private ImageView fullscreenButton;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private int currentState = CURRENT_STATE_NORMAL;
    /**
     * Stored only: nothing in this stub reads hideKey or isTouchWiget. So there are no swipe
     * gestures for seek, volume or brightness, and no hiding of the navigation keys in fullscreen,
     * both of which the library provides.
     */
    private boolean hideKey = true;
    private boolean isTouchWiget = true;
    /**
     * Stored but never called in this stub. The library reports prepare, completion, errors and
     * other events through this callback.
     */
    private VideoAllCallBack videoAllCallBack;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && currentState == CURRENT_STATE_PLAYING) {
                int position = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
                setProgressAndTime(progress, 0, position, duration);
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;
        int button = (int) (40 * density);
        int padding = (int) (8 * density);

        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setPadding(padding, padding, padding, padding);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        topBar.addView(backButton, new LinearLayout.LayoutParams(button, button));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentState == CURRENT_STATE_PLAYING) {
                    onVideoPause();
                } else if (currentState == CURRENT_STATE_PAUSE) {
                    onVideoResume();
                } else if (currentState != CURRENT_STATE_PREPAREING) {
                    startPlayLogic();
                }
            }
        });
        addView(startButton, new LayoutParams(button * 3 / 2, button * 3 / 2, Gravity.CENTER));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(padding, 0, 0, 0);
        currentTimeView = new TextView(context);
        currentTimeView.setTextColor(Color.WHITE);
        currentTimeView.setText(CommonUtil.stringForTime(0));
        bottomBar.addView(currentTimeView);
        View gap = new View(context);
        bottomBar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        totalTimeView = new TextView(context);
        totalTimeView.setTextColor(Color.WHITE);
        totalTimeView.setText(CommonUtil.stringForTime(0));
        bottomBar.addView(totalTimeView);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setPadding(padding, padding, padding, padding);
        bottomBar.addView(fullscreenButton, new LinearLayout.LayoutParams(button, button));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Sets the media url and title; the video starts with startPlayLogic. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored, so the url is always played directly, while the library can
        // cache the media as it plays. The result is always true.
        release();
        this.url = url;
        titleView.setText(title);
        return true;
    }

    /** Shows the view over the player until the video plays. */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHideKey(boolean hideKey) {
        this.hideKey = hideKey;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** One of the CURRENT_STATE_ values: 2 playing, 5 paused. */
    public int getCurrentState() {
        return currentState;
    }

    /** Starts playing the url given to setUp. */
    public void startPlayLogic() {
        release();
        GSYVideoManager.addPlayer(this);
        thumbContainer.setVisibility(GONE);
        SurfaceTexture texture = textureView.getSurfaceTexture();
        if (texture == null || url == null) {
            // No surface to draw on: keep the state only.
            setState(CURRENT_STATE_PLAYING);
            setProgressAndTime(0, 0, 0, 0);
            return;
        }
        surface = new Surface(texture);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                setState(CURRENT_STATE_PLAYING);
                handler.post(progressTask);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(CURRENT_STATE_AUTO_COMPLETE);
                thumbContainer.setVisibility(VISIBLE);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState(CURRENT_STATE_ERROR);
                return true;
            }
        });
        setState(CURRENT_STATE_PREPAREING);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            setState(CURRENT_STATE_ERROR);
        }
    }

    /** Pauses a playing video. */
    public void onVideoPause() {
        if (currentState != CURRENT_STATE_PLAYING) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        setState(CURRENT_STATE_PAUSE);
    }

    /** Resumes a paused video. */
    public void onVideoResume() {
        if (currentState != CURRENT_STATE_PAUSE) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.start();
            handler.post(progressTask);
        }
        setState(CURRENT_STATE_PLAYING);
    }

    /** Stops playing, frees the media player and shows the thumbnail again. */
    public void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        thumbContainer.setVisibility(VISIBLE);
        setState(CURRENT_STATE_NORMAL);
    }

    /** Shows the play position; subclasses may also report it. Times are in milliseconds. */
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        // progress and secProgress are ignored because this view has no seek bar. The library's
        // player moves its progress and buffering bars with them.
        currentTimeView.setText(CommonUtil.stringForTime(currentTime));
        totalTimeView.setText(CommonUtil.stringForTime(totalTime));
    }

    private void setState(int state) {
        currentState = state;
        startButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
