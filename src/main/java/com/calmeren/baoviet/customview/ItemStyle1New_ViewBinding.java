/*
 * Gives ItemStyle1New its list and blur image by id, then unbind drops both references so the view
 * no longer holds them.
 */
package com.calmeren.baoviet.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class ItemStyle1New_ViewBinding implements Unbinder {
  private ItemStyle1New target;

  @UiThread
  public ItemStyle1New_ViewBinding(ItemStyle1New target) {
    this(target, target);
  }

  @UiThread
  public ItemStyle1New_ViewBinding(ItemStyle1New target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws IllegalStateException naming the field, so
    // both ids must stay in the layout.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.ivBlur, "field 'ivBlur'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemStyle1New target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first means a repeat unbind fails at the check above.
    this.target = null;

    target.lv = null;
    target.ivBlur = null;
  }
}
