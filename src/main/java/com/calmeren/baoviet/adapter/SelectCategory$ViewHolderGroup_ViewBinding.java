/*
 * Fills ViewHolderGroup's title and arrow fields with the views found by id in a group row and
 * fails at once if either is missing or of the wrong type. unbind clears both fields and may run
 * only once, because a second call finds the target already null and throws.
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

public class SelectCategory$ViewHolderGroup_ViewBinding implements Unbinder {
  private SelectCategory.ViewHolderGroup target;

  @UiThread
  public SelectCategory$ViewHolderGroup_ViewBinding(SelectCategory.ViewHolderGroup target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_group_tvTitle, "field 'tvTitle'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_group_iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategory.ViewHolderGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv = null;
  }
}
