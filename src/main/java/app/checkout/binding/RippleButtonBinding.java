/*
 * Holds typed references to a button layout's views (a root frame, a Material button, an inner
 * frame and a ripple layout), so callers reach them through fields.
 */
package app.checkout.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.button.MaterialButton;

public final class RippleButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final MaterialRippleLayout rippleLayout;

    /**
     * All four views are required non-null and stored in final fields, so the binding cannot be
     * repointed once built.
     */
    public RippleButtonBinding(@NonNull FrameLayout rootFrame, @NonNull MaterialButton actionButton,
                               @NonNull FrameLayout contentFrame, @NonNull MaterialRippleLayout rippleLayout) {
        this.rootFrame = rootFrame;
        this.actionButton = actionButton;
        this.contentFrame = contentFrame;
        this.rippleLayout = rippleLayout;
    }

    /**
     * ViewBinding requires a single root view, and this returns rootFrame.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }
}
