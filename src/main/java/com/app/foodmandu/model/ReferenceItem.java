/*
 * Stores the cards of home-screen layouts as ActiveAndroid rows in the ReferenceItem table. Each
 * row names its layout through HomeCategoryDtoId and, for a nested card, its parent through
 * ReferenceItemId. getReferenceItemsFromDb reads one layout's rows sorted by DisplayOrder. The
 * nested referenceItemList is not a column, so rows read back have it null until a caller fills it
 * with setReferenceItemList. A link is held only as a Link row id in LinkId and is resolved on
 * demand by getLinkInfo.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import java.util.List;

/** An item of a home layout; nested items point at their parent through referenceItemId. */
@Table(name = "ReferenceItem")
public class ReferenceItem extends Model {
    /**
     * Key of the layout the item belongs to; getReferenceItemsFromDb filters on this column.
     */
    @Column(name = "HomeCategoryDtoId")
    private Long homeCategorydtoId;
    /**
     * Parent item's key for nested items. The layout query does not filter on it, so it returns
     * nested and top-level rows alike when they carry the same HomeCategoryDtoId.
     */
    @Column(name = "ReferenceItemId")
    private Long referenceItemId;
    @Column(name = "Title")
    private String title;
    @Column(name = "Subtitle1")
    private String subtitle1;
    @Column(name = "Subtitle2")
    private String subtitle2;
    @Column(name = "Subtitle3")
    private String subtitle3;
    @Column(name = "Type")
    private String type;
    @Column(name = "ImageUrl")
    private String imageUrl;
    /**
     * Sort key for the layout query; it is an Integer, so it may be null.
     */
    @Column(name = "DisplayOrder")
    private Integer displayOrder;
    @Column(name = "Featured")
    private Integer featured;
    @Column(name = "MenuId")
    private Integer menuId;
    @Column(name = "VendorId")
    private Integer vendorId;
    @Column(name = "Logo")
    private String logo;
    @Column(name = "ExtraInfo1")
    private String extraInfo1;
    @Column(name = "ExtraInfo2")
    private String extraInfo2;
    @Column(name = "LayoutItemId")
    private Integer layoutItemId;
    /**
     * Id of a stored Link row, passed to getLinkInfo; null means the item has no link.
     */
    @Column(name = "LinkId")
    private Long linkId;
    /** The nested items of this item (a layout J card's slides); not stored. */
    private List<ReferenceItem> referenceItemList;

    /** The items of one home layout, in display order. */
    public static List<ReferenceItem> getReferenceItemsFromDb(long homeCategoryId) {
        // Sorts ascending by DisplayOrder, as SQL does by default, and SQLite puts rows with a
        // null DisplayOrder first. An unknown homeCategoryId yields an empty list.
        return new Select().from(ReferenceItem.class).where("HomeCategoryDtoId = ?", homeCategoryId).orderBy("DisplayOrder").execute();
    }

    /** The link saved for an item; null when it has none. */
    public static Link getLinkInfo(Long linkId) {
        // The null check skips the lookup for items without a link; otherwise Model.load fetches
        // the Link row with that Id.
        return linkId == null ? null : Model.load(Link.class, linkId);
    }

    public static void deleteAll() {
        // Clears the items of every layout at once, not just one layout's.
        new Delete().from(ReferenceItem.class).execute();
    }

    public Long getHomeCategorydtoId() { return homeCategorydtoId; }
    public void setHomeCategorydtoId(Long homeCategorydtoId) { this.homeCategorydtoId = homeCategorydtoId; }
    public Long getReferenceItemId() { return referenceItemId; }
    public void setReferenceItemId(Long referenceItemId) { this.referenceItemId = referenceItemId; }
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
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public Integer getDisplayOrder() { return displayOrder; }
    public void setDisplayOrder(Integer displayOrder) { this.displayOrder = displayOrder; }
    public Integer getFeatured() { return featured; }
    public void setFeatured(Integer featured) { this.featured = featured; }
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
    public Long getLinkId() { return linkId; }
    public void setLinkId(Long linkId) { this.linkId = linkId; }
    /**
     * Null unless set, since the field has no initializer and is never loaded from the table.
     */
    public List<ReferenceItem> getReferenceItemList() { return referenceItemList; }
    public void setReferenceItemList(List<ReferenceItem> referenceItemList) { this.referenceItemList = referenceItemList; }
}
