/*
 * Connects a ViewHolder6 to the four views of a related-article box. The constructor finds each
 * view by id in the source view and stores it in the matching holder field. unbind sets all four
 * fields back to null.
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

public class DetailNoHeader$ViewHolder6_ViewBinding implements Unbinder {
  private DetailNoHeader.ViewHolder6 target;

  @UiThread
  public DetailNoHeader$ViewHolder6_ViewBinding(DetailNoHeader.ViewHolder6 target, View source) {
    this.target = target;

    // The four lookups are independent of each other. Each one fails with an error naming its
    // field if the row has no view with that id or the view has the wrong class.
    target.rlLienquan = Utils.findRequiredViewAsType(source, R.id.fragment_detail_item_lienquan_rl, "field 'rlLienquan'", RelativeLayout.class);
    target.ivLienquan = Utils.findRequiredViewAsType(source, R.id.fragment_detail_item_lienquan_iv, "field 'ivLienquan'", ImageView.class);
    target.tvLienquanTitle = Utils.findRequiredViewAsType(source, R.id.fragment_detail_item_lienquan_tvTitle, "field 'tvLienquanTitle'", TextView.class);
    target.tvLienquanDes = Utils.findRequiredViewAsType(source, R.id.fragment_detail_item_lienquan_tvDes, "field 'tvLienquanDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailNoHeader.ViewHolder6 target = this.target;
    // unbind may run only once, because the first call sets target to null. A second call throws
    // before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound, so the holder no longer refers to
    // any view of this row.
    target.rlLienquan = null;
    target.ivLienquan = null;
    target.tvLienquanTitle = null;
    target.tvLienquanDes = null;
  }
}
