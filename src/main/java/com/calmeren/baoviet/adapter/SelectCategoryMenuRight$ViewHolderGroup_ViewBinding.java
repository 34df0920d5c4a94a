/*
 * Looks up the group row's title and arrow views by id in a given view and assigns them to a
 * ViewHolderGroup; this fails if either view is missing or has the wrong type. unbind clears both
 * fields again.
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

public class SelectCategoryMenuRight$ViewHolderGroup_ViewBinding implements Unbinder {
  private SelectCategoryMenuRight.ViewHolderGroup target;

  @UiThread
  public SelectCategoryMenuRight$ViewHolderGroup_ViewBinding(SelectCategoryMenuRight.ViewHolderGroup target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_group_tvTitle, "field 'tvTitle'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_group_iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategoryMenuRight.ViewHolderGroup target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv = null;
  }
}
