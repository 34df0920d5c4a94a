/*
 * Puts the Banner of a FragmentList ad row into its ViewHolderAds; FragmentList calls reloadAds on
 * that field each time the row is bound. Unbind releases the field and the target.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.huyanh.base.ads.Banner;

/**
 * Binds the ad row's Banner, whose id comes from com.huyanh.base.R (layout thumbnail_alone).
 */
public class FragmentList$ViewHolderAds_ViewBinding implements Unbinder {
  private FragmentList.ViewHolderAds target;

  @UiThread
  public FragmentList$ViewHolderAds_ViewBinding(FragmentList.ViewHolderAds target, View source) {
    this.target = target;

    // The thumbnail_alone layout must contain this id as a Banner, otherwise construction throws.
    target.banner = Utils.findRequiredViewAsType(source, com.huyanh.base.R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentList.ViewHolderAds target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a repeated unbind throws rather than clearing again.
    this.target = null;

    target.banner = null;
  }
}
