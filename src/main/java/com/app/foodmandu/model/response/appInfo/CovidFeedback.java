/*
 * Wraps a list of questionnaires, each one a titled list of questions. The field name
 * questionaries is also the expected JSON key.
 */
package com.app.foodmandu.model.response.appInfo;

import java.util.List;

/** The feedback forms. */
public class CovidFeedback {
    private List<Questionaries> questionaries;

    public List<Questionaries> getQuestionaries() { return questionaries; }
    public void setQuestionaries(List<Questionaries> questionaries) { this.questionaries = questionaries; }
}
