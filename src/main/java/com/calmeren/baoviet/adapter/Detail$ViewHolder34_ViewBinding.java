/*
 * Binds the VideoViewOnListNew field of a Detail.ViewHolder34 from a row view, and clears it on
 * unbind.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.baoviet.customview.VideoViewOnListNew;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class Detail$ViewHolder34_ViewBinding implements Unbinder {
  private Detail.ViewHolder34 target;

  @UiThread
  public Detail$ViewHolder34_ViewBinding(Detail.ViewHolder34 target, View source) {
    this.target = target;

    // The row must hold this id as a VideoViewOnListNew; the quoted name labels ButterKnife's
    // error when the lookup fails.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.fragment_detail_item_video_vv, "field 'videoView'", VideoViewOnListNew.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Detail.ViewHolder34 target = this.target;
    // A null target marks bindings already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
