/*
 * A home-screen vendor category: a Long id, a display order, a title, two icon strings, a featured
 * flag, the ids of its vendors, placement strings and sliders. The lists are null when their keys
 * are absent, and none of them is checked here.
 */
package com.app.foodmandu.model.response.homePageLayout;

import com.app.foodmandu.model.SliderObj;
import java.util.List;

/** A vendor category of the home screen. */
public class Categories {
    private Long id;
    /**
     * This is boxed, so any comparator that sorts categories by it must handle null.
     */
    private Integer displayOrder;
    private String title;
    private String icon;
    private String menuIcon;
    private Boolean featured;
    /**
     * These vendor ids are Integers while the category id is a Long, so do not mix them in one
     * collection or equals check.
     */
    private List<Integer> vendors;
    /**
     * Placements are free strings, kept unchecked here.
     */
    private List<String> placements;
    private List<SliderObj> sliders;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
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
    public List<Integer> getVendors() { return vendors; }
    public void setVendors(List<Integer> vendors) { this.vendors = vendors; }
    public List<String> getPlacements() { return placements; }
    public void setPlacements(List<String> placements) { this.placements = placements; }
    public List<SliderObj> getSliders() { return sliders; }
    public void setSliders(List<SliderObj> sliders) { this.sliders = sliders; }
}
