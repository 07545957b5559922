/*
 * Holds one bill row as Gson reads it from JSON, where each SerializedName ties a field to a
 * capitalised key such as "RowId" or "FormattedValue". It is Serializable, so a row can be passed
 * on by Java serialization.
 */
package com.app.foodmandu.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One row of a cart's or an order's bill (sub-total, delivery charge, rider tip, total...).
 */
public class ShoppingCartTotals implements Serializable {

    @SerializedName("RowId")
    private int rowId;

    @SerializedName("Label")
    private String label;

    @SerializedName("Value")
    private String value;

    /**
     * This field is a number, while value is text. The five-argument constructor does not set it,
     * so a row built that way reports 0.0 until setFormattedValue is called or Gson fills the
     * field.
     */
    @SerializedName("FormattedValue")
    private double formattedValue;

    @SerializedName("Code")
    private String code;

    @SerializedName("Description")
    private String description;

    /**
     * Builds a row in code rather than from JSON. formattedValue is not among the arguments, so it
     * stays 0.0 on an instance built here.
     */
    public ShoppingCartTotals(int rowId, String label, String value, String code, String description) {
        this.rowId = rowId;
        this.label = label;
        this.value = value;
        this.code = code;
        this.description = description;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public double getFormattedValue() {
        return formattedValue;
    }

    public void setFormattedValue(double formattedValue) {
        this.formattedValue = formattedValue;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
