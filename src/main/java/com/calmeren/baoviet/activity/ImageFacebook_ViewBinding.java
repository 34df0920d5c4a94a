/*
 * Connects an ImageFacebook screen's pager, three buttons and position text to views found in a
 * layout, and later detaches them. The constructors look up each view by id under a root view and
 * store it in the matching field of the target. unbind clears those fields and can succeed only
 * once for each binding object.
 */
package com.calmeren.baoviet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class ImageFacebook_ViewBinding implements Unbinder {
  private ImageFacebook target;

  @UiThread
  public ImageFacebook_ViewBinding(ImageFacebook target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageFacebook_ViewBinding(ImageFacebook target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted field name appears in that error.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.activity_image_screen_viewpager, "field 'mViewpager'", ViewPager.class);
    target.btDownload = Utils.findRequiredViewAsType(source, R.id.activity_image_screen_btDownload, "field 'btDownload'", Button.class);
    target.btDownloadAlbum = Utils.findRequiredViewAsType(source, R.id.activity_image_screen_btDownloadAlbum, "field 'btDownloadAlbum'", Button.class);
    target.btDone = Utils.findRequiredViewAsType(source, R.id.activity_image_screen_btDone, "field 'btDone'", Button.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.activity_image_screen_tv, "field 'tvCurrent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFacebook target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.btDownload = null;
    target.btDownloadAlbum = null;
    target.btDone = null;
    target.tvCurrent = null;
  }
}
