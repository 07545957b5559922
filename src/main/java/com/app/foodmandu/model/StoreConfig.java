/*
 * Persists the store tab's settings as a row of the ActiveAndroid table StoreConfig, so they can
 * be read back without a network call. get reads back one row and deleteAll empties the table.
 * Clearing before each save therefore keeps get returning the latest settings rather than
 * whichever stored row the query meets first.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import java.io.Serializable;

/** The store tab's settings. */
@Table(name = "StoreConfig")
public class StoreConfig extends Model implements Serializable {
    @Column(name = "showStoreMenu")
    private Boolean showStoreMenu;
    @Column(name = "image")
    private String image;
    @Column(name = "subTitle")
    private String subTitle;
    @Column(name = "outOfService")
    private Boolean outOfService;
    @Column(name = "storeId")
    private Integer storeId;
    @Column(name = "title")
    private String title;
    @Column(name = "buttonText")
    private String buttonText;
    @Column(name = "vendorId")
    private Integer vendorId;

    /**
     * ActiveAndroid needs this no-argument constructor to build an instance for each row it loads.
     */
    public StoreConfig() {
    }

    /**
     * Fills every column at once. The row is written to the table only when save, inherited from
     * Model, is called.
     */
    public StoreConfig(Boolean showStoreMenu, String image, String subTitle, Boolean outOfService, Integer storeId, String title, String buttonText, Integer vendorId) {
        this.showStoreMenu = showStoreMenu;
        this.image = image;
        this.subTitle = subTitle;
        this.outOfService = outOfService;
        this.storeId = storeId;
        this.title = title;
        this.buttonText = buttonText;
        this.vendorId = vendorId;
    }

    /** The stored settings; null before the first app-info call. */
    public static StoreConfig get() {
        // The query has no order, so if several rows are stored, the one returned is whichever the
        // database yields first.
        return new Select().from(StoreConfig.class).executeSingle();
    }

    public static void deleteAll() {
        new Delete().from(StoreConfig.class).execute();
    }

    /**
     * The Boolean and Integer columns are boxed, so these getters return null for a column that
     * was never filled, and unboxing that into boolean or int throws NullPointerException.
     */
    public Boolean getShowStoreMenu() { return showStoreMenu; }
    public void setShowStoreMenu(Boolean showStoreMenu) { this.showStoreMenu = showStoreMenu; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public Boolean getOutOfService() { return outOfService; }
    public void setOutOfService(Boolean outOfService) { this.outOfService = outOfService; }
    public Integer getStoreId() { return storeId; }
    public void setStoreId(Integer storeId) { this.storeId = storeId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getButtonText() { return buttonText; }
    public void setButtonText(String buttonText) { this.buttonText = buttonText; }
    public Integer getVendorId() { return vendorId; }
    public void setVendorId(Integer vendorId) { this.vendorId = vendorId; }
}
