/*
 * One section of the home screen: an id, a display order, a layout string naming its kind, a
 * title, a tagline and ratio text, an optional see-more action, and the section's items and
 * sliders.
 */
package com.app.foodmandu.model.response.homePageLayout;

import com.app.foodmandu.model.SliderObj;
import java.util.List;

/** One layout of the home screen; layout is its type letter. */
public class Layouts {
    private Integer layoutId;
    private Integer displayOrder;
    private String layout;
    private String title;
    private String tagline;
    /**
     * The ratio is kept as an unparsed string, so callers must parse it and handle null or
     * malformed text.
     */
    private String ratio;
    private SeeMore seeMore;
    /**
     * The items and sliders lists are independent, and each is null when its key is absent.
     */
    private List<Items> items;
    private List<SliderObj> sliders;

    public Integer getLayoutId() { return layoutId; }
    public void setLayoutId(Integer layoutId) { this.layoutId = layoutId; }
    public Integer getDisplayOrder() { return displayOrder; }
    public void setDisplayOrder(Integer displayOrder) { this.displayOrder = displayOrder; }
    public String getLayout() { return layout; }
    public void setLayout(String layout) { this.layout = layout; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTagline() { return tagline; }
    public void setTagline(String tagline) { this.tagline = tagline; }
    public String getRatio() { return ratio; }
    public void setRatio(String ratio) { this.ratio = ratio; }
    public SeeMore getSeeMore() { return seeMore; }
    public void setSeeMore(SeeMore seeMore) { this.seeMore = seeMore; }
    public List<Items> getItems() { return items; }
    public void setItems(List<Items> items) { this.items = items; }
    public List<SliderObj> getSliders() { return sliders; }
    public void setSliders(List<SliderObj> sliders) { this.sliders = sliders; }
}
