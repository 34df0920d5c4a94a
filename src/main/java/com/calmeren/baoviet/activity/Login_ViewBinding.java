/*
 * Stores Login's five views, found by id under a root view, in the activity's fields and clears
 * them on unbind. ButterKnife's required-view helper throws when an id is missing or maps to
 * another view type, so a layout mismatch shows up when the binding is built.
 */
package com.calmeren.baoviet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.calmeren.docbao.tinnong24h.new2017.R;

/**
 * Binds Login's Facebook button, skip and terms texts, app name and the blue login panel from
 * activity_login.
 */
public class Login_ViewBinding implements Unbinder {
  private Login target;

  @UiThread
  public Login_ViewBinding(Login target) {
    // The decor view is the root, so this needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_ViewBinding(Login target, View source) {
    this.target = target;

    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", LoginButton.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    target.tvDieuKhoan = Utils.findRequiredViewAsType(source, R.id.tvDieuKhoan, "field 'tvDieuKhoan'", TextView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rlLogin, "field 'rlLogin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw instead of clearing twice.
    this.target = null;

    target.loginButton = null;
    target.tvSkip = null;
    target.tvDieuKhoan = null;
    target.tvAppName = null;
    target.rlLogin = null;
  }
}
