/*
 * Binds the HightLight field of a Detail.ViewHolder1 from a row view, and releases it on unbind.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.baoviet.customview.HightLight;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class Detail$ViewHolder1_ViewBinding implements Unbinder {
  private Detail.ViewHolder1 target;

  @UiThread
  public Detail$ViewHolder1_ViewBinding(Detail.ViewHolder1 target, View source) {
    this.target = target;

    // The row must hold this id as a HightLight view; the quoted name labels ButterKnife's error
    // when the lookup fails.
    target.hightLight = Utils.findRequiredViewAsType(source, R.id.fragment_detail_item_hightLight, "field 'hightLight'", HightLight.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Detail.ViewHolder1 target = this.target;
    // The stored holder is cleared first, so any later unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hightLight = null;
  }
}
