/*
 * Serves both as the cart API's Gson model and as an ActiveAndroid row in the ShoppingCart table,
 * with carts looked up by vendor through the mRestaurantId column. Fields marked @Column are
 * stored. cartItemList carries only @SerializedName, so it arrives from JSON but is not saved and
 * is null on carts read back from the table. The static helpers list, count, find and delete
 * carts, either by vendor or all at once.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A vendor's shopping cart: the cart API's answer and the locally kept copy (its lines are
 * CartItem and Food rows).
 */
@Table(name = "ShoppingCart")
public class ShoppingCart extends Model {

    /**
     * Boxed, so it stays null when neither the JSON nor a setter supplies it.
     */
    @Column(name = "shoppingCartId")
    @SerializedName("shoppingCartId")
    private Integer shoppingCartId;

    /**
     * Public and without a setter, so it is set by the String constructor, by Gson from the JSON
     * key restaurantId, or by direct assignment. Queries must use the column name mRestaurantId,
     * not the JSON key.
     */
    @Column(name = "mRestaurantId")
    @SerializedName("restaurantId")
    public String mRestaurantId;

    @Column(name = "vendorName")
    @SerializedName("vendorName")
    private String vendorName;

    @Column(name = "vendorAddress")
    @SerializedName("vendorAddress")
    private String vendorAddress;

    @Column(name = "vendorLogo")
    @SerializedName("vendorLogo")
    private String vendorLogo;

    @Column(name = "vendorType")
    @SerializedName("vendorType")
    private String vendorType;

    @Column(name = "deliveryHour")
    @SerializedName("deliveryHour")
    private String deliveryHour;

    /**
     * Count and total are kept as the API gives them; nothing here recomputes them from the cart
     * lines.
     */
    @Column(name = "itemCount")
    @SerializedName("itemCount")
    private int itemCount;

    @Column(name = "totalPrice")
    @SerializedName("totalPrice")
    private double totalPrice;

    @SerializedName("cartItemList")
    private List<CartItem> cartItemList;

    public ShoppingCart() {
        super();
    }

    /**
     * The vendor id set here is what findByRestaurantId and deleteByRestaurantId match once the
     * cart is saved.
     */
    public ShoppingCart(String restaurantId) {
        super();
        this.mRestaurantId = restaurantId;
    }

    public static List<ShoppingCart> getAll() {
        return new Select().from(ShoppingCart.class).execute();
    }

    public static int getTotalCarts() {
        // Counts all stored cart rows, with no vendor filter.
        return new Select().from(ShoppingCart.class).count();
    }

    /** The stored cart of a vendor, or null. */
    public static ShoppingCart findByRestaurantId(String restaurantId) {
        // If several rows share the id, only the first row returned comes back; if none match, the
        // result is null.
        return new Select().from(ShoppingCart.class).where("mRestaurantId = ?", restaurantId).executeSingle();
    }

    public static void deleteByRestaurantId(String restaurantId) {
        // Removes every ShoppingCart row for that vendor and leaves other vendors' carts in place.
        new Delete().from(ShoppingCart.class).where("mRestaurantId = ?", restaurantId).execute();
    }

    public static void deleteAll() {
        new Delete().from(ShoppingCart.class).execute();
    }

    public Integer getShoppingCartId() {
        return shoppingCartId;
    }

    public void setShoppingCartId(Integer shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
    }

    public String getmRestaurantId() {
        return mRestaurantId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorAddress() {
        return vendorAddress;
    }

    public void setVendorAddress(String vendorAddress) {
        this.vendorAddress = vendorAddress;
    }

    public String getVendorLogo() {
        return vendorLogo;
    }

    public void setVendorLogo(String vendorLogo) {
        this.vendorLogo = vendorLogo;
    }

    public String getVendorType() {
        return vendorType;
    }

    public void setVendorType(String vendorType) {
        this.vendorType = vendorType;
    }

    public String getDeliveryHour() {
        return deliveryHour;
    }

    public void setDeliveryHour(String deliveryHour) {
        this.deliveryHour = deliveryHour;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<CartItem> getCartItemList() {
        return cartItemList;
    }

    public void setCartItemList(List<CartItem> cartItemList) {
        this.cartItemList = cartItemList;
    }
}
