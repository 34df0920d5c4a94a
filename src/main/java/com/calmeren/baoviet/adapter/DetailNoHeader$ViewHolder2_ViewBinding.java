/*
 * Connects a ViewHolder2 to its row view. The constructor finds the image view by id in the source
 * view and stores it in the holder's field. unbind later clears that field.
 */
package com.calmeren.baoviet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeren.docbao.tinnong24h.new2017.R;

public class DetailNoHeader$ViewHolder2_ViewBinding implements Unbinder {
  private DetailNoHeader.ViewHolder2 target;

  @UiThread
  public DetailNoHeader$ViewHolder2_ViewBinding(DetailNoHeader.ViewHolder2 target, View source) {
    this.target = target;

    // If the row has no view with this id, or the view is not an ImageView, the lookup fails with
    // an error that names the field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.fragment_detail_item_imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailNoHeader.ViewHolder2 target = this.target;
    // unbind may run only once, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
