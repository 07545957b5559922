/*
 * One question of a form: an integer id, its title, a type string, and a default value kept as a
 * string whatever the type.
 */
package com.app.foodmandu.model.response.appInfo;

/** A question of a feedback form. */
public class QuestionariesItem {
    private Integer id;
    private String title;
    private String type;
    /**
     * The default is raw text, so callers must convert it to match the question's type.
     */
    private String defaultValue;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDefaultValue() { return defaultValue; }
    public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }
}
