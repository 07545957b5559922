/*
 * Holds a tip-cancel form: a title and the reasons offered, each reason an id paired with its
 * text. Both fields are null when absent.
 */
package com.app.foodmandu.model.response.appInfo;

import java.util.List;

/** The tip-cancel form. */
public class CancelTip {
    private String title;
    private List<ReasonsItem> reasons;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<ReasonsItem> getReasons() { return reasons; }
    public void setReasons(List<ReasonsItem> reasons) { this.reasons = reasons; }
}
