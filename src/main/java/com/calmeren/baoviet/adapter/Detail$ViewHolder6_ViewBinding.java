/*
 * Binds the four views of a related-article row in Detail.ViewHolder6, a container, an image, a
 * title and a description, from one row view, and unbind nulls all four again. Each lookup is
 * required, so a layout missing any of the ids fails while the holder is being built.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class Detail$ViewHolder6_ViewBinding implements Unbinder {
  private Detail.ViewHolder6 target;

  @UiThread
  public Detail$ViewHolder6_ViewBinding(Detail.ViewHolder6 target, View source) {
    this.target = target;

    // The container is bound first because the adapter attaches the row's click handler to it.
    target.rlLienquan = Utils.findRequiredViewAsType(source, R.id.fragment_detail_item_lienquan_rl, "field 'rlLienquan'", RelativeLayout.class);
    target.ivLienquan = Utils.findRequiredViewAsType(source, R.id.fragment_detail_item_lienquan_iv, "field 'ivLienquan'", ImageView.class);
    // The title and description are two separate TextViews, and the adapter styles each one
    // differently.
    target.tvLienquanTitle = Utils.findRequiredViewAsType(source, R.id.fragment_detail_item_lienquan_tvTitle, "field 'tvLienquanTitle'", TextView.class);
    target.tvLienquanDes = Utils.findRequiredViewAsType(source, R.id.fragment_detail_item_lienquan_tvDes, "field 'tvLienquanDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Detail.ViewHolder6 target = this.target;
    // The holder reference is dropped before its fields, so a repeated unbind throws rather than
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLienquan = null;
    target.ivLienquan = null;
    target.tvLienquanTitle = null;
    target.tvLienquanDes = null;
  }
}
