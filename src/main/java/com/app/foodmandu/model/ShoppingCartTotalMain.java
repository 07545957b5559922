/*
 * Groups the cart totals screen data in memory; it is neither stored nor serializable. It has no
 * constructor with arguments, so callers fill it through the setters. Every field starts null or
 * false except productRecommendation.
 */
package com.app.foodmandu.model;

import com.app.foodmandu.model.response.shoppingCartTotals.Vendor;
import java.util.List;

/**
 * A cart's totals as the cart screens show them: vendor, bill rows, notices, recommendation.
 */
public class ShoppingCartTotalMain {

    private Vendor vendor;

    /**
     * Null until set; check it before iterating.
     */
    private List<ShoppingCartTotals> shoppingCartTotalsList;

    private String doNotCall;

    private String noticeText;

    /**
     * Primitive, so it reads false until setShowRiderTipSection(true) is called.
     */
    private boolean isShowRiderTipSection;

    /**
     * Starts as an empty ProductRecommendation, so getProductRecommendation is non-null by
     * default; passing null to setProductRecommendation removes that guarantee.
     */
    private ProductRecommendation productRecommendation = new ProductRecommendation();

    /**
     * Null until set, like shoppingCartTotalsList.
     */
    private List<CartItem> shoppingCartItems;

    public Vendor getVendor() {
        return vendor;
    }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }

    public List<ShoppingCartTotals> getShoppingCartTotalsList() {
        return shoppingCartTotalsList;
    }

    public void setShoppingCartTotalsList(List<ShoppingCartTotals> shoppingCartTotalsList) {
        this.shoppingCartTotalsList = shoppingCartTotalsList;
    }

    public String getDoNotCall() {
        return doNotCall;
    }

    public void setDoNotCall(String doNotCall) {
        this.doNotCall = doNotCall;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;
    }

    public boolean isShowRiderTipSection() {
        return isShowRiderTipSection;
    }

    public void setShowRiderTipSection(boolean isShowRiderTipSection) {
        this.isShowRiderTipSection = isShowRiderTipSection;
    }

    public ProductRecommendation getProductRecommendation() {
        return productRecommendation;
    }

    public void setProductRecommendation(ProductRecommendation productRecommendation) {
        this.productRecommendation = productRecommendation;
    }

    public List<CartItem> getShoppingCartItems() {
        return shoppingCartItems;
    }

    public void setShoppingCartItems(List<CartItem> shoppingCartItems) {
        this.shoppingCartItems = shoppingCartItems;
    }
}
