/*
 * Binds each view field of a SliderMenuLeft to the view with the matching resource id inside a
 * source view, and clears those fields again on unbind. Both constructors end in the two-argument
 * one, which fills all 27 fields in one pass with Utils.findRequiredViewAsType. That call checks
 * both that the id exists under the source and that the view has the requested class. The target
 * reference is the only state. It is set once in the constructor and nulled by unbind, so the
 * fields can be bound and released only once per binding object.
 */
package com.calmeren.baoviet.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class SliderMenuLeft_ViewBinding implements Unbinder {
  /**
   * The menu whose fields are filled. It becomes null after unbind, and that null is how a second
   * unbind is detected.
   */
  private SliderMenuLeft target;

  @UiThread
  public SliderMenuLeft_ViewBinding(SliderMenuLeft target) {
    // Uses the target itself as the view root, so every id below must belong to one of the
    // target's own descendants.
    this(target, target);
  }

  @UiThread
  public SliderMenuLeft_ViewBinding(SliderMenuLeft target, View source) {
    this.target = target;

    // The string argument names the field only for the error that ButterKnife raises when the id
    // is missing or the view has a different class.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_tvSave, "field 'tvSave'", TextView.class);
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_tvFavorite, "field 'tvFavorite'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_tvWeather, "field 'tvWeather'", TextView.class);
    target.tvXoSo = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_tvXoSo, "field 'tvXoSo'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_tvFeedback, "field 'tvFeedback'", TextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_tvHelp, "field 'tvHelp'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_tvInvite, "field 'tvInvite'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_tvSetting, "field 'tvSetting'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_tvOther, "field 'tvOther'", TextView.class);
    // Unlike the other text fields, this one is looked up under an id that belongs to the history
    // row, not under a matching tvHistory id.
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_rlHistory_tv, "field 'tvHistory'", TextView.class);
    target.rlSave = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_rlSave, "field 'rlSave'", RelativeLayout.class);
    target.rlFavorite = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_rlFavorite, "field 'rlFavorite'", RelativeLayout.class);
    target.rlWeather = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_rlWeather, "field 'rlWeather'", RelativeLayout.class);
    target.rlXoSo = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_rlXoSo, "field 'rlXoSo'", RelativeLayout.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_rlFeedback, "field 'rlFeedback'", RelativeLayout.class);
    target.rlHelp = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_rlHelp, "field 'rlHelp'", RelativeLayout.class);
    target.rlInvite = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_rlInvite, "field 'rlInvite'", RelativeLayout.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_rlSetting, "field 'rlSetting'", RelativeLayout.class);
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_rlOther, "field 'rlOther'", RelativeLayout.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_rlHistory, "field 'rlHistory'", RelativeLayout.class);
    // The image field keeps the full resource-id name as its field name, so the field name and the
    // id string are identical.
    target.slider_menu_left_setting_ivSetting = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_ivSetting, "field 'slider_menu_left_setting_ivSetting'", ImageView.class);
    target.rlStyle0 = Utils.findRequiredViewAsType(source, R.id.rlStyle0, "field 'rlStyle0'", RelativeLayout.class);
    target.rlStyle1 = Utils.findRequiredViewAsType(source, R.id.rlStyle1, "field 'rlStyle1'", RelativeLayout.class);
    target.rlStyle2 = Utils.findRequiredViewAsType(source, R.id.rlStyle2, "field 'rlStyle2'", RelativeLayout.class);
    // FavoriteTable and MoreAppsTable are checked with the same class test as the platform views,
    // so the layout must declare views of these exact types or subclasses.
    target.favoriteTable = Utils.findRequiredViewAsType(source, R.id.slider_menu_left_setting_rlWeather_favoriteTable, "field 'favoriteTable'", FavoriteTable.class);
    target.moreAppsTable = Utils.findRequiredViewAsType(source, R.id.moreApps_table, "field 'moreAppsTable'", MoreAppsTable.class);
    target.swLightDark = Utils.findRequiredViewAsType(source, R.id.swLightDark, "field 'swLightDark'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the member, so the view fields can still be
    // nulled while any later unbind call sees null and throws.
    SliderMenuLeft target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the menu's references to the inflated views. Code that
    // touches these fields after unbind gets null.
    target.tvSave = null;
    target.tvFavorite = null;
    target.tvWeather = null;
    target.tvXoSo = null;
    target.tvFeedback = null;
    target.tvHelp = null;
    target.tvInvite = null;
    target.tvSetting = null;
    target.tvOther = null;
    target.tvHistory = null;
    target.rlSave = null;
    target.rlFavorite = null;
    target.rlWeather = null;
    target.rlXoSo = null;
    target.rlFeedback = null;
    target.rlHelp = null;
    target.rlInvite = null;
    target.rlSetting = null;
    target.rlOther = null;
    target.rlHistory = null;
    target.slider_menu_left_setting_ivSetting = null;
    target.rlStyle0 = null;
    target.rlStyle1 = null;
    target.rlStyle2 = null;
    target.favoriteTable = null;
    target.moreAppsTable = null;
    target.swLightDark = null;
  }
}
