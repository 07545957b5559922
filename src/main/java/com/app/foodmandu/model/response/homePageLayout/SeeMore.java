/*
 * The see-more action of a section: untyped action, type and keyword values, a vendor id, an
 * image, an icon, a title and a Link.
 */
package com.app.foodmandu.model.response.homePageLayout;

/** The see-more action of a layout. */
public class SeeMore {
    /**
     * These three fields are typed Object, so Gson fills them with whatever JSON shape arrives: a
     * String, a Double for numbers, a Boolean, a map or a list. Callers must check the runtime
     * type before casting.
     */
    private Object action;
    private Object type;
    private Object keyword;
    private Integer vendorId;
    private String image;
    private String icon;
    private String title;
    /**
     * Link has its own String action, type and keyword fields, which are separate from the Object
     * ones above.
     */
    private Link link;

    public Object getAction() { return action; }
    public void setAction(Object action) { this.action = action; }
    public Object getType() { return type; }
    public void setType(Object type) { this.type = type; }
    public Object getKeyword() { return keyword; }
    public void setKeyword(Object keyword) { this.keyword = keyword; }
    public Integer getVendorId() { return vendorId; }
    public void setVendorId(Integer vendorId) { this.vendorId = vendorId; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Link getLink() { return link; }
    public void setLink(Link link) { this.link = link; }
}
