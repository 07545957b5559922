package com.app.foodmandu.mvpArch.feature.shoppingCartDialog;

import com.app.foodmandu.util.constants.Constants;

public final class ShoppingCartDismissRunnable
implements Runnable {
    public final int mode;

    public ShoppingCartDismissRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Mode 0 clears the cart request flag of the add click; any other mode clears the shared
        // cart-in-progress flag.
        if (this.mode == 0) {
            Constants.isCartRequestInProgress = false;
            return;
        }
        Constants.isCartActionInProgress = false;
    }
}
