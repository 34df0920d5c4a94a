/*
 * Fills the view fields of a VideoView from its layout and clears them again, following the
 * ButterKnife Unbinder contract. The constructor looks up each view by id under source and stores
 * it in the matching field. unbind drops the target and sets each of those fields to null, so it
 * may run only once per binding.
 */
package com.calmeren.baoviet.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.TextureView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class VideoView_ViewBinding implements Unbinder {
  private VideoView target;

  @UiThread
  public VideoView_ViewBinding(VideoView target) {
    // With no separate source, the target view itself is searched for its child views.
    this(target, target);
  }

  @UiThread
  public VideoView_ViewBinding(VideoView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or names a view of another type, and the
    // quoted field name goes into that error message.
    target.rlController = Utils.findRequiredViewAsType(source, R.id.activity_video_screen_videoview_controller, "field 'rlController'", RelativeLayout.class);
    target.rlPause = Utils.findRequiredViewAsType(source, R.id.activity_video_screen_videoview_controller_pause, "field 'rlPause'", RelativeLayout.class);
    target.rlFullScreen = Utils.findRequiredViewAsType(source, R.id.activity_video_screen_videoview_controller_full, "field 'rlFullScreen'", RelativeLayout.class);
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.activity_video_screen_videoview_controller_pause_iv, "field 'ivPause'", ImageView.class);
    target.ivFullscreen = Utils.findRequiredViewAsType(source, R.id.activity_video_screen_videoview_controller_full_iv, "field 'ivFullscreen'", ImageView.class);
    target.videoview = Utils.findRequiredViewAsType(source, R.id.activity_video_screen_videoview_tv, "field 'videoview'", TextureView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.activity_video_screen_videoview_pb, "field 'pb'", ProgressBar.class);
    target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.activity_video_screen_videoview_rl, "field 'rlVideoView'", RelativeLayout.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.activity_video_screen_videoview_controller_sb, "field 'sb'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoView target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.rlController = null;
    target.rlPause = null;
    target.rlFullScreen = null;
    target.ivPause = null;
    target.ivFullscreen = null;
    target.videoview = null;
    target.pb = null;
    target.rlVideoView = null;
    target.sb = null;
  }
}
