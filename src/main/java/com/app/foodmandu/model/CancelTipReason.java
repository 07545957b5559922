/*
 * Keeps the form title in an ActiveAndroid table, read as one row by get and cleared by deleteAll.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/** The title of the tip-cancel form. */
@Table(name = "CancelTipReason")
public class CancelTipReason extends Model {
    @Column(name = "title")
    private String title;

    public CancelTipReason() {
    }

    public static CancelTipReason get() {
        // executeSingle gives one row, or null when the table is empty, so callers must handle a
        // missing title.
        return new Select().from(CancelTipReason.class).executeSingle();
    }

    public static void deleteAll() {
        new Delete().from(CancelTipReason.class).execute();
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
