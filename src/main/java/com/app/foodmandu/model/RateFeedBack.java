/*
 * Holds one feedback form. Its title is an ActiveAndroid column in the RateFeedBack table, while
 * its questions live only in memory, so a form read back through get() has the title and an empty
 * question list. Every constructor leaves qaFeedbackList non-null, and deleteAll clears every
 * stored form.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

/** The title of the feedback form. */
@Table(name = "RateFeedBack")
public class RateFeedBack extends Model {
    /**
     * Stored title; apart from the Id that Model supplies, it is the only persisted field.
     */
    @Column(name = "title")
    private String title;
    /** The form's yes/no questions; not stored with the title. */
    private List<QaFeedback> qaFeedbackList = new ArrayList<>();

    public RateFeedBack() {
    }

    public RateFeedBack(String title) {
        this.title = title;
    }

    public RateFeedBack(String title, List<QaFeedback> qaFeedbackList) {
        this.title = title;
        // A null list is ignored, so the field keeps its empty ArrayList and getQaFeedbackList
        // never returns null.
        if (qaFeedbackList != null) this.qaFeedbackList = qaFeedbackList;
    }

    public static RateFeedBack get() {
        // executeSingle gives the first row of the table, or null when the table is empty; with
        // several rows saved, this query does not fix which one comes back.
        return new Select().from(RateFeedBack.class).executeSingle();
    }

    public static void deleteAll() {
        new Delete().from(RateFeedBack.class).execute();
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<QaFeedback> getQaFeedbackList() { return qaFeedbackList; }
}
