/*
 * Custom video player view that plays a stream URL through a MediaPlayer drawn on a TextureView,
 * with a tap-to-show overlay for play/pause, seek, fullscreen and back. initView inflates the
 * layout, binds the views and wires the listeners, and starts a handler loop that moves the seek
 * bar once a second. The MediaPlayer is created only when the TextureView's surface becomes
 * available, so playM3u8 loads a stream only after that callback has run. Fullscreen and back taps
 * go to the host through onActionFromVideoView, and the overlay is hidden again by a delayed
 * Runnable on the same handler.
 */
package com.calmeren.baoviet.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.activity.Video;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class VideoView extends RelativeLayout implements TextureView.SurfaceTextureListener {

    @BindView(R.id.activity_video_screen_videoview_controller)
    RelativeLayout rlController;
    @BindView(R.id.activity_video_screen_videoview_controller_pause)
    RelativeLayout rlPause;
    @BindView(R.id.activity_video_screen_videoview_controller_full)
    RelativeLayout rlFullScreen;
    @BindView(R.id.activity_video_screen_videoview_controller_pause_iv)
    ImageView ivPause;
    @BindView(R.id.activity_video_screen_videoview_controller_full_iv)
    ImageView ivFullscreen;
    @BindView(R.id.activity_video_screen_videoview_tv)
    TextureView videoview;
    @BindView(R.id.activity_video_screen_videoview_pb)
    ProgressBar pb;
    @BindView(R.id.activity_video_screen_videoview_rl)
    RelativeLayout rlVideoView;
    @BindView(R.id.activity_video_screen_videoview_controller_sb)
    SeekBar sb;

    /**
     * Host callback for fullscreen and back taps; may stay null, and every use checks for that.
     */
    private onActionFromVideoView mOnActionFromVideoView;
    /**
     * Created lazily in onSurfaceTextureAvailable and shared by every listener; null until the
     * surface first appears.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Hides the overlay 3000 ms after it is shown, and in fullscreen also hides the navigation bar
     * and status bar.
     */
    private Runnable hiddenController;
    private Runnable progressUpdate;
    private Handler handler;

    /**
     * Read by hiddenController to decide whether to re-apply the fullscreen window flags, and
     * flipped by the fullscreen button or by changeStateFullScreen.
     */
    public boolean isFullscreen = false;

    public VideoView(Context context) {
        super(context);
        initView(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared setup for all three constructors: handler loops first, then inflation and binding,
     * then listeners.
     */
    private void initView(Context context) {
        handler = new Handler();
        hiddenController = new Runnable() {
            @Override
            public void run() {
                try {
                    rlController.setVisibility(View.GONE);

                    // The window flags are reached by casting the context to Video, so a host that
                    // is another activity throws, and the catch below logs it.
                    if (isFullscreen) {
                        ((Video) getContext()).getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        ((Video) getContext()).getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }

                } catch (Exception e) {
                    Log.e("error gone controller bar: " + e.getMessage());
                }
            }
        };
        // refreshes the seek bar position every second
        progressUpdate = new Runnable() {
            @Override
            public void run() {
                try {
                    // Reposts itself before touching the player, so the loop keeps running even if
                    // the update throws, until clear() removes it. Progress is in milliseconds,
                    // matching the max set in onPrepared.
                    handler.postDelayed(progressUpdate, 1000);
                    if (sb != null && mMediaPlayer != null)
                        sb.setProgress(mMediaPlayer.getCurrentPosition());
                } catch (Exception e) {

                }
            }
        };
        handler.post(progressUpdate);

        // Inflated with no parent and then added by hand; binding must follow addView, since the
        // bound fields stay null until ButterKnife.bind runs and the listeners below use them.
        View mView = View.inflate(context, R.layout.activity_video_videoview, null);
        addView(mView);
        ButterKnife.bind(this, mView);

        rlVideoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rlController.setVisibility(View.VISIBLE);
                // Clearing the pending hide first makes each tap restart the 3000 ms countdown
                // instead of queuing several hides.
                handler.removeCallbacks(hiddenController);
                handler.postDelayed(hiddenController, 3000);
            }
        });

        rlPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Toggles on the player's own state rather than a stored flag; before the
                    // surface exists mMediaPlayer is null and the exception is only logged.
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                        ivPause.setImageResource(R.drawable.ic_play);
                    } else {
                        mMediaPlayer.start();
                        ivPause.setImageResource(R.drawable.ic_pause);
                    }
                } catch (Exception e) {
                    Log.e("error click iv pause: " + e.getMessage());
                }
            }
        });

        rlFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("click full screen");
                // Only the flag and the icon change here; resizing the window or rotating is left
                // to the host listener, which receives the new state.
                if (isFullscreen) {
                    isFullscreen = false;
                    ivFullscreen.setImageResource(R.drawable.ic_fullscreen);
                } else {
                    isFullscreen = true;
                    ivFullscreen.setImageResource(R.drawable.ic_smallscreen);
                }

                if (mOnActionFromVideoView != null)
                    mOnActionFromVideoView.onClickFullscreen(isFullscreen);
            }
        });

        RelativeLayout rlBack = (RelativeLayout) mView.findViewById(R.id.activity_video_screen_videoview_controller_back);
        rlBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionFromVideoView != null)
                    mOnActionFromVideoView.onClickBack();
            }
        });

        videoview.setSurfaceTextureListener(this);

        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the position at the touch, then the last position the user dragged to, so
            // programmatic updates from progressUpdate never trigger a seek.
            int progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    this.progress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // Seeks only when the drag ends. Example: with a 90 s stream the max is 90000,
                    // so releasing at the middle gives seekTo(45000).
                    mMediaPlayer.seekTo(progress);
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Lets the host pause playback, for example from its own lifecycle, and resets the icon to
     * play; a missing player is ignored.
     */
    public void onPause() {
        try {
            mMediaPlayer.pause();
            ivPause.setImageResource(R.drawable.ic_play);
        } catch (Exception e) {
        }
    }

    /**
     * Syncs the flag and icon from outside without calling the host listener back, so the host can
     * change state without looping.
     */
    public void changeStateFullScreen(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            ivFullscreen.setImageResource(R.drawable.ic_smallscreen);
        } else {
            ivFullscreen.setImageResource(R.drawable.ic_fullscreen);
        }
    }

    /**
     * set m3u8 to videoView
     */
    public void playM3u8(String m3u8) {
        // An empty URL skips the player entirely: the spinner is hidden and an error toast is
        // shown.
        if (m3u8.equals("")) {
            Log.d("m3u8 null");
            if (pb != null) {
                Log.d("hide pb");
                pb.setVisibility(View.GONE);
            }
            Constant.showToast((Activity) getContext(), getResources().getString(R.string.video_screen_error));
        } else {
            try {
                pb.setVisibility(View.VISIBLE);
                rlController.setVisibility(View.VISIBLE);
                // Without a player (surface not yet available) only the spinner and overlay
                // appear. reset returns an already-used player to the idle state that
                // setDataSource requires, and prepareAsync hands off to onPrepared, which starts
                // playback.
                if (mMediaPlayer != null) {
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(m3u8);
                    mMediaPlayer.prepareAsync();
                }
                handler.removeCallbacks(hiddenController);
                handler.postDelayed(hiddenController, 3000);
            } catch (Exception e) {
                Log.e("error mediaplayer: " + e.getMessage());
                Constant.showToast((Activity) getContext(), getResources().getString(R.string.video_screen_error));
            }
        }
    }

    /**
     * Stops the seek bar loop and any pending hide, then releases the player's native resources;
     * any exception, including a null player, is swallowed.
     */
    public void clear() {
        handler.removeCallbacksAndMessages(null);
        try {
            mMediaPlayer.release();
        } catch (Exception e) {

        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d("onSurfaceTextureAvailable");
        // Wraps the new texture each time it appears, so a player kept from an earlier surface is
        // reattached to the current one below.
        Surface s = new Surface(surface);
        try {
            // The listeners are attached once, when the player is first created; later surface
            // callbacks only swap the surface.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        // The spinner is hidden only when buffering reaches 100 percent or the
                        // player is prepared, whichever comes first.
                        if (percent == 100) {
                            pb.setVisibility(View.GONE);
                        }
                        Log.d("onbuffing " + percent + "%");
                    }
                });
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        pb.setVisibility(View.GONE);
                        mp.start();
                        ivPause.setImageResource(R.drawable.ic_pause);
                        // The seek bar range becomes the duration in milliseconds, so progress and
                        // seekTo share one unit.
                        sb.setMax(mMediaPlayer.getDuration());
                    }
                });
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        Log.e("on error mediaplayer. what: " + what + " extra: " + extra);
                        pb.setVisibility(View.GONE);
                        try {
                            if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                                Log.e("TextureVideoView error. File or network related operation errors.");
                            } else if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {
                                Log.e("TextureVideoView error. Bitstream is not conforming to the related coding standard or file spec.");
                            } else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                                Log.e("TextureVideoView error. Media server died. In this case, the application must release the MediaPlayer object and instantiate a new one.");
                            } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                                Log.e("TextureVideoView error. Some operation takes too long to complete, usually more than 3-5 seconds.");
                            } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                                Log.e("TextureVideoView error. Unspecified media player error.");
                            } else if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
                                Log.e("TextureVideoView error. Bitstream is conforming to the related coding standard or file spec, but the media framework does not support the feature.");
                            } else if (what == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
                                Log.e("TextureVideoView error. The video is streamed and its container is not valid for progressive playback i.e the video's index (e.g moov atom) is not at the start of the file.");
                            }
                        } catch (Exception e) {

                        }
                        // Returning false means the error is not marked as handled, so MediaPlayer
                        // goes on to call the completion listener, which resets the icon to play.
                        return false;
                    }
                });
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // After completion, the next tap on the pause button calls start(), which
                        // replays the stream from the beginning.
                        ivPause.setImageResource(R.drawable.ic_play);
                    }
                });
            }
            mMediaPlayer.setSurface(s);
        } catch (Exception e) {
            Log.e("error set up mediaplayer: " + e.getMessage());
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Playback is paused but the player is kept, so a later onSurfaceTextureAvailable can reattach
     * it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d("onSurfaceTextureDestroyed");
        try {
            mMediaPlayer.pause();
            ivPause.setImageResource(R.drawable.ic_play);
        } catch (Exception e) {

        }
        // Returning true lets the TextureView release the SurfaceTexture; a new one comes with the
        // next onSurfaceTextureAvailable.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void setOnActionFromVideoView(onActionFromVideoView onActionFromVideoView) {
        this.mOnActionFromVideoView = onActionFromVideoView;
    }

    /**
     * Implemented by the host to react to taps on the fullscreen and back buttons;
     * onClickFullscreen receives the state after the toggle.
     */
    public interface onActionFromVideoView {
        void onClickFullscreen(boolean isFullscreen);

        void onClickBack();
    }
}
