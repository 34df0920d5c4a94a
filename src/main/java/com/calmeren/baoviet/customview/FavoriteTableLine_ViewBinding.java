/*
 * Connects the twelve view fields of a FavoriteTableLine to views found under a root view, and
 * releases them again. One constructor uses the line itself as that root. The other takes any
 * root, and unbind undoes the work once. The fields form three parallel cells, each with an outer
 * layout, an inner layout, an image and a text, whose ids share the favorite_table_line_rlN
 * prefix.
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

public class FavoriteTableLine_ViewBinding implements Unbinder {
  private FavoriteTableLine target;

  @UiThread
  public FavoriteTableLine_ViewBinding(FavoriteTableLine target) {
    // Passing the target as the source means every lookup searches the line's own view tree.
    this(target, target);
  }

  @UiThread
  public FavoriteTableLine_ViewBinding(FavoriteTableLine target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted text names the field in that error.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl3, "field 'rl3'", RelativeLayout.class);
    target.rl1_rl = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl1_rl, "field 'rl1_rl'", RelativeLayout.class);
    target.rl2_rl = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl2_rl, "field 'rl2_rl'", RelativeLayout.class);
    target.rl3_rl = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl3_rl, "field 'rl3_rl'", RelativeLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl1_iv, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl2_iv, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl3_iv, "field 'iv3'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl1_tv, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl2_tv, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.favorite_table_line_rl3_tv, "field 'tv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteTableLine target = this.target;
    // The target reference doubles as a flag: once it is null, unbind has already run, so a second
    // call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the line drop its references to the cell views.
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rl1_rl = null;
    target.rl2_rl = null;
    target.rl3_rl = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
  }
}
