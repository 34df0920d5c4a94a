/*
 * Finds the Banner in a FacebookPosts ad row's inflated view and stores it in the ViewHolderAds;
 * unbind later drops that field and the binding's own hold on the holder.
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
public class FacebookPosts$ViewHolderAds_ViewBinding implements Unbinder {
  private FacebookPosts.ViewHolderAds target;

  @UiThread
  public FacebookPosts$ViewHolderAds_ViewBinding(FacebookPosts.ViewHolderAds target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming "field 'banner'", if the view lacks that id or it is
    // not a Banner.
    target.banner = Utils.findRequiredViewAsType(source, com.huyanh.base.R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacebookPosts.ViewHolderAds target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.banner = null;
  }
}
