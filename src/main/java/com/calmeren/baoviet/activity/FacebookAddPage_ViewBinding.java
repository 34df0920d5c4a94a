/*
 * Fills FacebookAddPage's view fields from its layout and clears them again. Each lookup goes
 * through ButterKnife's required-view helper, which throws when an id is absent or the view has
 * another type, naming the field in the message; unbind nulls the same fields and marks the
 * binding as used.
 */
package com.calmeren.baoviet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

/**
 * Binds FacebookAddPage's search field, search button, progress bar and page list from
 * activity_facebook_add_page.
 */
public class FacebookAddPage_ViewBinding implements Unbinder {
  private FacebookAddPage target;

  @UiThread
  public FacebookAddPage_ViewBinding(FacebookAddPage target) {
    // The one-argument form searches the window's decor view, so it only finds the views once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacebookAddPage_ViewBinding(FacebookAddPage target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacebookAddPage target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivSearch = null;
    target.pb = null;
    target.rcView = null;
  }
}
