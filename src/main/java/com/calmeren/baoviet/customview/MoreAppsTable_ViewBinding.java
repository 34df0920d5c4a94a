/*
 * Finds the LinearLayout of a MoreAppsTable by ID, stores it in the ll field, and clears it on
 * unbind.
 */
package com.calmeren.baoviet.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class MoreAppsTable_ViewBinding implements Unbinder {
  private MoreAppsTable target;

  @UiThread
  public MoreAppsTable_ViewBinding(MoreAppsTable target) {
    this(target, target);
  }

  @UiThread
  public MoreAppsTable_ViewBinding(MoreAppsTable target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.favorite_table_ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAppsTable target = this.target;
    // A repeated unbind throws IllegalStateException, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
