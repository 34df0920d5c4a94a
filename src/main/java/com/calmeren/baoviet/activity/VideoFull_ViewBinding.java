/*
 * Connects VideoFull's eight view fields to views in its layout, and clears them again. The
 * one-argument constructor searches the activity's window decor view, so the content view must
 * already be set. Each lookup fails, naming the quoted field, if its id is missing or the view has
 * another type. unbind nulls every field and may run only once.
 */
package com.calmeren.baoviet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class VideoFull_ViewBinding implements Unbinder {
  private VideoFull target;

  @UiThread
  public VideoFull_ViewBinding(VideoFull target) {
    // Delegates with the decor view as the root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoFull_ViewBinding(VideoFull target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.videofullscreen_tv, "field 'tv'", TextureView.class);
    target.rlController = Utils.findRequiredViewAsType(source, R.id.videofullscreen_controller, "field 'rlController'", RelativeLayout.class);
    target.rlPause = Utils.findRequiredViewAsType(source, R.id.videofullscreen_controller_pause, "field 'rlPause'", RelativeLayout.class);
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.videofullscreen_controller_pause_iv, "field 'ivPause'", ImageView.class);
    target.rlFullScreen = Utils.findRequiredViewAsType(source, R.id.videofullscreen_controller_full, "field 'rlFullScreen'", RelativeLayout.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.videofullscreen_controller_sb, "field 'sb'", SeekBar.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.videofullscreen_pb, "field 'pb'", ProgressBar.class);
    target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.videofullscreen_rl, "field 'rlVideoView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFull target = this.target;
    // The target field doubles as the bound flag. Clearing it before the view fields makes a
    // second call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.rlController = null;
    target.rlPause = null;
    target.ivPause = null;
    target.rlFullScreen = null;
    target.sb = null;
    target.pb = null;
    target.rlVideoView = null;
  }
}
