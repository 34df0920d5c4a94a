/*
 * Binds the ImageView field of a Detail.ViewHolder2 from a row view, and releases it on unbind.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class Detail$ViewHolder2_ViewBinding implements Unbinder {
  private Detail.ViewHolder2 target;

  @UiThread
  public Detail$ViewHolder2_ViewBinding(Detail.ViewHolder2 target, View source) {
    this.target = target;

    // The row must hold this id as an ImageView; the quoted name labels ButterKnife's error when
    // it is absent.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.fragment_detail_item_imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Detail.ViewHolder2 target = this.target;
    // After the first unbind the target is null, so a repeat call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
