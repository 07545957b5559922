/*
 * Collects every target a tap may lead to: vendor, menu, menu category, category, order and
 * product ids as Longs, a layout id and name, a keyword, a url, and type and action strings. Which
 * fields are filled depends on the answer, and none is checked here, so the caller decides which
 * to read.
 */
package com.app.foodmandu.model.response.homePageLayout;

/** Where an item or see-more action leads. */
public class Link {
    private Long vendorId;
    private Long menuId;
    /**
     * layoutId is a String here, while Layouts.layoutId is an Integer. Matching a link to a layout
     * therefore needs a conversion, and the conversion must handle null or non-numeric text.
     */
    private String layoutId;
    private String layoutName;
    private String type;
    private String keyword;
    private String action;
    private Long categoryId;
    private String url;
    private Long menuCategoryId;
    /**
     * Every id here is a Long, so comparing one with the Integer ids in Items or ActiveOrdersItem
     * needs a conversion first.
     */
    private Long orderId;
    private Long productId;

    public Long getVendorId() { return vendorId; }
    public void setVendorId(Long vendorId) { this.vendorId = vendorId; }
    public Long getMenuId() { return menuId; }
    public void setMenuId(Long menuId) { this.menuId = menuId; }
    public String getLayoutId() { return layoutId; }
    public void setLayoutId(String layoutId) { this.layoutId = layoutId; }
    public String getLayoutName() { return layoutName; }
    public void setLayoutName(String layoutName) { this.layoutName = layoutName; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public Long getCategoryId() { return categoryId; }
    public void setCategoryId(Long categoryId) { this.categoryId = categoryId; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public Long getMenuCategoryId() { return menuCategoryId; }
    public void setMenuCategoryId(Long menuCategoryId) { this.menuCategoryId = menuCategoryId; }
    public Long getOrderId() { return orderId; }
    public void setOrderId(Long orderId) { this.orderId = orderId; }
    public Long getProductId() { return productId; }
    public void setProductId(Long productId) { this.productId = productId; }
}
