/*
 * Pairs an integer reason id with its display text. The id is boxed and may be null.
 */
package com.app.foodmandu.model.response.appInfo;

/** A reason of the tip-cancel form. */
public class ReasonsItem {
    private Integer id;
    private String value;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
