package com.app.foodmandu.mvpArch.feature.feedback;

import android.app.Dialog;
import android.view.View;

public final class FeedbackDialogClickListener
implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public FeedbackDialogClickListener(Dialog dialog, int n2) {
        this.mode = n2;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 hands the click to SendFeedbackFragment$initRecyclerView$1; every other value,
        // not just 1, goes to $3, both with the same dialog.
        switch (this.mode) {
            case 0: {
                SendFeedbackFragment$initRecyclerView$1.dismissOnClick(this.dialog, view);
                return;
            }
            default: {
                SendFeedbackFragment$initRecyclerView$3.dismissOnClick(this.dialog, view);
                return;
            }
        }
    }
}
