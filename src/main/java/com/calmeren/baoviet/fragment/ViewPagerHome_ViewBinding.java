/*
 * Binds the view fields of a ViewPagerHome to the views of an inflated layout and releases them
 * later, matching the Facebook home binding id for id. The constructor resolves each of the ten
 * ids under source and assigns the result directly to a field of the target. unbind clears the
 * same ten fields and forgets the target, and it may be called only once.
 */
package com.calmeren.baoviet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.baoviet.customview.LoadingView;
import com.calmeren.baoviet.customview.OrderLayout;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class ViewPagerHome_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private ViewPagerHome target;

  @UiThread
  public ViewPagerHome_ViewBinding(ViewPagerHome target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // given class; the string literal identifies the field in that message.
    target.lv = Utils.findRequiredViewAsType(source, R.id.fragment_listview_new_lv, "field 'lv'", ListView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_listview_swiperefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mLoadingCustom = Utils.findRequiredViewAsType(source, R.id.fragment_listview_loading_custom, "field 'mLoadingCustom'", LoadingView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.fragment_listview_tvError, "field 'tvError'", TextView.class);
    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tvOffline, "field 'tvOffline'", TextView.class);
    target.tvTryAgain = Utils.findRequiredViewAsType(source, R.id.tvTryAgain, "field 'tvTryAgain'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.fragment_listview_rl, "field 'rl'", RelativeLayout.class);
    target.btBackToTop = Utils.findRequiredViewAsType(source, R.id.fragment_listview_btTop, "field 'btBackToTop'", Button.class);
    // The id root goes to orderLayout2 and root1 goes to orderLayout1, in that order.
    target.orderLayout2 = Utils.findRequiredViewAsType(source, R.id.root, "field 'orderLayout2'", OrderLayout.class);
    target.orderLayout1 = Utils.findRequiredViewAsType(source, R.id.root1, "field 'orderLayout1'", OrderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerHome target = this.target;
    // Repeated unbind calls end here with an exception, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked spent before the fields are released, so the fragment drops every view
    // reference from the discarded layout.
    this.target = null;

    target.lv = null;
    target.mSwipeRefresh = null;
    target.mLoadingCustom = null;
    target.tvError = null;
    target.tvOffline = null;
    target.tvTryAgain = null;
    target.rl = null;
    target.btBackToTop = null;
    target.orderLayout2 = null;
    target.orderLayout1 = null;
  }
}
