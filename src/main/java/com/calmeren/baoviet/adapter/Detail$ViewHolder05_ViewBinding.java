/*
 * Binds the one TextView field of a Detail.ViewHolder05 from a row view, and releases it on
 * unbind.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class Detail$ViewHolder05_ViewBinding implements Unbinder {
  private Detail.ViewHolder05 target;

  @UiThread
  public Detail$ViewHolder05_ViewBinding(Detail.ViewHolder05 target, View source) {
    this.target = target;

    // The row must contain this id as a TextView; the quoted field name goes into ButterKnife's
    // error when it does not.
    target.textView = Utils.findRequiredViewAsType(source, R.id.fragment_detail_item_textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Detail.ViewHolder05 target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
