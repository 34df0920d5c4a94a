/*
 * Looks up the seven view fields ItemStyle2Facebook uses, and unbind nulls them in the same order.
 * The constructor must run before the fields are read. After unbind they all stay null until a new
 * binding is made.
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

public class ItemStyle2Facebook_ViewBinding implements Unbinder {
  private ItemStyle2Facebook target;

  @UiThread
  public ItemStyle2Facebook_ViewBinding(ItemStyle2Facebook target) {
    // The view is its own source, so every id is looked up within its own tree.
    this(target, target);
  }

  @UiThread
  public ItemStyle2Facebook_ViewBinding(ItemStyle2Facebook target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the quoted field name when an id is
    // absent or holds another view type.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivTobao = Utils.findRequiredViewAsType(source, R.id.ll_tobao_iv, "field 'ivTobao'", ImageView.class);
    target.tvTobao = Utils.findRequiredViewAsType(source, R.id.ll_tobao_tv, "field 'tvTobao'", TextView.class);
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.ivBlur, "field 'ivBlur'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemStyle2Facebook target = this.target;
    // Throws on a second call, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.iv = null;
    target.ivTobao = null;
    target.tvTobao = null;
    target.ivBlur = null;
  }
}
