/*
 * Top level of the home layout answer: an out-of-service flag plus the lists of layouts and
 * categories. Each of the three is null when its key is missing.
 */
package com.app.foodmandu.model.response.homePageLayout;

import java.util.List;

/** The home layout call's answer: the layouts and categories of the home screen. */
public class HomePageLayoutResponse {
    /**
     * HomeInfo stores a flag of the same name in the database, but nothing here copies this value
     * into it.
     */
    private Boolean outOfService;
    private List<Layouts> layouts;
    private List<Categories> categories;

    public Boolean getOutOfService() { return outOfService; }
    public void setOutOfService(Boolean outOfService) { this.outOfService = outOfService; }
    public List<Layouts> getLayouts() { return layouts; }
    public void setLayouts(List<Layouts> layouts) { this.layouts = layouts; }
    public List<Categories> getCategories() { return categories; }
    public void setCategories(List<Categories> categories) { this.categories = categories; }
}
