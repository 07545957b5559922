package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog;

import com.app.foodmandu.util.constants.Constants;

public final class EditCartDismissRunnable
implements Runnable {
    public final int mode;

    public EditCartDismissRunnable(int n2) {
        this.mode = n2;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 reset the loading flag of their own click handler; any other mode clears
        // the shared Constants.isCartActionInProgress flag instead.
        switch (this.mode) {
            case 0: {
                EditShoppingCartDialogFragment$initClickListener$3$1.resetLoadingFlag();
                return;
            }
            case 1: {
                EditShoppingCartDialogFragment$initClickListener$7$1.resetLoadingFlag();
                return;
            }
            default: {
                Constants.isCartActionInProgress = false;
                return;
            }
        }
    }
}
