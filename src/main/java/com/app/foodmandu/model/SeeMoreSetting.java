/*
 * Stores see-more buttons as rows in the SeeMoreSetting table. Each row holds what the button does
 * (action, type, keyword, vendorId), how it is drawn (image, icon, title) and an optional Link
 * referenced by row id. getLinkInfo resolves that id, and deleteAll empties the table.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/** The see-more action of a home layout. */
@Table(name = "SeeMoreSetting")
public class SeeMoreSetting extends Model {
    @Column(name = "Action")
    private String action;
    @Column(name = "Type")
    private String type;
    @Column(name = "Keyword")
    private String keyword;
    @Column(name = "VendorId")
    private Integer vendorId;
    @Column(name = "Image")
    private String image;
    @Column(name = "Icon")
    private String icon;
    @Column(name = "Title")
    private String title;
    /**
     * Id of a stored Link row; null when the setting has no link.
     */
    @Column(name = "LinkId")
    private Long linkId;

    /** The link saved for a see-more setting; null when it has none. */
    public static Link getLinkInfo(Long linkId) {
        // Skips Model.load when the id is null; otherwise it loads the Link row with that Id.
        return linkId == null ? null : Model.load(Link.class, linkId);
    }

    public static void deleteAll() {
        // Removes every setting at once; no per-layout delete is defined here.
        new Delete().from(SeeMoreSetting.class).execute();
    }

    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
    public Integer getVendorId() { return vendorId; }
    public void setVendorId(Integer vendorId) { this.vendorId = vendorId; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Long getLinkId() { return linkId; }
    public void setLinkId(Long linkId) { this.linkId = linkId; }
}
