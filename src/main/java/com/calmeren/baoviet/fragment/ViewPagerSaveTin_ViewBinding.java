/*
 * Assigns the list view from the saved-items layout to ViewPagerSaveTin's lv field, and clears it
 * in a single allowed unbind.
 */
package com.calmeren.baoviet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class ViewPagerSaveTin_ViewBinding implements Unbinder {
  private ViewPagerSaveTin target;

  @UiThread
  public ViewPagerSaveTin_ViewBinding(ViewPagerSaveTin target, View source) {
    this.target = target;

    // Fails with an exception naming field 'lv' if the id is absent under source or is not a
    // ListView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.fragment_listview_save, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerSaveTin target = this.target;
    // Calling unbind again throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
