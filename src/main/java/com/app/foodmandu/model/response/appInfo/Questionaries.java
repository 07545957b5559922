/*
 * A titled questionnaire. Its questions sit in a nested list under the key questionaries, the same
 * key used one level up in CovidFeedback.
 */
package com.app.foodmandu.model.response.appInfo;

import java.util.List;

/** A feedback form. */
public class Questionaries {
    private String title;
    private List<QuestionariesItem> questionaries;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<QuestionariesItem> getQuestionaries() { return questionaries; }
    public void setQuestionaries(List<QuestionariesItem> questionaries) { this.questionaries = questionaries; }
}
