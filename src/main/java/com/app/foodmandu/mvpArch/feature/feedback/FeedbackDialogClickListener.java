/*
 * Click listener that closes the dialog it was built with; the clicked view is ignored, and the
 * stored mode makes no difference to the outcome.
 */
package com.app.foodmandu.mvpArch.feature.feedback;

import android.app.Dialog;
import android.view.View;

public final class FeedbackDialogClickListener
implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public FeedbackDialogClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both modes dismiss the dialog; mode only tells the image previews apart.
        switch (this.mode) {
            case 0: {
                // Dismiss acts on the stored dialog, so one listener instance serves only that
                // dialog.
                this.dialog.dismiss();
                return;
            }
            default: {
                this.dialog.dismiss();
                return;
            }
        }
    }
}
