/*
 * Finds the fragment's title text and home icon in the given root view by id and assigns them to
 * its fields, and throws if either view is missing or of the wrong type. unbind clears those
 * fields and its own target, so a second call throws IllegalStateException.
 */
package com.app.foodmandu.feature.migratedModule.Notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.foodmandu.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  public NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    target.txvTitleBar = Utils.findRequiredViewAsType(source, R.id.txvTitleBar, "field 'txvTitleBar'", TextView.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitleBar = null;
    target.imgHome = null;
  }
}
