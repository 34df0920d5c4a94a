/*
 * Video player for a row of a list (a detail video box, a Facebook post's video): a preview image
 * with a play button until played, then a MediaPlayer drawn on a TextureView, with a tap-to-show
 * overlay for play/pause, seek and fullscreen. playDirrect gives it a direct video URL; nothing
 * loads until the play button is tapped, so a list with several videos stays quiet. The player is
 * created on that tap and draws on the TextureView's surface once the surface is available. The
 * fullscreen button pauses here and hands over to the host through onActionFromVideoViewOnList,
 * which opens VideoFull with getUrl and getposition; the host passes the returned position to
 * resume. playYoutube takes a YouTube link instead, which the play button opens outside the app.
 */
package com.calmeren.baoviet.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class VideoViewOnListNew extends RelativeLayout implements TextureView.SurfaceTextureListener {

    RelativeLayout rlVideoView;
    TextureView videoview;
    ImageView ivPreview;
    ProgressBar pb;
    RelativeLayout rlController;
    RelativeLayout rlPause;
    ImageView ivPause;
    RelativeLayout rlFullScreen;
    SeekBar sb;

    /**
     * Host callback for the fullscreen button; may stay null.
     */
    private onActionFromVideoViewOnList mOnActionFromVideoViewOnList;

    /**
     * Created on the first play of the current URL; null before that and after a new URL is set.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * True once the current player has been prepared, so it can seek and start at once.
     */
    private boolean isPrepared = false;
    /**
     * Position in ms to seek to once the player is prepared, e.g. the one VideoFull returned.
     */
    private int startPosition = 0;
    /**
     * The TextureView's surface, kept so a player made later can draw on it.
     */
    private Surface surface;

    /**
     * Direct video URL; "" for a YouTube box or before playDirrect.
     */
    private String url = "";
    /**
     * YouTube link set by playYoutube; "" for a direct video.
     */
    private String urlYoutube = "";

    private Handler handler;
    /**
     * Hides the overlay 3000 ms after it is shown while the video plays.
     */
    private Runnable hiddenController;
    /**
     * Moves the seek bar once a second while the video plays.
     */
    private Runnable progressUpdate;

    public VideoViewOnListNew(Context context) {
        super(context);
        initView(context);
    }

    public VideoViewOnListNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoViewOnListNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        handler = new Handler();
        hiddenController = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        rlController.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("error gone controller bar: " + e.getMessage());
                }
            }
        };
        progressUpdate = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        sb.setProgress(mMediaPlayer.getCurrentPosition());
                        handler.postDelayed(progressUpdate, 1000);
                    }
                } catch (Exception e) {
                }
            }
        };

        View mView = View.inflate(context, R.layout.video_view_on_list_new, null);
        addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rlVideoView = (RelativeLayout) mView.findViewById(R.id.video_view_on_list_new_rl);
        videoview = (TextureView) mView.findViewById(R.id.video_view_on_list_new_tv);
        ivPreview = (ImageView) mView.findViewById(R.id.video_view_on_list_new_preview);
        pb = (ProgressBar) mView.findViewById(R.id.video_view_on_list_new_pb);
        rlController = (RelativeLayout) mView.findViewById(R.id.video_view_on_list_new_controller);
        rlPause = (RelativeLayout) mView.findViewById(R.id.video_view_on_list_new_controller_pause);
        ivPause = (ImageView) mView.findViewById(R.id.video_view_on_list_new_controller_pause_iv);
        rlFullScreen = (RelativeLayout) mView.findViewById(R.id.video_view_on_list_new_controller_full);
        sb = (SeekBar) mView.findViewById(R.id.video_view_on_list_new_controller_sb);

        rlVideoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rlController.setVisibility(View.VISIBLE);
                handler.removeCallbacks(hiddenController);
                handler.postDelayed(hiddenController, 3000);
            }
        });

        rlPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!urlYoutube.equals("")) {
                    openYoutube();
                    return;
                }
                try {
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        onPause();
                    } else {
                        play(mMediaPlayer != null && isPrepared ? mMediaPlayer.getCurrentPosition() : startPosition);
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
                // Fullscreen takes over playback, so this player stops where it is; the host reads
                // getposition for VideoFull and gives the returned position to resume.
                onPause();
                if (mOnActionFromVideoViewOnList != null)
                    mOnActionFromVideoViewOnList.onClickFullscreen();
            }
        });

        videoview.setSurfaceTextureListener(this);

        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Only positions the user dragged to are kept, so the progress loop never seeks.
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
                    if (isPrepared) {
                        mMediaPlayer.seekTo(progress);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Shows url as a video ready to play: the preview and the play button. Loading starts on the
     * play tap.
     */
    public void playDirrect(String url) {
        releasePlayer();
        this.url = url;
        this.urlYoutube = "";
        startPosition = 0;
        sb.setProgress(0);
        sb.setVisibility(View.VISIBLE);
        rlFullScreen.setVisibility(View.VISIBLE);
        showIdle();
    }

    /**
     * Shows a YouTube box: its play button opens link in the YouTube app or the browser. getUrl
     * stays "", so the host opens no fullscreen for it.
     */
    public void playYoutube(String link) {
        releasePlayer();
        this.url = "";
        this.urlYoutube = link;
        startPosition = 0;
        sb.setVisibility(View.INVISIBLE);
        rlFullScreen.setVisibility(View.GONE);
        showIdle();
    }

    /**
     * Loads the image shown before the video plays; an empty URL leaves the preview blank.
     */
    public void setPreview(String urlImage) {
        if (urlImage != null && !urlImage.equals("")) {
            Glide.with(getContext()).load(urlImage).into(ivPreview);
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * Current playback position in ms; 0 before the video has been played.
     */
    public int getposition() {
        try {
            if (mMediaPlayer != null && isPrepared) {
                return mMediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
        }
        return startPosition;
    }

    /**
     * Plays on from position (ms), e.g. where VideoFull stopped.
     */
    public void resume(int position) {
        if (url.equals("")) {
            return;
        }
        play(position);
    }

    /**
     * Pauses playback, keeping the player and its position; shows the overlay with the play icon.
     */
    public void onPause() {
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        } catch (Exception e) {
        }
        handler.removeCallbacks(progressUpdate);
        handler.removeCallbacks(hiddenController);
        ivPause.setImageResource(R.drawable.ic_play);
        rlController.setVisibility(View.VISIBLE);
    }

    private void showIdle() {
        handler.removeCallbacks(hiddenController);
        handler.removeCallbacks(progressUpdate);
        ivPreview.setVisibility(View.VISIBLE);
        pb.setVisibility(View.GONE);
        rlController.setVisibility(View.VISIBLE);
        ivPause.setImageResource(R.drawable.ic_play);
    }

    /**
     * Starts playback at position (ms): at once on a prepared player, otherwise after preparing
     * the URL, which onPrepared then seeks to.
     */
    private void play(int position) {
        if (url.equals("")) {
            Constant.showToast((Activity) getContext(), getResources().getString(R.string.video_screen_error));
            return;
        }
        try {
            if (mMediaPlayer != null && isPrepared) {
                mMediaPlayer.seekTo(position);
                startPlayback();
                return;
            }
            startPosition = position;
            if (mMediaPlayer == null) {
                createPlayer();
            }
            pb.setVisibility(View.VISIBLE);
            rlController.setVisibility(View.VISIBLE);
            // reset returns the player to the idle state that setDataSource needs; prepareAsync
            // hands over to onPrepared, which starts playback.
            mMediaPlayer.reset();
            isPrepared = false;
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("error mediaplayer: " + e.getMessage());
            pb.setVisibility(View.GONE);
            Constant.showToast((Activity) getContext(), getResources().getString(R.string.video_screen_error));
        }
    }

    private void startPlayback() {
        mMediaPlayer.start();
        ivPreview.setVisibility(View.GONE);
        ivPause.setImageResource(R.drawable.ic_pause);
        handler.removeCallbacks(progressUpdate);
        handler.post(progressUpdate);
        handler.removeCallbacks(hiddenController);
        handler.postDelayed(hiddenController, 3000);
    }

    private void createPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        if (surface != null) {
            mMediaPlayer.setSurface(surface);
        }
        mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (percent == 100) {
                    pb.setVisibility(View.GONE);
                }
                Log.d("onbuffing " + percent + "%");
            }
        });
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isPrepared = true;
                pb.setVisibility(View.GONE);
                // The seek bar works in ms, as getCurrentPosition and seekTo do.
                sb.setMax(mp.getDuration());
                if (startPosition > 0) {
                    mp.seekTo(startPosition);
                }
                startPlayback();
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("on error mediaplayer on list. what: " + what + " extra: " + extra);
                pb.setVisibility(View.GONE);
                // false lets the player go on to onCompletion, which resets the overlay.
                return false;
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progressUpdate);
                handler.removeCallbacks(hiddenController);
                ivPause.setImageResource(R.drawable.ic_play);
                rlController.setVisibility(View.VISIBLE);
            }
        });
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressUpdate);
        handler.removeCallbacks(hiddenController);
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.release();
            } catch (Exception e) {
            }
            mMediaPlayer = null;
        }
        isPrepared = false;
    }

    private void openYoutube() {
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlYoutube)));
        } catch (Exception e) {
            Log.e("error open youtube: " + e.getMessage());
            Constant.showToast((Activity) getContext(), getResources().getString(R.string.video_screen_error));
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.d("onSurfaceTextureAvailable on list");
        surface = new Surface(surfaceTexture);
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(surface);
            }
        } catch (Exception e) {
            Log.e("error set surface: " + e.getMessage());
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * The row left the screen: playback pauses and the player is kept for when it comes back.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.d("onSurfaceTextureDestroyed on list");
        onPause();
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(null);
            }
            if (surface != null) {
                surface.release();
            }
        } catch (Exception e) {
        }
        surface = null;
        // true lets the TextureView release its texture; a new one comes with the next
        // onSurfaceTextureAvailable.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    public void setOnActionFromVideoViewOnList(onActionFromVideoViewOnList onActionFromVideoViewOnList) {
        this.mOnActionFromVideoViewOnList = onActionFromVideoViewOnList;
    }

    /**
     * Implemented by the host to open the fullscreen player.
     */
    public interface onActionFromVideoViewOnList {
        void onClickFullscreen();
    }
}
