/*
 * Looks up the icon and label of a FavoriteMenuLeft grid cell by id into its holder fields, and
 * nulls them on unbind. A second unbind throws IllegalStateException.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class FavoriteMenuLeft$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind clears this, so a null value means the bindings are already gone.
   */
  private FavoriteMenuLeft.ViewHolder target;

  @UiThread
  public FavoriteMenuLeft$ViewHolder_ViewBinding(FavoriteMenuLeft.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_grid_item_iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_grid_item_tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteMenuLeft.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
  }
}
