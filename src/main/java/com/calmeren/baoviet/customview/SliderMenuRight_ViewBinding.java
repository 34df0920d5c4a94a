/*
 * Binds SliderMenuRight's five view fields to their ids inside a source view and sets them back to
 * null on unbind. Utils.findRequiredViewAsType requires each id to exist and to have the given
 * class. Since unbind nulls the stored target, a second unbind throws IllegalStateException.
 */
package com.calmeren.baoviet.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class SliderMenuRight_ViewBinding implements Unbinder {
  private SliderMenuRight target;

  @UiThread
  public SliderMenuRight_ViewBinding(SliderMenuRight target) {
    this(target, target);
  }

  @UiThread
  public SliderMenuRight_ViewBinding(SliderMenuRight target, View source) {
    this.target = target;

    // The rlSearch field is bound to the rlRight id, so the layout must contain that id and not
    // one named after the field.
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlRight, "field 'rlSearch'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.exlv = Utils.findRequiredViewAsType(source, R.id.exlv, "field 'exlv'", ExpandableListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.slider_menu_right_setting_tvTitle, "field 'tvTitle'", TextView.class);
    target.rlAddPage = Utils.findRequiredViewAsType(source, R.id.rlAddPage, "field 'rlAddPage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderMenuRight target = this.target;
    // Checking the target and clearing it before nulling the fields makes any repeated unbind fail
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearch = null;
    target.etSearch = null;
    target.exlv = null;
    target.tvTitle = null;
    target.rlAddPage = null;
  }
}
