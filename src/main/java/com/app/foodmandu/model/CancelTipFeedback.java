/*
 * Stores each reason as an id and its text in an ActiveAndroid table. getAll reads them all and
 * deleteAll clears them, while selected is changed only on the objects in hand.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import java.util.List;

/** A reason the tip-cancel form offers. */
@Table(name = "CancelTipFeedback")
public class CancelTipFeedback extends Model {
    /**
     * Kept as text, so ids compare as strings, not numerically.
     */
    @Column(name = "reasonId")
    private String reasonId;
    @Column(name = "value")
    private String value;
    /** Whether the form has this reason ticked; kept on screen only, not stored. */
    private boolean selected;

    public CancelTipFeedback() {
    }

    public CancelTipFeedback(String reasonId, String value) {
        this.reasonId = reasonId;
        this.value = value;
    }

    /**
     * Every row read back starts with selected false, because that flag is not loaded from the
     * table.
     */
    public static List<CancelTipFeedback> getAll() {
        return new Select().from(CancelTipFeedback.class).execute();
    }

    public static void deleteAll() {
        new Delete().from(CancelTipFeedback.class).execute();
    }

    public String getReasonId() { return reasonId; }
    public void setReasonId(String reasonId) { this.reasonId = reasonId; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
