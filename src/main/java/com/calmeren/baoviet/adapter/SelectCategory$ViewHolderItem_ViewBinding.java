/*
 * Fills all sixteen ViewHolderItem fields, the four containers, icons, names and checkboxes, with
 * views looked up by id in a child row. Each lookup is required, so a layout that lacks one of
 * these ids, or uses another view type for it, fails while the holder is being built rather than
 * later when getChildView first touches the field. The target is kept so that unbind can clear the
 * same fields later.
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

public class SelectCategory$ViewHolderItem_ViewBinding implements Unbinder {
  private SelectCategory.ViewHolderItem target;

  @UiThread
  public SelectCategory$ViewHolderItem_ViewBinding(SelectCategory.ViewHolderItem target, View source) {
    this.target = target;

    // Every id is looked up in the same source view, so all sixteen ids must live in the one row
    // layout that getChildView inflates.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_rl2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_rl3, "field 'rl3'", RelativeLayout.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_rl4, "field 'rl4'", RelativeLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_iv4, "field 'iv4'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_tv4, "field 'tv4'", TextView.class);
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_cb1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_cb2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_cb3, "field 'cb3'", CheckBox.class);
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_row_item_cb4, "field 'cb4'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategory.ViewHolderItem target = this.target;
    // A second unbind finds the target already cleared and throws IllegalStateException. Clearing
    // the fields afterward drops the holder's references to the row views, which also means any
    // later access to them through this holder finds null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rl4 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
  }
}
