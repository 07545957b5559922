/*
 * A home-layout entry with a title, three subtitle lines, two extra-info strings, a type, an image
 * and a logo, ordering and featured flags, vendor and menu ids, its own layout-item id, and a
 * Link. The items field holds more objects of this same class, so entries nest as deeply as the
 * JSON does. A recursive walk over them stops where a list is null or empty.
 */
package com.app.foodmandu.model.response.homePageLayout;

import java.util.List;

/** An item of a home layout, with its own nested items. */
public class Items {
    private String title;
    private String subtitle1;
    private String subtitle2;
    private String subtitle3;
    private String type;
    private String image;
    /**
     * This is boxed, so sorting by it must handle null.
     */
    private Integer displayOrder;
    private Boolean featured;
    /**
     * menuId and vendorId are Integers here but Longs in Link. For example, Integer 5 equals Long
     * 5 evaluates to false, so convert before comparing.
     */
    private Integer menuId;
    private Integer vendorId;
    private String logo;
    private String extraInfo1;
    private String extraInfo2;
    private Integer layoutItemId;
    private Link link;
    /**
     * The mapper builds this tree from nested JSON arrays, one level per array. JSON cannot
     * express a cycle, so the tree always ends.
     */
    private List<Items> items;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle1() { return subtitle1; }
    public void setSubtitle1(String subtitle1) { this.subtitle1 = subtitle1; }
    public String getSubtitle2() { return subtitle2; }
    public void setSubtitle2(String subtitle2) { this.subtitle2 = subtitle2; }
    public String getSubtitle3() { return subtitle3; }
    public void setSubtitle3(String subtitle3) { this.subtitle3 = subtitle3; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public Integer getDisplayOrder() { return displayOrder; }
    public void setDisplayOrder(Integer displayOrder) { this.displayOrder = displayOrder; }
    public Boolean getFeatured() { return featured; }
    public void setFeatured(Boolean featured) { this.featured = featured; }
    public Integer getMenuId() { return menuId; }
    public void setMenuId(Integer menuId) { this.menuId = menuId; }
    public Integer getVendorId() { return vendorId; }
    public void setVendorId(Integer vendorId) { this.vendorId = vendorId; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getExtraInfo1() { return extraInfo1; }
    public void setExtraInfo1(String extraInfo1) { this.extraInfo1 = extraInfo1; }
    public String getExtraInfo2() { return extraInfo2; }
    public void setExtraInfo2(String extraInfo2) { this.extraInfo2 = extraInfo2; }
    public Integer getLayoutItemId() { return layoutItemId; }
    public void setLayoutItemId(Integer layoutItemId) { this.layoutItemId = layoutItemId; }
    public Link getLink() { return link; }
    public void setLink(Link link) { this.link = link; }
    public List<Items> getItems() { return items; }
    public void setItems(List<Items> items) { this.items = items; }
}
