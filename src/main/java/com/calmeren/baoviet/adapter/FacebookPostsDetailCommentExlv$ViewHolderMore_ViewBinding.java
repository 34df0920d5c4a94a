/*
 * Gives a FacebookPostsDetailCommentExlv.ViewHolderMore its TextView when built and takes it away
 * on unbind. The adapter creates the holder once per inflated more-replies row and keeps it as the
 * view's tag.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

/**
 * Binds the text of the more-replies row and nulls it on unbind.
 */
public class FacebookPostsDetailCommentExlv$ViewHolderMore_ViewBinding implements Unbinder {
  private FacebookPostsDetailCommentExlv.ViewHolderMore target;

  @UiThread
  public FacebookPostsDetailCommentExlv$ViewHolderMore_ViewBinding(FacebookPostsDetailCommentExlv.ViewHolderMore target, View source) {
    this.target = target;

    // The row layout must hold this id as a TextView, or ButterKnife throws here.
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.adapter_facebook_comment_more_tv, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacebookPostsDetailCommentExlv.ViewHolderMore target = this.target;
    // Only the first unbind succeeds; target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMore = null;
  }
}
