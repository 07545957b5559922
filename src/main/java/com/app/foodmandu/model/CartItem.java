/*
 * Each field carries the same name for Gson and for its ActiveAndroid column, so a cart line
 * parsed from JSON can be saved and read back with the same values. getCartByProductId and
 * deleteByShoppingCart query the stored lines by product and by cart, and the getters and setters
 * pass values through unchanged. All fields are boxed types, so a key missing from the JSON stays
 * null instead of becoming 0 or false.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;

/**
 * One line of a server-side shopping cart, as the cart API sends it and as it is kept locally.
 */
@Table(name = "CartItem")
public class CartItem extends Model {

    /**
     * Links the line to its cart; deleteByShoppingCart removes rows by this value.
     */
    @Column(name = "shoppingCartId")
    @SerializedName("shoppingCartId")
    private Integer shoppingCartId;

    @Column(name = "shoppingCartItemId")
    @SerializedName("shoppingCartItemId")
    private Integer shoppingCartItemId;

    @Column(name = "isBeverage")
    @SerializedName("isBeverage")
    private Boolean isBeverage;

    @Column(name = "rowNumber")
    @SerializedName("rowNumber")
    private Integer rowNumber;

    @Column(name = "productId")
    @SerializedName("productId")
    private Integer productId;

    @Column(name = "quantity")
    @SerializedName("quantity")
    private Integer quantity;

    /**
     * Kept as the string the API sends; nothing here parses it.
     */
    @Column(name = "dateTime")
    @SerializedName("dateTime")
    private String dateTime;

    @Column(name = "note")
    @SerializedName("note")
    private String note;

    @Column(name = "name")
    @SerializedName("name")
    private String name;

    @Column(name = "price")
    @SerializedName("price")
    private Double price;

    @Column(name = "description")
    @SerializedName("description")
    private String description;

    @Column(name = "image")
    @SerializedName("image")
    private String image;

    /**
     * An Integer, unlike the Boolean flags around it, so whatever number arrives is stored
     * unchanged.
     */
    @Column(name = "isFavourite")
    @SerializedName("isFavourite")
    private Integer isFavourite;

    @Column(name = "productDeliveryTargetId")
    @SerializedName("productDeliveryTargetId")
    private Integer productDeliveryTargetId;

    @Column(name = "tags")
    @SerializedName("tags")
    private String tags;

    @Column(name = "quantityInfo")
    @SerializedName("quantityInfo")
    private String quantityInfo;

    @Column(name = "available")
    @SerializedName("available")
    private Boolean available;

    @Column(name = "showItemImage")
    @SerializedName("showItemImage")
    private Boolean showItemImage;

    /**
     * ActiveAndroid and Gson both create instances through this no-argument constructor before
     * filling the fields.
     */
    public CartItem() {
        super();
    }

    /** The stored cart line of a product, or null. */
    public static CartItem getCartByProductId(int productId) {
        // If several stored lines share the productId, for example in two carts, executeSingle
        // still returns just one of them, with no ordering applied.
        return new Select().from(CartItem.class).where("productId = ?", productId).executeSingle();
    }

    public static void deleteByShoppingCart(int shoppingCartId) {
        // Removes every stored line of that cart in one statement; a cart with no lines is left as
        // it is, without error.
        new Delete().from(CartItem.class).where("shoppingCartId = ?", shoppingCartId).execute();
    }

    public Integer getShoppingCartId() {
        return shoppingCartId;
    }

    public void setShoppingCartId(Integer shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
    }

    public Integer getShoppingCartItemId() {
        return shoppingCartItemId;
    }

    public void setShoppingCartItemId(Integer shoppingCartItemId) {
        this.shoppingCartItemId = shoppingCartItemId;
    }

    public Boolean getIsBeverage() {
        return isBeverage;
    }

    public void setIsBeverage(Boolean isBeverage) {
        this.isBeverage = isBeverage;
    }

    public Integer getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(Integer rowNumber) {
        this.rowNumber = rowNumber;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    /**
     * Callers that unbox this into an int get a NullPointerException when quantity is null.
     */
    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null when no price was set; unboxing it to double throws a NullPointerException in the same
     * way as quantity.
     */
    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the raw Integer, and callers decide which values mean favourite.
     */
    public Integer getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(Integer isFavourite) {
        this.isFavourite = isFavourite;
    }

    public Integer getProductDeliveryTargetId() {
        return productDeliveryTargetId;
    }

    public void setProductDeliveryTargetId(Integer productDeliveryTargetId) {
        this.productDeliveryTargetId = productDeliveryTargetId;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getQuantityInfo() {
        return quantityInfo;
    }

    public void setQuantityInfo(String quantityInfo) {
        this.quantityInfo = quantityInfo;
    }

    /**
     * Has three states: true, false, or null when no value was set.
     */
    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Boolean getShowItemImage() {
        return showItemImage;
    }

    public void setShowItemImage(Boolean showItemImage) {
        this.showItemImage = showItemImage;
    }
}
