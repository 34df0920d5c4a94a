/*
 * Wires the seven view fields of a FacebookAddPage row holder to the views of an inflated row, and
 * later clears them. The constructor looks up each view by its resource id and fails if a view is
 * absent or of the wrong type. unbind drops the holder and nulls every field.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class FacebookAddPage$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which marks the bindings as cleared.
   */
  private FacebookAddPage.ViewHolder target;

  @UiThread
  public FacebookAddPage$ViewHolder_ViewBinding(FacebookAddPage.ViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.tvFan = Utils.findRequiredViewAsType(source, R.id.tvFan, "field 'tvFan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacebookAddPage.ViewHolder target = this.target;
    // A second unbind call throws instead of doing nothing, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvAbout = null;
    target.llAdd = null;
    target.ivAdd = null;
    target.tvAdd = null;
    target.tvFan = null;
  }
}
