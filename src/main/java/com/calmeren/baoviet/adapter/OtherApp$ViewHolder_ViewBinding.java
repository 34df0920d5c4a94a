/*
 * Connects the icon, title and get-button of an OtherApp row to their views by id, failing on a
 * missing or mistyped view. unbind nulls the three fields and drops the holder.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class OtherApp$ViewHolder_ViewBinding implements Unbinder {
  private OtherApp.ViewHolder target;

  @UiThread
  public OtherApp$ViewHolder_ViewBinding(OtherApp.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.activity_otherapp_screen_row_iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.activity_otherapp_screen_row_tv, "field 'tv'", TextView.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.activity_otherapp_screen_row_tvGet, "field 'tvGet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherApp.ViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
    target.tvGet = null;
  }
}
