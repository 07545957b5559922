/*
 * Stores the delivery schedule targets as rows of the ActiveAndroid table DeliverySchedule: each
 * has an Integer target id with a label, a description and an icon. deleteAll empties the whole
 * table, so a new set can be saved in place of the old one without leaving stale rows.
 */
package com.app.foodmandu.model.appInfo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/** A delivery schedule target the app offers. */
@Table(name = "DeliverySchedule")
public class DeliverySchedule extends Model {
    @Column(name = "productDeliveryTargetId")
    private Integer productDeliveryTargetId;
    @Column(name = "targetLabel")
    private String targetLabel;
    @Column(name = "targetDesc")
    private String targetDesc;
    @Column(name = "targetIcon")
    private String targetIcon;

    /**
     * ActiveAndroid builds each loaded row through this empty constructor.
     */
    public DeliverySchedule() {
    }

    /**
     * Sets every column, and the Integer id may be null. The row reaches the table only when save
     * is called.
     */
    public DeliverySchedule(Integer productDeliveryTargetId, String targetLabel, String targetDesc, String targetIcon) {
        this.productDeliveryTargetId = productDeliveryTargetId;
        this.targetLabel = targetLabel;
        this.targetDesc = targetDesc;
        this.targetIcon = targetIcon;
    }


    public static void deleteAll() {
        new Delete().from(DeliverySchedule.class).execute();
    }

    public Integer getProductDeliveryTargetId() { return productDeliveryTargetId; }
    public void setProductDeliveryTargetId(Integer productDeliveryTargetId) { this.productDeliveryTargetId = productDeliveryTargetId; }
    public String getTargetLabel() { return targetLabel; }
    public void setTargetLabel(String targetLabel) { this.targetLabel = targetLabel; }
    public String getTargetDesc() { return targetDesc; }
    public void setTargetDesc(String targetDesc) { this.targetDesc = targetDesc; }
    public String getTargetIcon() { return targetIcon; }
    public void setTargetIcon(String targetIcon) { this.targetIcon = targetIcon; }
}
