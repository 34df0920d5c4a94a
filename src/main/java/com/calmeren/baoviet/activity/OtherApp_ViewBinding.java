/*
 * Links an OtherApp screen's action bar and list view to views found by id under a root, and nulls
 * both on unbind. One binding object can be unbound only once; after that, unbind throws.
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

public class OtherApp_ViewBinding implements Unbinder {
  private OtherApp target;

  @UiThread
  public OtherApp_ViewBinding(OtherApp target) {
    // The decor view is the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherApp_ViewBinding(OtherApp target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing or the found view isn't a BaseActionbar, naming
    // the field.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.activity_otherapp_screen_actionbar, "field 'actionbar'", BaseActionbar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.activity_otherapp_screen_lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherApp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target makes any later unbind hit the null check and throw.
    this.target = null;

    target.actionbar = null;
    target.lv = null;
  }
}
