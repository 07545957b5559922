/*
 * Holds the product filter of a store as Gson fills it from JSON: the sorting options, the brand
 * list and the sold-out placement flag. Gson builds the object through its no-argument
 * constructor, so a key absent from the JSON leaves the empty list or false default set here,
 * while the setters and an explicit JSON null can still put null in any field.
 */
package com.app.foodmandu.model.restaurant.storeProduct.filterOption;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * A store's product filter: sorting options, brands and the sold-out placement.
 */
public class FilterOptionResponse {

    @SerializedName("sortingOptions")
    private List<SortingOptionsItem> sortingOptions = new ArrayList<>();

    @SerializedName("brandList")
    private List<BrandListItem> brandList = new ArrayList<>();

    /**
     * A boxed Boolean, so unlike the list defaults this getter can hand back null; callers that
     * unbox it need a null check.
     */
    @SerializedName("showSoldOutItemsAtBottom")
    private Boolean showSoldOutItemsAtBottom = false;

    public List<SortingOptionsItem> getSortingOptions() {
        return sortingOptions;
    }

    public void setSortingOptions(List<SortingOptionsItem> sortingOptions) {
        this.sortingOptions = sortingOptions;
    }

    public List<BrandListItem> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandListItem> brandList) {
        this.brandList = brandList;
    }

    public Boolean getShowSoldOutItemsAtBottom() {
        return showSoldOutItemsAtBottom;
    }

    public void setShowSoldOutItemsAtBottom(Boolean showSoldOutItemsAtBottom) {
        this.showSoldOutItemsAtBottom = showSoldOutItemsAtBottom;
    }
}
