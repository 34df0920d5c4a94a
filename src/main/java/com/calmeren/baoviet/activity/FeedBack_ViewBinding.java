/*
 * Attaches the ten views of the feedback screen to the FeedBack activity's fields and detaches
 * them again. The constructor resolves each required ID under a root view and casts it to the
 * field's type, and unbind nulls the same fields. The stored target acts as the live flag, so
 * unbind may run only once after binding.
 */
package com.calmeren.baoviet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.baoviet.customview.BaseActionbar;
import com.calmeren.docbao.tinnong24h.new2017.R;

public class FeedBack_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind.
   */
  private FeedBack target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public FeedBack_ViewBinding(FeedBack target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws, naming the quoted field, if the layout lacks the ID or the view has
   * another class. For example, the action bar ID must resolve to a BaseActionbar.
   */
  @UiThread
  public FeedBack_ViewBinding(FeedBack target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.activity_feedback_screen_actionbar, "field 'actionbar'", BaseActionbar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.activity_feedback_screen_et, "field 'et'", EditText.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.activity_feedback_screen_tvSelect, "field 'tvSelect'", TextView.class);
    target.tvFeedBack = Utils.findRequiredViewAsType(source, R.id.activity_feedback_screen_tvFeedBack, "field 'tvFeedBack'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.activity_feedback_screen_tvError, "field 'tvError'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.activity_feedback_screen_tvContent, "field 'tvContent'", TextView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.activity_feedback_screen_llError, "field 'llError'", LinearLayout.class);
    target.llFeedBack = Utils.findRequiredViewAsType(source, R.id.activity_feedback_screen_llFeedBack, "field 'llFeedBack'", LinearLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.activity_feedback_screen_ivError, "field 'ivError'", ImageView.class);
    target.ivFeedBack = Utils.findRequiredViewAsType(source, R.id.activity_feedback_screen_ivFeedBack, "field 'ivFeedBack'", ImageView.class);
  }

  /**
   * Overrides must call this version. A second call throws because the target was nulled on the
   * first one.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedBack target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.et = null;
    target.tvSelect = null;
    target.tvFeedBack = null;
    target.tvError = null;
    target.tvContent = null;
    target.llError = null;
    target.llFeedBack = null;
    target.ivError = null;
    target.ivFeedBack = null;
  }
}
