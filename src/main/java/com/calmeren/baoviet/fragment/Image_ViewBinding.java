/*
 * Binds and clears Image's iv and pb fields: the constructor looks both views up by id under the
 * given root and casts them to their field types, and unbind sets them back to null.
 */
package com.calmeren.baoviet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.baoviet.customview.LoadingView;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class Image_ViewBinding implements Unbinder {
  private Image target;

  @UiThread
  public Image_ViewBinding(Image target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.fragment_image_iv, "field 'iv'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.fragment_image_pb, "field 'pb'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Image target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.pb = null;
  }
}
