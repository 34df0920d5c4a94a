/*
 * Wires a Save screen's pager, action bar and tab strip to views found by id, and clears those
 * references on unbind. Lookups happen under a root view chosen by the constructor. Each binding
 * object allows a single unbind, after which unbind throws.
 */
package com.calmeren.baoviet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.baoviet.customview.BaseActionbar;
import com.calmeren.baoviet.customview.SlidingTabLayoutSave;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class Save_ViewBinding implements Unbinder {
  private Save target;

  @UiThread
  public Save_ViewBinding(Save target) {
    // The window's decor view is used as the root, which requires the activity's layout to be set
    // before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Save_ViewBinding(Save target, View source) {
    this.target = target;

    // Any missing id or a view of the wrong class (for example, a tab view that isn't a
    // SlidingTabLayoutSave) throws, naming the field.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.activity_save_screen_viewpager, "field 'mViewpager'", ViewPager.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.activity_save_screen_actionbar, "field 'actionbar'", BaseActionbar.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_save_screen_tabs, "field 'slidingTabLayout'", SlidingTabLayoutSave.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Save target = this.target;
    // Failing here stops a repeated unbind from running after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the activity first, so the null check above catches any later unbind.
    this.target = null;

    target.mViewpager = null;
    target.actionbar = null;
    target.slidingTabLayout = null;
  }
}
