/*
 * Binds the view fields of a ViewPagerHomeFacebook to views found in an inflated layout, and later
 * releases them. The constructor looks up ten views by id under source and writes each straight
 * into a field of the target. unbind nulls those same fields and drops the target, and it can
 * succeed only once per binding object.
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

public class ViewPagerHomeFacebook_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and kept until unbind; a null value marks this binding as already
   * cleared.
   */
  private ViewPagerHomeFacebook target;

  @UiThread
  public ViewPagerHomeFacebook_ViewBinding(ViewPagerHomeFacebook target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another type; the
    // quoted string names the field in that error.
    target.lv = Utils.findRequiredViewAsType(source, R.id.fragment_listview_new_lv, "field 'lv'", ListView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_listview_swiperefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mLoadingCustom = Utils.findRequiredViewAsType(source, R.id.fragment_listview_loading_custom, "field 'mLoadingCustom'", LoadingView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.fragment_listview_tvError, "field 'tvError'", TextView.class);
    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tvOffline, "field 'tvOffline'", TextView.class);
    target.tvTryAgain = Utils.findRequiredViewAsType(source, R.id.tvTryAgain, "field 'tvTryAgain'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.fragment_listview_rl, "field 'rl'", RelativeLayout.class);
    target.btBackToTop = Utils.findRequiredViewAsType(source, R.id.fragment_listview_btTop, "field 'btBackToTop'", Button.class);
    // The id root fills orderLayout2 and root1 fills orderLayout1, so the numbers in the ids and
    // the field names do not line up.
    target.orderLayout2 = Utils.findRequiredViewAsType(source, R.id.root, "field 'orderLayout2'", OrderLayout.class);
    target.orderLayout1 = Utils.findRequiredViewAsType(source, R.id.root1, "field 'orderLayout1'", OrderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerHomeFacebook target = this.target;
    // A second unbind fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first to mark the binding spent; the fields below are then nulled so the fragment
    // keeps no references to views from a layout it no longer shows.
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
