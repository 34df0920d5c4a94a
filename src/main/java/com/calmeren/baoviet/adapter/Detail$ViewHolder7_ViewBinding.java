/*
 * Fills the Banner field of a Detail.ViewHolder7 when built, and clears it on unbind. The binding
 * holds its target until unbind, and unbind may run only once.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.huyanh.base.ads.Banner;

/**
 * Binds the thumbnail row's Banner, whose id comes from com.huyanh.base.R.
 */
public class Detail$ViewHolder7_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind; null afterwards, which marks the binding as cleared.
   */
  private Detail.ViewHolder7 target;

  @UiThread
  public Detail$ViewHolder7_ViewBinding(Detail.ViewHolder7 target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, com.huyanh.base.R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Detail.ViewHolder7 target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
