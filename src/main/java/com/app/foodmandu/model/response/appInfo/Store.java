/*
 * Settings for the store tab: whether to show its menu, an image, a title, a subtitle, button
 * text, an out-of-service flag, and store and vendor ids. All fields are boxed or strings, so each
 * may be null.
 */
package com.app.foodmandu.model.response.appInfo;

/** The store tab's settings. */
public class Store {
    /**
     * This is a boxed flag, null when absent, so unboxing it directly would throw.
     */
    private Boolean showStoreMenu;
    private String image;
    private String subTitle;
    /**
     * This flag is separate from the outOfService fields in HomeInfo and HomePageLayoutResponse.
     * Nothing in these classes links them.
     */
    private Boolean outOfService;
    /**
     * storeId and vendorId are two separate boxed ids, and either may be null.
     */
    private Integer storeId;
    private String title;
    private String buttonText;
    private Integer vendorId;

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
