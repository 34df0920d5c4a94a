/*
 * Links an Offline screen's action bar and history list to views looked up by id, and nulls them
 * on unbind. The target is kept until the first unbind, and any later call throws.
 */
package com.calmeren.baoviet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.baoviet.customview.BaseActionbar;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class Offline_ViewBinding implements Unbinder {
  private Offline target;

  @UiThread
  public Offline_ViewBinding(Offline target) {
    // Searches from the window's decor view, so the activity's layout has to be in place before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Offline_ViewBinding(Offline target, View source) {
    this.target = target;

    // Throws when the id is absent under source or the view isn't a BaseActionbar; the field name
    // goes into the error.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.activity_save_screen_actionbar, "field 'actionbar'", BaseActionbar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Offline target = this.target;
    // Guards against unbinding twice by failing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.lv = null;
  }
}
