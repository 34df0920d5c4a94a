/*
 * Fills the ViewHolder's view fields from a row view when Style1Facebook inflates a new row, and
 * clears them on unbind. The holder then stays with that row as its tag.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

/**
 * Binds the five views of a Style1Facebook row (layout item_style_1_row) and nulls them on unbind.
 */
public class Style1Facebook$ViewHolder_ViewBinding implements Unbinder {
  private Style1Facebook.ViewHolder target;

  @UiThread
  public Style1Facebook$ViewHolder_ViewBinding(Style1Facebook.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the row has no view with this id, or has one of
    // another type. The quoted field name goes into that message, so a layout change fails here
    // instead of as a null later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.rl_row_tv, "field 'tvTitle'", TextView.class);
    target.ivTobao = Utils.findRequiredViewAsType(source, R.id.ll_tobao_iv, "field 'ivTobao'", ImageView.class);
    target.tvTobao = Utils.findRequiredViewAsType(source, R.id.ll_tobao_tv, "field 'tvTobao'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.rl_row_iv, "field 'iv'", ImageView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'ivLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Style1Facebook.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTobao = null;
    target.tvTobao = null;
    target.iv = null;
    target.ivLine = null;
  }
}
