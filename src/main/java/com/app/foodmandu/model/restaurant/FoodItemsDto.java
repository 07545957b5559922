/*
 * Holds one menu product in private boxed fields that Gson fills by reflection under the annotated
 * keys. Each field has a getter and setter with no logic. Because the class implements
 * Serializable, an instance can be written with Java serialization, for example into an Intent
 * extra. That requires every field value, including the image list, to be serializable too. Any
 * key absent from the JSON leaves its field null.
 */
package com.app.foodmandu.model.restaurant;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A product of a vendor's menu as the menu and product APIs send it.
 */
public class FoodItemsDto implements Serializable {

    /**
     * This is a boxed Integer, and == compares identity, not value, for ids outside the small
     * cached range, so compare ids with equals.
     */
    @SerializedName("productId")
    private Integer productId;

    @SerializedName("name")
    private String name;

    /**
     * Price and old price are both nullable Doubles; nothing in this class compares oldPrice with
     * price.
     */
    @SerializedName("price")
    private Double price;

    @SerializedName("oldPrice")
    private Double oldPrice;

    @SerializedName("productDesc")
    private String productDesc;

    /**
     * This Boolean wrapper has three states: true, false, or null when the key is missing.
     * Unboxing null in a condition throws NullPointerException.
     */
    @SerializedName("isFavouriteProduct")
    private Boolean isFavouriteProduct;

    @SerializedName("productDeliveryTargetId")
    private Integer productDeliveryTargetId;

    @SerializedName("available")
    private Boolean available;

    @SerializedName("showItemImage")
    private Boolean showItemImage;

    @SerializedName("productImage")
    private String productImage;

    @SerializedName("productGridImage")
    private String productGridImage;

    /**
     * Gson builds this as an ArrayList, which is serializable, so Java serialization of the object
     * keeps working; a non-serializable List passed to the setter would make it fail.
     */
    @SerializedName("productImages")
    private List<String> productImages;

    @SerializedName("type")
    private String type;

    @SerializedName("tags")
    private String tags;

    @SerializedName("quantityInfo")
    private String quantityInfo;

    @SerializedName("itemDisplayTag")
    private String itemDisplayTag;

    @SerializedName("keyword")
    private String keyword;

    /**
     * A whole-number quantity held in an Integer; it is null when the key is absent.
     */
    @SerializedName("quantity")
    private Integer quantity;

    @SerializedName("brand")
    private String brand;

    @SerializedName("unitInfo")
    private String unitInfo;

    /**
     * Returned as stored. This class never clamps quantity against it, so any limit has to be
     * applied by the caller.
     */
    @SerializedName("maxCartQuantity")
    private Integer maxCartQuantity;

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(Double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * The getter keeps the field's "Is" prefix, so bean tools see a property called
     * isFavouriteProduct.
     */
    public Boolean getIsFavouriteProduct() {
        return isFavouriteProduct;
    }

    public void setIsFavouriteProduct(Boolean isFavouriteProduct) {
        this.isFavouriteProduct = isFavouriteProduct;
    }

    public Integer getProductDeliveryTargetId() {
        return productDeliveryTargetId;
    }

    public void setProductDeliveryTargetId(Integer productDeliveryTargetId) {
        this.productDeliveryTargetId = productDeliveryTargetId;
    }

    /**
     * Returns null, not false, when the response omits availability.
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

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductGridImage() {
        return productGridImage;
    }

    public void setProductGridImage(String productGridImage) {
        this.productGridImage = productGridImage;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<String> getProductImages() {
        return productImages;
    }

    public void setProductImages(List<String> productImages) {
        this.productImages = productImages;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getItemDisplayTag() {
        return itemDisplayTag;
    }

    public void setItemDisplayTag(String itemDisplayTag) {
        this.itemDisplayTag = itemDisplayTag;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getUnitInfo() {
        return unitInfo;
    }

    public void setUnitInfo(String unitInfo) {
        this.unitInfo = unitInfo;
    }

    public Integer getMaxCartQuantity() {
        return maxCartQuantity;
    }

    public void setMaxCartQuantity(Integer maxCartQuantity) {
        this.maxCartQuantity = maxCartQuantity;
    }
}
