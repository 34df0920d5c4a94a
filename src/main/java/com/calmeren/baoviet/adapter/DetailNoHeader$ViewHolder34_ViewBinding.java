/*
 * Connects a ViewHolder34, which both video row types share, to its row view. The constructor
 * finds the VideoViewOnListNew by id in the source view and stores it in the holder's field.
 * unbind later clears that field.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.baoviet.customview.VideoViewOnListNew;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class DetailNoHeader$ViewHolder34_ViewBinding implements Unbinder {
  private DetailNoHeader.ViewHolder34 target;

  @UiThread
  public DetailNoHeader$ViewHolder34_ViewBinding(DetailNoHeader.ViewHolder34 target, View source) {
    this.target = target;

    // If the row has no view with this id, or the view is not a VideoViewOnListNew, the lookup
    // fails with an error that names the field.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.fragment_detail_item_video_vv, "field 'videoView'", VideoViewOnListNew.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailNoHeader.ViewHolder34 target = this.target;
    // unbind may run only once, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
