/*
 * Resolves the six views of a FragmentList news row into its ViewHolder at construction, and nulls
 * every one on unbind. FragmentList creates the holder once per inflated row and reuses it through
 * the view's tag, setting theme, text and images on each bind.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

/**
 * Binds the six views of a news row of FragmentList and nulls them on unbind.
 */
public class FragmentList$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what the guard in unbind checks.
   */
  private FragmentList.ViewHolder target;

  @UiThread
  public FragmentList$ViewHolder_ViewBinding(FragmentList.ViewHolder target, View source) {
    this.target = target;

    // Every id must exist in adapter_fragment_list_row with the stated type, or ButterKnife throws
    // naming the field.
    target.ll = Utils.findRequiredViewAsType(source, R.id.adapter_fragment_list_row_ll, "field 'll'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.adapter_fragment_list_row_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.adapter_fragment_list_row_tvSource, "field 'tvSource'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.adapter_fragment_list_row_iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.adapter_fragment_list_row_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.adapter_fragment_list_row_tvDes, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentList.ViewHolder target = this.target;
    // Unbind works only once, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are released, so the holder keeps no views after unbind.
    target.ll = null;
    target.ivIcon = null;
    target.tvSource = null;
    target.iv = null;
    target.tvTitle = null;
    target.tvDes = null;
  }
}
