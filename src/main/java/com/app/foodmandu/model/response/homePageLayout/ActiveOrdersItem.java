/*
 * One in-progress order shown on the home screen: an integer order id, a long order number, the
 * vendor's name, a status string and a status image.
 */
package com.app.foodmandu.model.response.homePageLayout;

/** An order of the user still on its way, shown on the home screen. */
public class ActiveOrdersItem {
    /**
     * orderId is an Integer but orderNumber is a Long, and they are two separate fields.
     * Link.orderId is also a Long, so comparing it with this id needs a conversion, because
     * Integer.equals on a Long is always false.
     */
    private Integer orderId;
    private Long orderNumber;
    private String vendorName;
    private String orderStatus;
    private String statusImage;

    public Integer getOrderId() { return orderId; }
    public void setOrderId(Integer orderId) { this.orderId = orderId; }
    public Long getOrderNumber() { return orderNumber; }
    public void setOrderNumber(Long orderNumber) { this.orderNumber = orderNumber; }
    public String getVendorName() { return vendorName; }
    public void setVendorName(String vendorName) { this.vendorName = vendorName; }
    public String getOrderStatus() { return orderStatus; }
    public void setOrderStatus(String orderStatus) { this.orderStatus = orderStatus; }
    public String getStatusImage() { return statusImage; }
    public void setStatusImage(String statusImage) { this.statusImage = statusImage; }
}
