/*
 * Cart sync callback that dismisses the shared progress dialog through Util on sync success or
 * error, ignoring the status code, error text and cart id, while a service-unavailable report does
 * nothing.
 */
package com.app.foodmandu.feature.cart;

import com.app.foodmandu.feature.http.ShoppingCartSyncService;
import com.app.foodmandu.util.Util;

/**
 * Cart sync callbacks. Either outcome dismisses the progress dialog.
 */
class CartItemSyncListener implements ShoppingCartSyncService.ShoppingCartSyncListener {
    @Override
    public void onServiceUnavailable(String message) {

    }

    @Override
    public void onSyncError(int statusCode, String error) {
        Util.hideProgressDialog();
    }

    @Override
    public void onSyncSuccess(int cartId) {
        Util.hideProgressDialog();
    }
}
