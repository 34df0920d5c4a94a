/*
 * Connects the views of the FacebookPostDetailNew screen to its fields and releases them again.
 * The constructor resolves twenty required IDs under a root view and casts each one to its field's
 * type. unbind nulls those same fields. The stored target marks whether the binding is live, so
 * unbind is valid exactly once after construction.
 */
package com.calmeren.baoviet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class FacebookPostDetailNew_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind nulls it and throws if it is already null.
   */
  private FacebookPostDetailNew target;

  /**
   * Uses the window's decor view as the root, so it must run after the activity has set its
   * content view.
   */
  @UiThread
  public FacebookPostDetailNew_ViewBinding(FacebookPostDetailNew target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The footer, popup, blur and back-button IDs are the same ones the Detail binding looks up, so
   * both layouts must define them. Each lookup throws, naming the quoted field, if its ID is
   * missing or belongs to a view of another class.
   */
  @UiThread
  public FacebookPostDetailNew_ViewBinding(FacebookPostDetailNew target, View source) {
    this.target = target;

    target.exlv = Utils.findRequiredViewAsType(source, R.id.exlv, "field 'exlv'", ExpandableListView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.detail_single_footer, "field 'llFooter'", LinearLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlShare, "field 'rlShare'", RelativeLayout.class);
    target.rlShare_iv = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlShare_iv, "field 'rlShare_iv'", ImageView.class);
    target.rlShare_tv = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlShare_tv, "field 'rlShare_tv'", TextView.class);
    target.rlReload = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlReload, "field 'rlReload'", RelativeLayout.class);
    target.rlReload_iv = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlReload_iv, "field 'rlReload_iv'", ImageView.class);
    target.rlDownload = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlDownload, "field 'rlDownload'", RelativeLayout.class);
    target.rlDownload_iv = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlDownload_iv, "field 'rlDownload_iv'", ImageView.class);
    target.rlTheme = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlTheme, "field 'rlTheme'", RelativeLayout.class);
    target.rlTheme_iv = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlTheme_iv, "field 'rlTheme_iv'", ImageView.class);
    target.rlFont = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlFont, "field 'rlFont'", RelativeLayout.class);
    target.rlFont_iv = Utils.findRequiredViewAsType(source, R.id.detail_single_footer_rlFont_iv, "field 'rlFont_iv'", ImageView.class);
    target.rlPopupMore = Utils.findRequiredViewAsType(source, R.id.rlPopupMore, "field 'rlPopupMore'", RelativeLayout.class);
    // The tvShare field maps to the tvChiaSe ID, so the two names must change together.
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvChiaSe, "field 'tvShare'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.ivBlur, "field 'ivBlur'", ImageView.class);
    target.btBack = Utils.findRequiredViewAsType(source, R.id.detail_single_btBack, "field 'btBack'", Button.class);
  }

  /**
   * Overrides must call this version. Nulling the target before clearing the fields makes a
   * repeated call fail loudly.
   */
  @Override
  @CallSuper
  public void unbind() {
    FacebookPostDetailNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exlv = null;
    target.pb = null;
    target.llFooter = null;
    target.rlShare = null;
    target.rlShare_iv = null;
    target.rlShare_tv = null;
    target.rlReload = null;
    target.rlReload_iv = null;
    target.rlDownload = null;
    target.rlDownload_iv = null;
    target.rlTheme = null;
    target.rlTheme_iv = null;
    target.rlFont = null;
    target.rlFont_iv = null;
    target.rlPopupMore = null;
    target.tvShare = null;
    target.tvSource = null;
    target.tvCopy = null;
    target.ivBlur = null;
    target.btBack = null;
  }
}
