/*
 * Connects the seven row views of FacebookPosts.ViewHolder to their ids in an inflated row and
 * later clears them. The constructor looks up each id under the given root view and casts it to
 * the field's type. unbind can run only once and then drops both the holder and its view
 * references.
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

// ButterKnife finds this class by name from FacebookPosts.ViewHolder.
public class FacebookPosts$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private FacebookPosts.ViewHolder target;

  @UiThread
  public FacebookPosts$ViewHolder_ViewBinding(FacebookPosts.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has the wrong type, so the layout
    // and the holder's field types must match.
    target.ll = Utils.findRequiredViewAsType(source, R.id.fragment_facebook_item_ll, "field 'll'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.fragment_facebook_item_ll_tv, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.fragment_facebook_item_ll_iv, "field 'iv'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.fragment_facebook_item_ll_tvDes, "field 'tvDes'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.fragment_listview_row_ll_header_iv, "field 'ivHeader'", ImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.fragment_listview_row_ll_header_tv, "field 'tvHeader'", TextView.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.fragment_listview_row_ll_line, "field 'llLine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacebookPosts.ViewHolder target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the holder cannot be unbound twice even if a
    // later step fails.
    this.target = null;

    target.ll = null;
    target.tv = null;
    target.iv = null;
    target.tvDes = null;
    target.ivHeader = null;
    target.tvHeader = null;
    target.llLine = null;
  }
}
