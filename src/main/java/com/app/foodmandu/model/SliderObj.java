/*
 * Holds one slider entry: the image to show and the Link for a tap, with a vendor id and a menu
 * id. The ids are boxed Integers, so they can be null when absent, and unboxing a null one into
 * int would throw.
 */
package com.app.foodmandu.model;

/** A slider image; its link says where a tap leads. */
public class SliderObj {
    private Integer vendorId;
    private Integer menuId;
    private String image;
    private Link link;

    public Integer getVendorId() { return vendorId; }
    public void setVendorId(Integer vendorId) { this.vendorId = vendorId; }
    public Integer getMenuId() { return menuId; }
    public void setMenuId(Integer menuId) { this.menuId = menuId; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public Link getLink() { return link; }
    public void setLink(Link link) { this.link = link; }
}
