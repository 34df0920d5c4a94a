/*
 * Binds the thumbnail, time, title, view count and background layout of a FragmentVideo list row
 * to the matching ids in the row view. unbind releases the holder and nulls those five fields.
 * Each lookup fails if the view is absent or of another type.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class FragmentVideo$ViewHolder_ViewBinding implements Unbinder {
  private FragmentVideo.ViewHolder target;

  @UiThread
  public FragmentVideo$ViewHolder_ViewBinding(FragmentVideo.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.fragment_video_item_iv, "field 'iv'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.fragment_video_item_tvTime, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_video_item_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.fragment_video_item_tvCount, "field 'tvCount'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.fragment_video_item_rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentVideo.ViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.rl = null;
  }
}
