package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog;

import com.app.foodmandu.util.constants.Constants;

public final class EditCartDismissRunnable
implements Runnable {
    public final int mode;

    public EditCartDismissRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 clear the cart request flag of their click handlers; any other mode clears
        // the shared Constants.isCartActionInProgress flag instead.
        switch (this.mode) {
            case 0: {
                Constants.isCartRequestInProgress = false;
                return;
            }
            case 1: {
                Constants.isCartRequestInProgress = false;
                return;
            }
            default: {
                Constants.isCartActionInProgress = false;
                return;
            }
        }
    }
}
