/*
 * Binds an Image screen's pager, three buttons and position text to views looked up by id, and
 * clears those references on unbind. Each binding object holds its target until unbind runs once;
 * after that, unbind throws.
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

public class Image_ViewBinding implements Unbinder {
  private Image target;

  @UiThread
  public Image_ViewBinding(Image target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Image_ViewBinding(Image target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw, naming the field in the message.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.activity_image_screen_viewpager, "field 'mViewpager'", ViewPager.class);
    target.btDownload = Utils.findRequiredViewAsType(source, R.id.activity_image_screen_btDownload, "field 'btDownload'", Button.class);
    target.btDownloadAlbum = Utils.findRequiredViewAsType(source, R.id.activity_image_screen_btDownloadAlbum, "field 'btDownloadAlbum'", Button.class);
    target.btDone = Utils.findRequiredViewAsType(source, R.id.activity_image_screen_btDone, "field 'btDone'", Button.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.activity_image_screen_tv, "field 'tvCurrent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Image target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call fails the
    // null check above.
    this.target = null;

    target.mViewpager = null;
    target.btDownload = null;
    target.btDownloadAlbum = null;
    target.btDone = null;
    target.tvCurrent = null;
  }
}
