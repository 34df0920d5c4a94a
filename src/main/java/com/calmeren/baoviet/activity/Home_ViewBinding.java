/*
 * Looks up each of Home's seven views under its id in the given root, stores it in the activity's
 * field, and unbind sets the same fields back to null. The lookups use ButterKnife's required-view
 * helper, so a layout that lacks an id or has the wrong view type fails when the binding is built,
 * with the field name in the message, rather than later.
 */
package com.calmeren.baoviet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.baoviet.customview.BaseActionbar;
import com.calmeren.baoviet.customview.SliderMenuLeft;
import com.calmeren.baoviet.customview.SliderMenuRight;
import com.calmeren.baoviet.customview.SlidingTabLayout;
import com.calmeren.docbao.tinnong24h.new2017.R;

/**
 * Binds Home's drawer, action bar, both side menus, tabs, pager and help overlay from
 * activity_home. Every id is required.
 */
public class Home_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind relies on it.
   */
  private Home target;

  @UiThread
  public Home_ViewBinding(Home target) {
    // Binding against the decor view means the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home_ViewBinding(Home target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_home_screen_drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.activity_home_screen_actionbar, "field 'actionbar'", BaseActionbar.class);
    target.sliderMenuLeft = Utils.findRequiredViewAsType(source, R.id.activity_home_screen_menuleft, "field 'sliderMenuLeft'", SliderMenuLeft.class);
    target.sliderMenuRight = Utils.findRequiredViewAsType(source, R.id.activity_home_screen_menuright, "field 'sliderMenuRight'", SliderMenuRight.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_home_screen_header_tabs, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_home_screen_viewpager, "field 'viewPager'", ViewPager.class);
    target.ivHelpFacebook = Utils.findRequiredViewAsType(source, R.id.ivHelpFacebook, "field 'ivHelpFacebook'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding holds no reference to
    // the activity afterwards and a repeated call hits the check above.
    this.target = null;

    target.drawerLayout = null;
    target.actionbar = null;
    target.sliderMenuLeft = null;
    target.sliderMenuRight = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.ivHelpFacebook = null;
  }
}
