/*
 * Wires a comment row's six views into a FacebookPostsDetailCommentExlv.ViewHolder, which the
 * adapter fills through bindComment for both comments and replies. The holder's fields stay valid
 * until unbind sets them back to null, and after that the binding cannot be reused.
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
 * Binds the six views of a comment or reply row and nulls them on unbind.
 */
public class FacebookPostsDetailCommentExlv$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; null once unbind has run.
   */
  private FacebookPostsDetailCommentExlv.ViewHolder target;

  @UiThread
  public FacebookPostsDetailCommentExlv$ViewHolder_ViewBinding(FacebookPostsDetailCommentExlv.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from adapter_facebook_comment_item or the view has
    // another type, so all six must be in that layout. The quoted field name only feeds the error
    // message.
    target.ll = Utils.findRequiredViewAsType(source, R.id.adapter_facebook_comment_item_ll, "field 'll'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.adapter_facebook_comment_item_ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.adapter_facebook_comment_item_tvName, "field 'tvName'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.adapter_facebook_comment_item_tvMessage, "field 'tvMessage'", TextView.class);
    target.ivAttachment = Utils.findRequiredViewAsType(source, R.id.adapter_facebook_comment_item_ivAttachment, "field 'ivAttachment'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.adapter_facebook_comment_item_tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacebookPostsDetailCommentExlv.ViewHolder target = this.target;
    // Guards against a second unbind; the next line makes this check fire then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the order they were bound.
    target.ll = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvMessage = null;
    target.ivAttachment = null;
    target.tvInfo = null;
  }
}
