/*
 * Connects seven fields of Video to views in its layout: a custom VideoView, a ListView, three
 * TextViews, a RelativeLayout and a Banner. It looks them up in the window decor view unless
 * another root is given. Each lookup fails, naming the quoted field, if its id is missing or the
 * view has another type. unbind nulls every field and may run only once.
 */
package com.calmeren.baoviet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.huyanh.base.ads.Banner;
import com.calmeren.baoviet.customview.VideoView;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class Video_ViewBinding implements Unbinder {
  private Video target;

  @UiThread
  public Video_ViewBinding(Video target) {
    // Delegates with the decor view as the root, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Video_ViewBinding(Video target, View source) {
    this.target = target;

    target.vv = Utils.findRequiredViewAsType(source, R.id.activity_video_screen_vv, "field 'vv'", VideoView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.activity_video_screen_lv, "field 'lv'", ListView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.activity_video_screen_rl_download_tvView, "field 'tvView'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.activity_video_screen_rl_download_rlDownload_tv, "field 'tvDownload'", TextView.class);
    target.rlDownload = Utils.findRequiredViewAsType(source, R.id.activity_video_screen_rl_download_rlDownload, "field 'rlDownload'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_video_screen_rl_download_tvTitle, "field 'tvTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.activity_video_screen_adview, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Video target = this.target;
    // The target field doubles as the bound flag. Clearing it first makes a repeated unbind throw
    // IllegalStateException rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vv = null;
    target.lv = null;
    target.tvView = null;
    target.tvDownload = null;
    target.rlDownload = null;
    target.tvTitle = null;
    target.banner = null;
  }
}
