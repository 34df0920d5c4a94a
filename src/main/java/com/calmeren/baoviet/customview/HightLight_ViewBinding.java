/*
 * Assigns HightLight's text and column-image fields from views found under a root, and clears them
 * on unbind. ButterKnife.bind(this, mView) in HightLight reaches the two-argument constructor,
 * with the inflated child as source.
 */
package com.calmeren.baoviet.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class HightLight_ViewBinding implements Unbinder {
  private HightLight target;

  @UiThread
  public HightLight_ViewBinding(HightLight target) {
    // With the view itself as source, lookups cover everything the HightLight contains, including
    // the inflated child.
    this(target, target);
  }

  @UiThread
  public HightLight_ViewBinding(HightLight target, View source) {
    this.target = target;

    target.tvHightLight = Utils.findRequiredViewAsType(source, R.id.activity_detail_screen_hightlight_tv, "field 'tvHightLight'", TextView.class);
    target.ivColum = Utils.findRequiredViewAsType(source, R.id.activity_detail_screen_hightlight_colum, "field 'ivColum'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HightLight target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.tvHightLight = null;
    target.ivColum = null;
  }
}
