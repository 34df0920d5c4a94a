/*
 * Fills ItemStyle1Row's seven view fields from a root view and empties them on unbind.
 * ItemStyle1Row.initView passes its inflated child as source, so all seven ids must be found there
 * or construction throws.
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

import com.huyanh.base.ads.Banner;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class ItemStyle1Row_ViewBinding implements Unbinder {
  private ItemStyle1Row target;

  @UiThread
  public ItemStyle1Row_ViewBinding(ItemStyle1Row target) {
    // The one-argument form searches from the row itself.
    this(target, target);
  }

  @UiThread
  public ItemStyle1Row_ViewBinding(ItemStyle1Row target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.rl_row_tv, "field 'tvTitle'", TextView.class);
    target.ivTobao = Utils.findRequiredViewAsType(source, R.id.ll_tobao_iv, "field 'ivTobao'", ImageView.class);
    target.tvTobao = Utils.findRequiredViewAsType(source, R.id.ll_tobao_tv, "field 'tvTobao'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.rl_row_iv, "field 'iv'", ImageView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'ivLine'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    // Unlike the others, this id comes from com.huyanh.base.R, and the view must be a Banner or
    // the lookup throws naming the field.
    target.banner = Utils.findRequiredViewAsType(source, com.huyanh.base.R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemStyle1Row target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeated unbind throw instead of passing
    // silently.
    this.target = null;

    target.tvTitle = null;
    target.ivTobao = null;
    target.tvTobao = null;
    target.iv = null;
    target.ivLine = null;
    target.rlContent = null;
    target.banner = null;
  }
}
