/*
 * Serves both as a Gson model for menu and order data and as an ActiveAndroid row in the local
 * table Food. Each field carries a @Column name for SQLite and a @SerializedName key for JSON. The
 * two names match for every field except oldprice, which is stored as column oldprice but read
 * from key oldPrice. Three constructors build an item from a menu listing, a past order, or an
 * order detail with its earlier quantity and amount. The static helpers read or delete rows by
 * foodId or restaurantId. The row key comes from the Model base class, not from foodId, and
 * nothing here makes foodId unique, so several rows can share one foodId.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One food item, as shown on a menu and as kept in the local cart (one row per cart line).
 * price is the unit price; totalPrice is what the cart line costs.
 */
@Table(name = "Food")
public class Food extends Model implements Serializable {

    @Column(name = "categoryId")
    @SerializedName("categoryId")
    private String categoryId;

    @Column(name = "foodId")
    @SerializedName("foodId")
    private int foodId;

    @Column(name = "name")
    @SerializedName("name")
    private String name;

    /**
     * Changing this through setPrice does not update totalPrice. The two are linked only in the
     * past-order constructor.
     */
    @Column(name = "price")
    @SerializedName("price")
    private double price;

    @Column(name = "description")
    @SerializedName("description")
    private String description;

    @Column(name = "isFavourite")
    @SerializedName("isFavourite")
    private boolean isFavourite;

    /**
     * The column name and the JSON key differ in case, so changing either annotation on its own
     * affects only that side.
     */
    @Column(name = "oldprice")
    @SerializedName("oldPrice")
    private double oldprice;

    @Column(name = "productDeliveryTargetId")
    @SerializedName("productDeliveryTargetId")
    private int productDeliveryTargetId;

    /**
     * A boxed Boolean, unlike isFavourite, so it is null when the JSON omits the key or the menu
     * constructor is given null. Unboxing it in a condition then throws NullPointerException;
     * showItemImage behaves the same way.
     */
    @Column(name = "available")
    @SerializedName("available")
    private Boolean available;

    @Column(name = "showItemImage")
    @SerializedName("showItemImage")
    private Boolean showItemImage;

    @Column(name = "restaurantId")
    @SerializedName("restaurantId")
    private String restaurantId;

    /**
     * A float, so fractional quantities fit. The past-order constructor widens it to double when
     * computing totalPrice.
     */
    @Column(name = "quantity")
    @SerializedName("quantity")
    private float quantity;

    @Column(name = "comment")
    @SerializedName("comment")
    private String comment;

    @Column(name = "foodImage")
    @SerializedName("foodImage")
    private String foodImage;

    @Column(name = "foodgridImage")
    @SerializedName("foodgridImage")
    private String foodgridImage;

    /**
     * Set in four ways: the menu constructor leaves it at 0.0, the past-order constructor computes
     * price times quantity, the order-detail constructor copies its amount argument, and
     * setTotalPrice overwrites it.
     */
    @Column(name = "totalPrice")
    @SerializedName("totalPrice")
    private double totalPrice;

    @Column(name = "categoryTree")
    @SerializedName("categoryTree")
    private String categoryTree;

    @Column(name = "quantityInfo")
    @SerializedName("quantityInfo")
    private String quantityInfo;

    @Column(name = "deliveryScheduleIcon")
    @SerializedName("deliveryScheduleIcon")
    private String deliveryScheduleIcon;

    @Column(name = "type")
    @SerializedName("type")
    private String type;

    @Column(name = "keyword")
    @SerializedName("keyword")
    private String keyword;

    @Column(name = "itemDisplayTag")
    @SerializedName("itemDisplayTag")
    private String itemDisplayTag;

    @Column(name = "attributesXml")
    @SerializedName("attributesXml")
    private String attributesXml;

    @Column(name = "discountAmount")
    @SerializedName("discountAmount")
    private double discountAmount;

    @Column(name = "isVatApplicable")
    @SerializedName("isVatApplicable")
    private boolean isVatApplicable;

    /**
     * Held as text even though it names a charge; nothing in this class computes with it.
     */
    @Column(name = "serviceCharge")
    @SerializedName("serviceCharge")
    private String serviceCharge;

    @Column(name = "minimumOrderAmount")
    @SerializedName("minimumOrderAmount")
    private double minimumOrderAmount;

    /**
     * oldQuantity, oldAmount, mDescription and state have getters but no setters. Apart from Gson
     * and ActiveAndroid, which write fields directly by reflection, only the order-detail
     * constructor sets them.
     */
    @Column(name = "oldQuantity")
    @SerializedName("oldQuantity")
    private int oldQuantity;

    @Column(name = "oldAmount")
    @SerializedName("oldAmount")
    private double oldAmount;

    @Column(name = "mDescription")
    @SerializedName("mDescription")
    private String mDescription;

    @Column(name = "state")
    @SerializedName("state")
    private String state;

    /**
     * ActiveAndroid builds objects for loaded rows through a no-argument constructor, so this one
     * has to stay.
     */
    public Food() {
        super();
    }

    /** A menu item. */
    public Food(String categoryId, int foodId, String name, double price, String description, boolean isFavourite,
                double oldprice, int productDeliveryTargetId, Boolean available, Boolean showItemImage) {
        // The menu constructor leaves quantity at 0, totalPrice at 0.0 and restaurantId null. A
        // cart line built from it needs those set before its total or the per-restaurant queries
        // give meaningful results.
        super();
        this.categoryId = categoryId;
        this.foodId = foodId;
        this.name = name;
        this.price = price;
        this.description = description;
        this.isFavourite = isFavourite;
        this.oldprice = oldprice;
        this.productDeliveryTargetId = productDeliveryTargetId;
        this.available = available;
        this.showItemImage = showItemImage;
    }

    /** An item of a past order. */
    public Food(int foodId, String name, double price, String description, boolean isFavourite, float quantity,
                String attributesXml, double discountAmount, boolean isVatApplicable, String comment, String restaurantId,
                int productDeliveryTargetId) {
        super();
        this.foodId = foodId;
        this.name = name;
        this.price = price;
        this.description = description;
        this.isFavourite = isFavourite;
        this.quantity = quantity;
        this.attributesXml = attributesXml;
        this.discountAmount = discountAmount;
        this.isVatApplicable = isVatApplicable;
        this.comment = comment;
        this.restaurantId = restaurantId;
        this.productDeliveryTargetId = productDeliveryTargetId;
        // For example, price 250.0 and quantity 2.0f give 500.0, and quantity 1.5f gives 375.0.
        // discountAmount is stored but not subtracted here.
        this.totalPrice = price * quantity;
    }

    /** An item of an order's detail, with what changed in it. */
    public Food(int foodId, String name, double price, String description, float quantity, String attributesXml,
                double amount, String restaurantId, int productDeliveryTargetId, int oldQuantity, double oldAmount,
                String mDescription, String state) {
        super();
        this.foodId = foodId;
        this.name = name;
        this.price = price;
        this.description = description;
        this.quantity = quantity;
        this.attributesXml = attributesXml;
        // Copies the amount as given instead of computing price times quantity. For price 100.0,
        // quantity 2 and amount 180.0, the line total is 180.0, not 200.0.
        this.totalPrice = amount;
        this.restaurantId = restaurantId;
        this.productDeliveryTargetId = productDeliveryTargetId;
        this.oldQuantity = oldQuantity;
        this.oldAmount = oldAmount;
        this.mDescription = mDescription;
        this.state = state;
    }

    /**
     * Reads every row in the table, across all restaurants; an empty table gives an empty list.
     */
    public static List<Food> getAll() {
        return new Select().from(Food.class).execute();
    }

    /**
     * Matches on foodId, not on the row key. executeSingle returns at most one row, so when
     * several cart lines share a foodId only one comes back, and no match gives null.
     */
    public static Food getFoodById(int foodId) {
        return new Select().from(Food.class).where("foodId = ?", foodId).executeSingle();
    }

    /**
     * Compares against the stored restaurantId text, so rows whose restaurantId is null never
     * match.
     */
    public static List<Food> getFoodByRestaurantid(String restaurantId) {
        return new Select().from(Food.class).where("restaurantId = ?", restaurantId).execute();
    }

    /** Removes the cart lines of one restaurant. */
    public static void deletAll(int restaurantId) {
        // Runs the DELETE directly without loading rows, so Food objects already held in memory
        // keep their data after this returns.
        new Delete().from(Food.class).where("restaurantId = ?", restaurantId).execute();
    }

    /**
     * Removes every row with this foodId in any restaurant, so when two cart lines share the item,
     * both go.
     */
    public static void deleteByItemId(int foodId) {
        new Delete().from(Food.class).where("foodId = ?", foodId).execute();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getFoodId() {
        return foodId;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    /**
     * Named setFavourite to pair with the isFavourite() reader for the isFavourite field.
     */
    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public double getOldprice() {
        return oldprice;
    }

    public void setOldprice(double oldprice) {
        this.oldprice = oldprice;
    }

    public int getProductDeliveryTargetId() {
        return productDeliveryTargetId;
    }

    public void setProductDeliveryTargetId(int productDeliveryTargetId) {
        this.productDeliveryTargetId = productDeliveryTargetId;
    }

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

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public float getQuantity() {
        return quantity;
    }

    /**
     * Does not recompute totalPrice, so callers that change quantity must also call setTotalPrice.
     * For example, with price 250.0, moving from 1 to 3 needs totalPrice set to 750.0.
     */
    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFoodImage() {
        return foodImage;
    }

    public void setFoodImage(String foodImage) {
        this.foodImage = foodImage;
    }

    public String getFoodgridImage() {
        return foodgridImage;
    }

    public void setFoodgridImage(String foodgridImage) {
        this.foodgridImage = foodgridImage;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * Overwrites the line total directly, and nothing checks it against price and quantity.
     */
    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCategoryTree() {
        return categoryTree;
    }

    public void setCategoryTree(String categoryTree) {
        this.categoryTree = categoryTree;
    }

    public String getQuantityInfo() {
        return quantityInfo;
    }

    public void setQuantityInfo(String quantityInfo) {
        this.quantityInfo = quantityInfo;
    }

    public String getDeliveryScheduleIcon() {
        return deliveryScheduleIcon;
    }

    public void setDeliveryScheduleIcon(String deliveryScheduleIcon) {
        this.deliveryScheduleIcon = deliveryScheduleIcon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getItemDisplayTag() {
        return itemDisplayTag;
    }

    public void setItemDisplayTag(String itemDisplayTag) {
        this.itemDisplayTag = itemDisplayTag;
    }

    public boolean isVatApplicable() {
        return isVatApplicable;
    }

    /**
     * Only records the flag; no VAT is computed in this class.
     */
    public void setVatApplicable(boolean vatApplicable) {
        isVatApplicable = vatApplicable;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public double getMinimumOrderAmount() {
        return minimumOrderAmount;
    }

    public void setMinimumOrderAmount(double minimumOrderAmount) {
        this.minimumOrderAmount = minimumOrderAmount;
    }

    public int getOldQuantity() {
        return oldQuantity;
    }

    public double getOldAmount() {
        return oldAmount;
    }

    public String getMDescription() {
        return mDescription;
    }

    /**
     * state is free text set through the order-detail constructor or by loading; this class gives
     * it no fixed set of values.
     */
    public String getState() {
        return state;
    }
}
