/*
 * Stores each question as an ActiveAndroid row of four text columns. getAll reads every saved row
 * with no ORDER BY, so SQLite decides the order of the questions. deleteAll removes them all in
 * one statement.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import java.util.List;

/** A question of the feedback form. */
@Table(name = "QaFeedback")
public class QaFeedback extends Model {
    /**
     * questionId is text, so a Select comparing it must pass a string.
     */
    @Column(name = "questionId")
    private String questionId;
    @Column(name = "title")
    private String title;
    @Column(name = "type")
    private String type;
    @Column(name = "defaultValue")
    private String defaultValue;

    /**
     * ActiveAndroid needs this no-argument constructor to build rows it reads back.
     */
    public QaFeedback() {
    }

    /**
     * Builds an unsaved row, which reaches the table only after save() is called.
     */
    public QaFeedback(String questionId, String title, String type, String defaultValue) {
        this.questionId = questionId;
        this.title = title;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    /**
     * No where clause or limit is applied, so every saved question comes back, duplicates
     * included.
     */
    public static List<QaFeedback> getAll() {
        return new Select().from(QaFeedback.class).execute();
    }

    public static void deleteAll() {
        new Delete().from(QaFeedback.class).execute();
    }

    public String getQuestionId() { return questionId; }
    public void setQuestionId(String questionId) { this.questionId = questionId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDefaultValue() { return defaultValue; }
    public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }
}
