/*
 * Ties FavoriteTable's single LinearLayout field to the favorite_table_ll view under a root view,
 * and clears it on unbind. A second unbind throws because the stored target is already null.
 */
package com.calmeren.baoviet.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class FavoriteTable_ViewBinding implements Unbinder {
  private FavoriteTable target;

  @UiThread
  public FavoriteTable_ViewBinding(FavoriteTable target) {
    this(target, target);
  }

  @UiThread
  public FavoriteTable_ViewBinding(FavoriteTable target, View source) {
    this.target = target;

    // Throws if favorite_table_ll is absent or is not a LinearLayout.
    target.ll = Utils.findRequiredViewAsType(source, R.id.favorite_table_ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteTable target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
