/*
 * Connects BaseActionbar's bound fields to views in an inflated hierarchy and later releases them.
 * The constructor looks up each view by ID in source and writes it straight into the target's
 * package-private fields. unbind clears its own target reference first and then nulls every field,
 * so a second unbind throws.
 */
package com.calmeren.baoviet.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class BaseActionbar_ViewBinding implements Unbinder {
  private BaseActionbar target;

  @UiThread
  public BaseActionbar_ViewBinding(BaseActionbar target) {
    // Uses the target itself as the hierarchy to search, for when the views are its own children.
    this(target, target);
  }

  @UiThread
  public BaseActionbar_ViewBinding(BaseActionbar target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the ID is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.base_actionbar_rlLeft, "field 'rlLeft'", RelativeLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.base_actionbar_rlRight, "field 'rlRight'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.base_actionbar_rlLeft_iv, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.base_actionbar_rlRight_iv, "field 'ivRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.base_actionbar_title_tv, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.base_actionbar_rlRight_tv, "field 'tvRight'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.base_actionbar_title_etSearch, "field 'et'", EditText.class);
    target.ivRightSecond = Utils.findRequiredViewAsType(source, R.id.base_actionbar_rlRight_second_iv, "field 'ivRightSecond'", ImageView.class);
    target.rlRightSecond = Utils.findRequiredViewAsType(source, R.id.base_actionbar_rlRight_second, "field 'rlRightSecond'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActionbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the target's view fields are null, and any BaseActionbar method that touches
    // them would throw NullPointerException.
    target.rlLeft = null;
    target.rlRight = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.et = null;
    target.ivRightSecond = null;
    target.rlRightSecond = null;
  }
}
