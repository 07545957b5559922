/*
 * Binds activity_payment to its RelativeLayout root and the required WebView, paymentWebView. Only
 * a one-argument inflate exists: it inflates with no parent, looks up the WebView and builds the
 * binding directly, with no separate bind method.
 */
package com.app.foodmandu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.foodmandu.R;

public final class ActivityPaymentBinding implements ViewBinding {
  public final RelativeLayout rootLayout;

  public final WebView paymentWebView;

  public ActivityPaymentBinding(RelativeLayout rootLayout,
      WebView paymentWebView) {
    this.rootLayout = rootLayout;
    this.paymentWebView = paymentWebView;
  }

  public static ActivityPaymentBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root, so its layout_
    // attributes from the XML are not applied.
    View rootView = inflater.inflate(R.layout.activity_payment, null, false);
    int id;
    missingId: {
      id = R.id.paymentWebView;
      WebView paymentWebView = ViewBindings.findChildViewById(rootView, id);
      if (paymentWebView == null) {
        break missingId;
      }

      return new ActivityPaymentBinding((RelativeLayout) rootView, paymentWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
