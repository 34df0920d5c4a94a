/*
 * Fills SelectCategory's two annotated view fields by looking up their ids under the window's
 * decor view or under a given root, and nulls them again on unbind. findRequiredViewAsType fails
 * when a view is missing or of the wrong type, and names the field in its message.
 */
package com.calmeren.baoviet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.baoviet.customview.BaseActionbar;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class SelectCategory_ViewBinding implements Unbinder {
  private SelectCategory target;

  @UiThread
  public SelectCategory_ViewBinding(SelectCategory target) {
    // Uses the decor view as the root, so the content view must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCategory_ViewBinding(SelectCategory target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_actionbar, "field 'actionbar'", BaseActionbar.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.activity_select_category_screen_exlv, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategory target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.expandableListView = null;
  }
}
