/*
 * Binds the title text view and the image view of a group row from an inflated layout into a
 * SelectCategoryMenuRightFacebook.ViewHolderGroup, then clears both again in unbind.
 * findRequiredViewAsType looks each view up by id and fails if it is absent or of another type.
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

public class SelectCategoryMenuRightFacebook$ViewHolderGroup_ViewBinding implements Unbinder {
  private SelectCategoryMenuRightFacebook.ViewHolderGroup target;

  @UiThread
  public SelectCategoryMenuRightFacebook$ViewHolderGroup_ViewBinding(
      SelectCategoryMenuRightFacebook.ViewHolderGroup target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_group_tvTitle, "field 'tvTitle'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_group_iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategoryMenuRightFacebook.ViewHolderGroup target = this.target;
    // A second unbind throws, because the first call nulled target. Each binding can therefore be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv = null;
  }
}
