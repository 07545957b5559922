/*
 * Stores home-screen vendor categories as ActiveAndroid rows, with static queries by category id,
 * for the featured list and for deleting every row. Lists are flattened into single text columns:
 * the list setters build a comma-separated string through join and the getters split it back, so a
 * round trip keeps order and duplicates. Slider images sit in their own table, found by this row's
 * database id.
 */
package com.app.foodmandu.model.listener;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.app.foodmandu.model.ResItemSlider;

import java.util.ArrayList;
import java.util.List;

/** A vendor category of the home screen. Its vendor ids and placements are kept as comma lists. */
@Table(name = "CategoryItem")
public class CategoryItem extends Model {
    @Column(name = "CategoryId")
    private Long categoryId;
    @Column(name = "DisplayOrder")
    private Integer displayOrder;
    @Column(name = "Title")
    private String title;
    @Column(name = "Icon")
    private String icon;
    @Column(name = "MenuIcon")
    private String menuIcon;
    @Column(name = "Featured")
    private Boolean featured;
    @Column(name = "Vendors")
    private String vendors;
    @Column(name = "Placements")
    private String placements;

    /**
     * Matches the server's category id column, not the row id that getId returns.
     */
    public static CategoryItem getById(Long categoryId) {
        return new Select().from(CategoryItem.class).where("CategoryId = ?", categoryId).executeSingle();
    }

    /** The featured categories, in display order. */
    public static List<CategoryItem> getFeaturedinHome() {
        // Copies the query result into a fresh ArrayList, so callers may change it without
        // touching the list the query returned.
        return new ArrayList<>(new Select().from(CategoryItem.class).where("Featured = ?", true).orderBy("DisplayOrder").<CategoryItem>execute());
    }

    /** The slider images saved for this category. */
    public List<ResItemSlider> getSliders() {
        // Links by this row's own database id from getId, not by categoryId.
        return new Select().from(ResItemSlider.class).where("HomeCategoryDtoId = ?", getId()).execute();
    }

    public static void deleteAll() {
        new Delete().from(CategoryItem.class).execute();
    }

    /**
     * Puts a comma only between items, so [3, 7, 12] becomes "3,7,12" and an empty list gives an
     * empty string; a null list throws.
     */
    private static String join(List<?> list) {
        StringBuilder s = new StringBuilder();
        for (Object o : list) {
            if (s.length() > 0) s.append(',');
            s.append(o);
        }
        return s.toString();
    }

    public Long getCategoryId() { return categoryId; }
    public void setCategoryId(Long categoryId) { this.categoryId = categoryId; }
    public Integer getDisplayOrder() { return displayOrder; }
    public void setDisplayOrder(Integer displayOrder) { this.displayOrder = displayOrder; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getMenuIcon() { return menuIcon; }
    public void setMenuIcon(String menuIcon) { this.menuIcon = menuIcon; }
    public Boolean getFeatured() { return featured; }
    public void setFeatured(Boolean featured) { this.featured = featured; }

    public List<Integer> getVendors() {
        List<Integer> list = new ArrayList<>();
        // Null or empty text gives an empty list; each piece must parse as an integer, so "3, 7"
        // fails with NumberFormatException on " 7".
        if (vendors != null && !vendors.isEmpty()) for (String v : vendors.split(",")) list.add(Integer.valueOf(v));
        return list;
    }

    public void setVendors(List<Integer> vendors) { this.vendors = join(vendors); }

    public List<String> getPlacements() {
        List<String> list = new ArrayList<>();
        // A placement that itself contains a comma comes back as two entries.
        if (placements != null && !placements.isEmpty()) for (String p : placements.split(",")) list.add(p);
        return list;
    }

    public void setPlacements(List<String> placements) { this.placements = join(placements); }
}
