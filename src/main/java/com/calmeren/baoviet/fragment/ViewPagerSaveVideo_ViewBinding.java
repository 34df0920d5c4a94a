/*
 * Links ViewPagerSaveVideo's lv field to the saved-items list view, and unlinks it through unbind,
 * which works only once.
 */
package com.calmeren.baoviet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class ViewPagerSaveVideo_ViewBinding implements Unbinder {
  private ViewPagerSaveVideo target;

  @UiThread
  public ViewPagerSaveVideo_ViewBinding(ViewPagerSaveVideo target, View source) {
    this.target = target;

    // Throws with field 'lv' in the message if fragment_listview_save is missing from source or is
    // not a ListView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.fragment_listview_save, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerSaveVideo target = this.target;
    // Any unbind after the first throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
