/*
 * Groups two text views, a progress icon and the constraint layout holding them; the container
 * field doubles as the root returned by getRoot, so no separate root reference exists. The
 * constructor is the only entry point and stores each view as passed.
 */
package com.synevik.library.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.icon_progress.HcIconProgress;

public final class LayoutHcFileBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView fileName;

  @NonNull
  public final AppCompatTextView fileSize;

  @NonNull
  public final HcIconProgress progress;

  @NonNull
  public final ConstraintLayout container;

  public LayoutHcFileBinding(@NonNull AppCompatTextView fileName, @NonNull AppCompatTextView fileSize, @NonNull HcIconProgress progress, @NonNull ConstraintLayout container) {
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.progress = progress;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return container;
  }
}
