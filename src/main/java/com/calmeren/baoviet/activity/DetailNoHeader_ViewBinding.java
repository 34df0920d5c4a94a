/*
 * Connects each view field of DetailNoHeader, including a list view and a back button, to the view
 * with the matching layout id, and later clears them. The one-argument constructor passes the
 * window's decor view to the two-argument constructor, which resolves every field in turn. unbind
 * clears the same fields and may succeed only once per binding.
 */
package com.calmeren.baoviet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.baoviet.customview.LoadingView;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class DetailNoHeader_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind runs, so it also marks a binding that has already been released.
   */
  private DetailNoHeader target;

  @UiThread
  public DetailNoHeader_ViewBinding(DetailNoHeader target) {
    // The decor view root covers the whole window, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailNoHeader_ViewBinding(DetailNoHeader target, View source) {
    this.target = target;

    // Each call finds the id under source and casts it to the named class. It throws, naming the
    // field from the quoted text, if the view is missing or of the wrong type, so one bad id stops
    // the whole constructor.
    target.listView = Utils.findRequiredViewAsType(source, R.id.detail_single_lv, "field 'listView'", ListView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.detail_single_pb, "field 'pb'", LoadingView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.detail_single_rl, "field 'rl'", RelativeLayout.class);
    target.btBackToTop = Utils.findRequiredViewAsType(source, R.id.detail_single_btTop, "field 'btBackToTop'", Button.class);
    // The back button and list view are the only fields here beyond those of the DetailNew
    // binding; the rest use the same ids.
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
    // The id differs from the field name, so the two must be kept matched by hand if the layout id
    // changes.
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvChiaSe, "field 'tvShare'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.rlHelp = Utils.findRequiredViewAsType(source, R.id.detail_single_rlHelp, "field 'rlHelp'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailNoHeader target = this.target;
    // target is nulled before the fields, so a repeated unbind throws IllegalStateException here
    // rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the activity's hold on its views. After unbind any use of these
    // fields in DetailNoHeader finds null.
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
