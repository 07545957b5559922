package com.app.foodmandu.feature.http;

import android.content.Context;

import com.app.foodmandu.model.CartItem;
import com.app.foodmandu.model.Food;
import com.app.foodmandu.model.ShoppingCart;
import com.app.foodmandu.model.response.shoppingCarts.FoodCart;
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository;
import com.app.foodmandu.util.Util;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Sends one change of a cart line to the server cart; the server answers with the carts as they
 * are now, which the repository saves locally. The listener hears the outcome on the main thread.
 */
public final class ShoppingCartSyncService {

    private static final ShoppingCartRepository repository = new ShoppingCartRepository();

    private ShoppingCartSyncService() {
    }

    /** The outcome of one cart change. */
    public interface ShoppingCartSyncListener {
        /** The change is in; shoppingCartId is the vendor's cart, 0 when it is gone. */
        void onSyncSuccess(int shoppingCartId);

        void onServiceUnavailable(String message);

        void onSyncError(int errorCode, String error);
    }

    /** The outcome of removing one cart line by its id. */
    public interface CartItemDeleteCallback {
        void onResult(boolean isRemoved, String message, Integer shoppingCartItemId);
    }

    private static String token() {
        return Util.getTokenType() + " " + Util.getAccessToken();
    }

    /** Sets the food's quantity and note in the server cart of its restaurant. */
    public static void updateCartItem(Context context, Food food, ShoppingCartSyncListener listener) {
        FoodCart foodCart = new FoodCart();
        foodCart.setVendorId(food.getRestaurantId() == null ? null : Integer.valueOf(food.getRestaurantId()));
        foodCart.setProductId(String.valueOf(food.getFoodId()));
        foodCart.setQuantity(food.getQuantity());
        foodCart.setNote(food.getComment());
        report(repository.changeCartItem(token(), foodCart, null), food.getRestaurantId(), listener);
    }

    /** Removes the food from the server cart; its local row goes once the server has removed it. */
    public static void deleteItem(Context context, Food food, ShoppingCartSyncListener listener) {
        CartItem cartItem = CartItem.getCartByProductId(food.getFoodId());
        Integer cartItemId = cartItem == null ? null : cartItem.getShoppingCartItemId();
        report(repository.deleteCartItem(token(), "DELETE", cartItemId, food.getFoodId(), null, null),
                food.getRestaurantId(), listener);
    }

    /** Removes the cart line with the given id; title names the vendor the line belongs to. */
    public static void deleteCartItem(String title, int shoppingCartItemId, CartItemDeleteCallback callback) {
        repository.deleteCartItem(token(), "DELETE", shoppingCartItemId, null, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        carts -> callback.onResult(true, null, shoppingCartItemId),
                        error -> callback.onResult(false, error.getMessage(), shoppingCartItemId));
    }

    private static void report(Single<List<ShoppingCart>> request, String restaurantId, ShoppingCartSyncListener listener) {
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        carts -> {
                            ShoppingCart cart = restaurantId == null ? null : ShoppingCart.findByRestaurantId(restaurantId);
                            Integer cartId = cart == null ? null : cart.getShoppingCartId();
                            listener.onSyncSuccess(cartId == null ? 0 : cartId);
                        },
                        error -> {
                            if ("503".equals(error.getMessage())) {
                                listener.onServiceUnavailable(error.getMessage());
                            } else {
                                listener.onSyncError(0, error.getMessage());
                            }
                        });
    }
}
