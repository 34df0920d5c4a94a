/*
 * Plays one video full screen on a TextureView, starting at the position and URL given in the
 * launching intent, and hands the reached position back as the activity result when back is
 * pressed. Creation binds the views and wires the listeners, but the MediaPlayer is only built
 * once the texture's surface becomes available; it then prepares asynchronously, and seeking and
 * starting happen in its prepared callback. One main-thread Handler drives two tasks: a seek bar
 * refresh every second, and a three-second timer that hides the controller overlay and the
 * navigation bar. The seek bar works in milliseconds, since its maximum is the duration and its
 * progress is the current position.
 */
package com.calmeren.baoviet.activity;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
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

import com.huyanh.base.BaseApplication;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.lang.ref.WeakReference;

public class VideoFull extends AppCompatActivity implements TextureView.SurfaceTextureListener {
    /**
     * Cast to MainApplication in updateTextureViewSize to read the screen's pixel sizes.
     */
    public BaseApplication baseApplication;

    /**
     * Null until the first surface becomes available; it is released on back and again in
     * onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    @BindView(R.id.videofullscreen_tv)
    TextureView tv;
    @BindView(R.id.videofullscreen_controller)
    RelativeLayout rlController;
    @BindView(R.id.videofullscreen_controller_pause)
    RelativeLayout rlPause;
    @BindView(R.id.videofullscreen_controller_pause_iv)
    ImageView ivPause;
    @BindView(R.id.videofullscreen_controller_full)
    RelativeLayout rlFullScreen;
    @BindView(R.id.videofullscreen_controller_sb)
    SeekBar sb;
    @BindView(R.id.videofullscreen_pb)
    ProgressBar pb;
    @BindView(R.id.videofullscreen_rl)
    RelativeLayout rlVideoView;

    private ProgressUpdate progressUpdate;
    private HiddenController hiddenController;
    /**
     * One handler is shared by the refresh loop, the hide timer and the timer's delayed refit, so
     * removeCallbacksAndMessages(null) on it cancels all three at once.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.videofullscreen);
        // Each action bar call has its own try, so a null bar of one kind throws and is ignored
        // without skipping the attempt on the other.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        try {
            getActionBar().hide();
        } catch (Exception e) {
        }
        baseApplication = (BaseApplication) getApplication();
        // Binding needs the layout already set, because the binding looks its views up from the
        // window's decor view; initView must run after it because it uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        handler = new Handler();
        hiddenController = new HiddenController(VideoFull.this);
        progressUpdate = new ProgressUpdate(VideoFull.this);
        // Starts the once-a-second seek bar refresh. It keeps running until onBackPressed or
        // onDestroy clears the handler.
        handler.post(progressUpdate);

        // Tapping the video shows the controls and restarts the hide countdown. The pending hide
        // is removed first, so repeated taps push the hide to three seconds after the last tap
        // instead of firing from an earlier one.
        rlVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlController.setVisibility(View.VISIBLE);
                updateTextureViewSize(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
                handler.removeCallbacks(hiddenController);
                handler.postDelayed(hiddenController, 3000);
            }
        });

        rlPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon shows the action the next tap will take: play while paused, pause while
                // playing.
                if (mMediaPlayer != null) {
                    try {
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
            }
        });

        rlFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv.setSurfaceTextureListener(this);

        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the last position the user dragged to, in milliseconds. Updates from the
            // refresh loop arrive with fromUser false, so they are ignored and can't overwrite it.
            int progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    this.progress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // Seeks only when the finger lifts, so a drag doesn't issue a seek for every
                    // step.
                    mMediaPlayer.seekTo(progress);
                } catch (Exception e) {
                }
            }
        });
    }

    // Fits the video into the screen; the screen's height and width are swapped for landscape.
    private void updateTextureViewSize(float videoWidth, float videoHeight) {
        if (rlVideoView != null && tv != null) {
            int width = 0;
            int height = 0;
            float scaleX = ((MainApplication) baseApplication).heightPixels / videoWidth;
            float scaleY = ((MainApplication) baseApplication).widthPixels / videoHeight;
            // The smaller factor keeps both sides inside the screen. With heightPixels 1920 and
            // widthPixels 1080, a 640x480 video gives scaleX 3.0 and scaleY 2.25, so scale is 2.25
            // and the view becomes 1440x1080.
            float scale = (scaleX < scaleY ? scaleX : scaleY);
            width = (int) (scale * videoWidth);
            height = (int) (scale * videoHeight);
            // The new size is written into the view's existing layout params object.
            RelativeLayout.LayoutParams lpTV = (RelativeLayout.LayoutParams) tv.getLayoutParams();
            lpTV.width = width;
            lpTV.height = height;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new Surface wraps each texture handed over, including one created after an earlier
        // texture was destroyed.
        final Surface s = new Surface(surface);
        try {
            // The player and its listeners are set up only the first time. Later surfaces are just
            // attached below, so playback carries on into the new texture without preparing again.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        // The spinner is hidden here once buffering reaches 100%, or in
                        // onPrepared, whichever happens first.
                        if (percent == 100) {
                            pb.setVisibility(View.GONE);
                        }
                        Log.d("onbuffing " + percent + "%");
                    }
                });
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        updateTextureViewSize(mp.getVideoWidth(), mp.getVideoHeight());
                        pb.setVisibility(View.GONE);
                        // Resumes at the millisecond position passed in the "position" extra.
                        mp.seekTo(getIntent().getExtras().getInt("position"));
                        mp.start();
                        ivPause.setImageResource(R.drawable.ic_pause);
                        // The maximum is the duration in milliseconds, so seek bar progress and
                        // seekTo use the same unit.
                        sb.setMax(mMediaPlayer.getDuration());
                    }
                });
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        Log.e("on error mediaplayer. what: " + what + " extra: " + extra);
                        pb.setVisibility(View.GONE);
                        try {
                            // The checks mix extra and what codes in a fixed order; only the first
                            // one that matches is logged.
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
                        } catch (Exception ex) {
                        }
                        // Returning false makes MediaPlayer call the completion listener next,
                        // which switches the icon back to play.
                        return false;
                    }
                });
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        ivPause.setImageResource(R.drawable.ic_play);
                    }
                });
                // The spinner stays up until buffering or preparation finishes; the controls are
                // shown and their three-second hide timer is started below.
                pb.setVisibility(View.VISIBLE);
                rlController.setVisibility(View.VISIBLE);
                if (mMediaPlayer != null) {
                    // reset puts the fresh player in the idle state that setDataSource requires;
                    // prepareAsync returns at once, and playback begins in onPrepared.
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(getIntent().getExtras().getString("url"));
                    mMediaPlayer.prepareAsync();
                }
                handler.removeCallbacks(hiddenController);
                handler.postDelayed(hiddenController, 3000);
            }
            // Runs for every surface, whether the player is new or not.
            mMediaPlayer.setSurface(s);
        } catch (Exception e) {
            // Any setup failure, such as a bad URL or missing extras, hides the spinner and shows
            // an error toast while the screen stays open.
            Log.e("error set up mediaplayer: " + e.getMessage());
            pb.setVisibility(View.GONE);
            Constant.showToast(this, getResources().getString(R.string.video_screen_error));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.v("onSurfaceTextureSizeChanged  widht: " + width + " height: " + height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d("onSurfaceTextureDestroyed");
        try {
            mMediaPlayer.pause();
            ivPause.setImageResource(R.drawable.ic_play);
        } catch (Exception e) {
        }
        // Returning true lets the TextureView release the texture itself; a replacement texture
        // arrives again through onSurfaceTextureAvailable.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onPause() {
        Log.d("onPause");
        super.onPause();
        try {
            // Playback pauses whenever the screen leaves the foreground, and the user must tap
            // play to resume.
            mMediaPlayer.pause();
            ivPause.setImageResource(R.drawable.ic_play);
        } catch (Exception e) {
        }

    }

    @Override
    public void onBackPressed() {
        try {
            Intent it = new Intent();
            // The position is read before release, because the player can't be queried afterwards.
            // The caller receives it under "position", the same key this screen reads on start.
            it.putExtra("position", mMediaPlayer.getCurrentPosition());
            setResult(RESULT_OK, it);
            // Cancels the refresh and hide tasks before release, so none of them reaches the
            // released player.
            handler.removeCallbacksAndMessages(null);
            mMediaPlayer.pause();
            mMediaPlayer.stop();
            mMediaPlayer.release();
        } catch (Exception e) {
            Log.e("error destroy video full scree: " + e.getMessage());
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        Log.d("onDestroy");
        // Every way out, not only back, stops the refresh and releases the player.
        handler.removeCallbacksAndMessages(null);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Refreshes the seek bar from the player's current position once a second. The loop ends when
     * the handler is cleared or when the referenced activity is gone.
     */
    private class ProgressUpdate implements Runnable {
        private WeakReference activityWeakReference;

        public ProgressUpdate(VideoFull activity) {
            activityWeakReference = new WeakReference(activity);
        }

        @Override
        public void run() {
            VideoFull activity = (VideoFull) activityWeakReference.get();
            if (activity != null) {
                try {
                    // Reposting comes before the position read, so an exception while reading
                    // still leaves the next tick scheduled.
                    activity.handler.postDelayed(activity.progressUpdate, 1000);
                    if (activity.sb != null && activity.mMediaPlayer != null) {
                        activity.sb.setProgress(activity.mMediaPlayer.getCurrentPosition());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Hides the controller overlay and the navigation bar, then refits the texture view to the
     * video a second later.
     */
    private class HiddenController implements Runnable {
        private WeakReference activityWeakReference;

        public HiddenController(VideoFull activity) {
            activityWeakReference = new WeakReference(activity);
        }

        @Override
        public void run() {
            VideoFull activity = (VideoFull) activityWeakReference.get();
            Log.d("HiddenController");
            if (activity != null) {
                activity.rlController.setVisibility(View.GONE);
                // HIDE_NAVIGATION on its own is cleared by the system at the next touch, so the
                // bar comes back when the user taps.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateTextureViewSize(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
                    }
                }, 1000);
            }
        }
    }
}
