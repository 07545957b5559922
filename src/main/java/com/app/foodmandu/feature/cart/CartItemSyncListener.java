package com.app.foodmandu.feature.cart;

import com.app.foodmandu.feature.http.ShoppingCartSyncService;
import com.app.foodmandu.util.Util;

/**
 * Cart sync callbacks. A successful update dismisses the progress dialog first.
 */
class CartItemSyncListener implements ShoppingCartSyncService.ShoppingCartSyncListener {
    @Override
    public void onServiceUnavailable(String message) {

    }

    @Override
    public void onCartSyncFailed(int statusCode, String error) {
        throw null;
    }

    @Override
    public void onCartUpdated(int cartId) {
        Util.hideProgressDialog();
        throw null;
    }
}
