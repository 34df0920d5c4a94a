/*
 * Binds the six row views of ViewPagerHistory.ViewHolder from an inflated row, and clears them
 * again in unbind(). The constructor finds each view by id in source and assigns it to the
 * matching holder field. unbind() nulls the same fields and the stored target.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class ViewPagerHistory$ViewHolder_ViewBinding implements Unbinder {
  private ViewPagerHistory.ViewHolder target;

  @UiThread
  public ViewPagerHistory$ViewHolder_ViewBinding(ViewPagerHistory.ViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the field name as the description, which Butter Knife uses in its error
    // when the id is missing from source or the view has another type.
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.fragment_listview_save_row_savetin_tvDelete, "field 'tvDelete'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.fragment_listview_save_row_savetin_iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_listview_save_row_savetin_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.fragment_listview_save_row_savetin_tvDes, "field 'tvDes'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field 'llBottom'", LinearLayout.class);
    target.swItem = Utils.findRequiredViewAsType(source, R.id.slItem, "field 'swItem'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerHistory.ViewHolder target = this.target;
    // target is nulled just below, so a second unbind() reaches this check and throws; each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelete = null;
    target.iv = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.llBottom = null;
    target.swItem = null;
  }
}
