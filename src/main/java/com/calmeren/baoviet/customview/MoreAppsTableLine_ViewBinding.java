/*
 * Looks up the eight views of a MoreAppsTableLine by ID and stores each in its field. It fails if
 * any view is missing or has the wrong type. unbind clears the references again and can be used
 * only once.
 */
package com.calmeren.baoviet.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class MoreAppsTableLine_ViewBinding implements Unbinder {
  private MoreAppsTableLine target;

  @UiThread
  public MoreAppsTableLine_ViewBinding(MoreAppsTableLine target) {
    // The target itself serves as the view to search.
    this(target, target);
  }

  @UiThread
  public MoreAppsTableLine_ViewBinding(MoreAppsTableLine target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field text, when the view is
    // absent or is not of the requested type.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl2, "field 'rl2'", RelativeLayout.class);
    target.rl1_rl = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl1_rl, "field 'rl1_rl'", RelativeLayout.class);
    target.rl2_rl = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl2_rl, "field 'rl2_rl'", RelativeLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl1_iv, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl2_iv, "field 'iv2'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl1_tv, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl2_tv, "field 'tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAppsTableLine target = this.target;
    // A second unbind throws rather than clearing again. Setting target to null before nulling the
    // fields is what marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl1 = null;
    target.rl2 = null;
    target.rl1_rl = null;
    target.rl2_rl = null;
    target.iv1 = null;
    target.iv2 = null;
    target.tv1 = null;
    target.tv2 = null;
  }
}
