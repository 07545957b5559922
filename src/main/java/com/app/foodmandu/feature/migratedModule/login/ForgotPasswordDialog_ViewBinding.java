/*
 * Connects ForgotPasswordDialog's email field and its two click handlers to the views of its
 * layout, and removes those links on unbind. The constructor fails at once if edt_email,
 * txt_submit or txt_cancel is absent, and unbind clears everything it set and is meant to run only
 * once.
 */
package com.app.foodmandu.feature.migratedModule.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.foodmandu.R;

public class ForgotPasswordDialog_ViewBinding implements Unbinder {
  public ForgotPasswordDialog target;

  public View submitView;

  public View cancelView;

  @UiThread
  public ForgotPasswordDialog_ViewBinding(final ForgotPasswordDialog target, View source) {
    this.target = target;

    View view;
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'submitTextViewClicked'");
    submitView = view;
    // The debouncing listener ignores a second click that follows right after the first, so a
    // double tap on submit triggers one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitTextViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'setCancelTextViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCancelTextViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;

    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
