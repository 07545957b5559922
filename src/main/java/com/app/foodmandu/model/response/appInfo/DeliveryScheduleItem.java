/*
 * Describes one delivery schedule target from the app-info answer: an integer id, plus a label, a
 * description and an icon as strings.
 */
package com.app.foodmandu.model.response.appInfo;

/** A delivery schedule target. */
public class DeliveryScheduleItem {
    /**
     * This is a boxed Integer, so a target sent without an id holds null rather than 0. Code
     * comparing ids should use equals, not ==.
     */
    private Integer productDeliveryTargetId;
    private String targetLabel;
    private String targetDesc;
    private String targetIcon;

    public Integer getProductDeliveryTargetId() { return productDeliveryTargetId; }
    public void setProductDeliveryTargetId(Integer productDeliveryTargetId) { this.productDeliveryTargetId = productDeliveryTargetId; }
    public String getTargetLabel() { return targetLabel; }
    public void setTargetLabel(String targetLabel) { this.targetLabel = targetLabel; }
    public String getTargetDesc() { return targetDesc; }
    public void setTargetDesc(String targetDesc) { this.targetDesc = targetDesc; }
    public String getTargetIcon() { return targetIcon; }
    public void setTargetIcon(String targetIcon) { this.targetIcon = targetIcon; }
}
