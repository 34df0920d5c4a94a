/*
 * Connects the single list field of ViewPagerSaveFacebook to its view in the saved-items layout,
 * and disconnects it once in unbind.
 */
package com.calmeren.baoviet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class ViewPagerSaveFacebook_ViewBinding implements Unbinder {
  private ViewPagerSaveFacebook target;

  @UiThread
  public ViewPagerSaveFacebook_ViewBinding(ViewPagerSaveFacebook target, View source) {
    this.target = target;

    // Throws, naming field 'lv', if fragment_listview_save is missing from source or is not a
    // ListView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.fragment_listview_save, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerSaveFacebook target = this.target;
    // A second unbind fails here, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
