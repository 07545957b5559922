/*
 * Keeps slider banners as ActiveAndroid rows in the ResItemSlider table. Each row is tied to a
 * home layout or category through HomeCategoryDtoId and carries an image plus what a tap targets:
 * a vendor, a menu, an action text and a keyword. Only a bulk deleteAll is defined here.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/** A slider image of a home layout or category. */
@Table(name = "ResItemSlider")
public class ResItemSlider extends Model {
    @Column(name = "HomeCategoryDtoId")
    private Long homeCategorydtoId;
    /**
     * Integer, so it can stay null when a row sets no vendor; TargetMenuId is boxed the same way.
     */
    @Column(name = "TargetVendorId")
    private Integer targetVendorId;
    @Column(name = "TargetMenuId")
    private Integer targetMenuId;
    @Column(name = "SliderImage")
    private String sliderImage;
    @Column(name = "Action")
    private String action;
    @Column(name = "Keyword")
    private String keyword;


    public static void deleteAll() {
        // Removes the sliders of every layout and category together.
        new Delete().from(ResItemSlider.class).execute();
    }

    public Long getHomeCategorydtoId() { return homeCategorydtoId; }
    public void setHomeCategorydtoId(Long homeCategorydtoId) { this.homeCategorydtoId = homeCategorydtoId; }
    public Integer getTargetVendorId() { return targetVendorId; }
    public void setTargetVendorId(Integer targetVendorId) { this.targetVendorId = targetVendorId; }
    public Integer getTargetMenuId() { return targetMenuId; }
    public void setTargetMenuId(Integer targetMenuId) { this.targetMenuId = targetMenuId; }
    public String getSliderImage() { return sliderImage; }
    public void setSliderImage(String sliderImage) { this.sliderImage = sliderImage; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
}
