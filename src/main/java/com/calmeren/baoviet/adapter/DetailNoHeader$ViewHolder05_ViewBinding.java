/*
 * Connects a ViewHolder05 to its row view. The constructor finds the text view by id in the source
 * view and stores it in the holder's field. unbind later clears that field.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class DetailNoHeader$ViewHolder05_ViewBinding implements Unbinder {
  private DetailNoHeader.ViewHolder05 target;

  @UiThread
  public DetailNoHeader$ViewHolder05_ViewBinding(DetailNoHeader.ViewHolder05 target, View source) {
    this.target = target;

    // If the row has no view with this id, or the view is not a TextView, the lookup fails with an
    // error that names the field.
    target.textView = Utils.findRequiredViewAsType(source, R.id.fragment_detail_item_textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailNoHeader.ViewHolder05 target = this.target;
    // unbind may run only once, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
