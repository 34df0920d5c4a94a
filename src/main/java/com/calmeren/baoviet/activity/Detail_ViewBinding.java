/*
 * Wires the views of a Detail screen into the activity's fields and clears them again later. A
 * constructor looks up each of the twenty-three views by resource ID under a root view and casts
 * it to the field's type. unbind then sets every one of those fields back to null. The stored
 * target doubles as the bound flag: the constructor sets it and unbind nulls it first, so unbind
 * must come after binding and may run only once.
 */
package com.calmeren.baoviet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.baoviet.customview.LoadingView;
import com.calmeren.baoviet.customview.ParallaxZoomListView;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class Detail_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; null means the bindings were already cleared, and
   * unbind then throws.
   */
  private Detail target;

  /**
   * Binds against the window's decor view, so the views are found only once the activity's content
   * view has been set; calling it earlier makes the required lookups fail.
   */
  @UiThread
  public Detail_ViewBinding(Detail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the quoted field if its ID is absent under source or
   * the view is not of the requested class. A layout change that drops or retypes any of these IDs
   * therefore fails at bind time, not later when the field is used.
   */
  @UiThread
  public Detail_ViewBinding(Detail target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.detail_single_lv, "field 'listView'", ParallaxZoomListView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.detail_single_pb, "field 'pb'", LoadingView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.detail_single_rl, "field 'rl'", RelativeLayout.class);
    target.btBackToTop = Utils.findRequiredViewAsType(source, R.id.detail_single_btTop, "field 'btBackToTop'", Button.class);
    target.btBack = Utils.findRequiredViewAsType(source, R.id.detail_single_btBack, "field 'btBack'", Button.class);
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
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.ivBlur, "field 'ivBlur'", ImageView.class);
    // The tvShare field is bound to the ID tvChiaSe, so renaming either the field or the layout ID
    // on its own breaks this lookup.
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvChiaSe, "field 'tvShare'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.rlHelp = Utils.findRequiredViewAsType(source, R.id.detail_single_rlHelp, "field 'rlHelp'", RelativeLayout.class);
  }

  /**
   * Any override must call this version. The target is read into a local and the field is nulled
   * before clearing, so a second call throws instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    Detail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.pb = null;
    target.rl = null;
    target.btBackToTop = null;
    target.btBack = null;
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
    target.ivBlur = null;
    target.tvShare = null;
    target.tvSource = null;
    target.tvCopy = null;
    target.rlHelp = null;
  }
}
