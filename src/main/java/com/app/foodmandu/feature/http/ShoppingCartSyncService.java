package com.app.foodmandu.feature.http;

import android.content.Context;

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler;
import com.app.foodmandu.apiInterface.ErrorResponseBuilder;
import com.app.foodmandu.apiInterface.RequestParams;
import com.app.foodmandu.model.CartItem;
import com.app.foodmandu.model.Food;
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem;
import com.app.foodmandu.model.response.shoppingCarts.FoodCart;
import com.app.foodmandu.network.ApiCallbackHandler;
import com.app.foodmandu.network.FoodManduRestClient;
import com.google.gson.Gson;

/**
 * Sends the changes made to a local cart item to the backend through the legacy client: a new
 * quantity or note, or the item's removal. The outcome goes to a ShoppingCartSyncListener.
 */
public class ShoppingCartSyncService {

    /** The outcome of a sync; the success carries the id of the vendor's cart. */
    public interface ShoppingCartSyncListener {
        void onSyncSuccess(int shoppingCartId);

        void onSyncError(int statusCode, String message);

        void onServiceUnavailable(String message);
    }

    /** The outcome of deleteCartItem: whether the item is still in the cart, the message, the item id. */
    public interface DeleteCartItemCallback {
        void onResult(boolean isAdded, String message, Integer shoppingCartItemId);
    }

    /** Sends the food's quantity and note; on success the local food row is saved too. */
    public static void updateCartItem(Context context, final Food food, final ShoppingCartSyncListener listener) {
        FoodCart foodCart = new FoodCart();
        foodCart.setVendorId(Integer.valueOf(food.getRestaurantId()));
        foodCart.setProductId(String.valueOf(food.getFoodId()));
        foodCart.setQuantity(food.getQuantity());
        foodCart.setNote(food.getComment());
        FoodManduRestClient.ensureLoggedIn(new ApiCallbackHandler("cart/ChangeItem", foodCart, new SyncHandler(listener) {
            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                food.save();
                listener.onSyncSuccess(cartIdOf(responseBody, food.getRestaurantId()));
            }
        }));
    }

    /** Removes the food's cart item. */
    public static void deleteItem(Context context, Food food, final ShoppingCartSyncListener listener) {
        CartItem cartItem = CartItem.getCartByProductId(food.getFoodId());
        final Integer cartId = cartItem == null ? null : cartItem.getShoppingCartId();
        delete("DELETE", cartItem == null ? null : cartItem.getShoppingCartItemId(), new SyncHandler(listener) {
            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                listener.onSyncSuccess(cartId == null ? 0 : cartId);
            }
        });
    }

    /** Sends action for the cart item; the callback learns whether the item is still in the cart. */
    public static void deleteCartItem(String action, final int shoppingCartItemId, final DeleteCartItemCallback callback) {
        delete(action, shoppingCartItemId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                callback.onResult(false, "", shoppingCartItemId);
            }

            @Override
            public void onFailure(int statusCode, String responseBody, Throwable error) {
                callback.onResult(true, ErrorResponseBuilder.buildErrorMessage(responseBody), shoppingCartItemId);
            }

            @Override
            public void onServiceUnavailable(String message) {
                callback.onResult(true, message, shoppingCartItemId);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private static void delete(String action, Integer shoppingCartItemId, AsyncHttpResponseHandler handler) {
        FoodManduRestClient.sendAuthenticatedPost("cart/DeleteItem?shoppingCartItemId=" + shoppingCartItemId + "&action=" + action,
                new RequestParams(), handler);
    }

    /** The id of the vendor's cart in a cart list answer, 0 when it isn't there. */
    static int cartIdOf(byte[] responseBody, String restaurantId) {
        try {
            ShoppingCartResponseItem[] carts = new Gson().fromJson(new String(responseBody), ShoppingCartResponseItem[].class);
            for (ShoppingCartResponseItem cart : carts) {
                if (restaurantId != null && restaurantId.equals(cart.getMRestaurantId()) && cart.getShoppingCartId() != null) {
                    return cart.getShoppingCartId();
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** Passes failures on to the listener; onSuccess is the caller's. */
    abstract static class SyncHandler implements AsyncHttpResponseHandler {
        private final ShoppingCartSyncListener listener;

        SyncHandler(ShoppingCartSyncListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFailure(int statusCode, String responseBody, Throwable error) {
            listener.onSyncError(statusCode, ErrorResponseBuilder.buildErrorMessage(responseBody));
        }

        @Override
        public void onServiceUnavailable(String message) {
            listener.onServiceUnavailable(message);
        }

        @Override
        public void onFinish() {
        }
    }
}
