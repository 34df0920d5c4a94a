/*
 * Binds the three slots of a child row into a SelectCategoryMenuRightFacebook.ViewHolderItem: each
 * slot has a container layout, an icon, a label and a check box. unbind nulls the same twelve
 * fields and releases the holder. The constructor must run on an inflated row that has every one
 * of these ids, or the lookup fails.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class SelectCategoryMenuRightFacebook$ViewHolderItem_ViewBinding implements Unbinder {
  private SelectCategoryMenuRightFacebook.ViewHolderItem target;

  @UiThread
  public SelectCategoryMenuRightFacebook$ViewHolderItem_ViewBinding(
      SelectCategoryMenuRightFacebook.ViewHolderItem target, View source) {
    this.target = target;

    // The rl fields are the per-slot containers. The adapter sets the click listeners on these,
    // not on the icon or the label.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_rl2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_rl3, "field 'rl3'", RelativeLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_iv3, "field 'iv3'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_tv3, "field 'tv3'", TextView.class);
    // The check boxes are bound even though the adapter hides all three on every render.
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_cb1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_cb2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_cb3, "field 'cb3'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategoryMenuRightFacebook.ViewHolderItem target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails fast instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
  }
}
