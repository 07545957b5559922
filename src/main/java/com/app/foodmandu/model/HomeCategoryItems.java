package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import java.util.ArrayList;
import java.util.List;

/** A layout of the home screen, as last fetched. */
@Table(name = "HomeCategoryItems")
public class HomeCategoryItems extends Model {
    @Column(name = "LayoutId")
    private Integer layoutId;
    @Column(name = "DisplayOrder")
    private Integer displayOrder;
    @Column(name = "Type")
    private String type;
    @Column(name = "Title")
    private String title;
    @Column(name = "TagLine")
    private String tagLine;
    @Column(name = "Ratio")
    private String ratio;
    @Column(name = "SeeMoreSettingId")
    private Long seeMoreSettingId;
    private List<ReferenceItem> referenceItemList;

    /** The first layout of the given type. */
    public static HomeCategoryItems getCategoryByType(String type) {
        return new Select().from(HomeCategoryItems.class).where("Type = ?", type).orderBy("DisplayOrder").executeSingle();
    }

    /** The layout of the given type and layout id. */
    public static HomeCategoryItems getCategoryByType(String type, int layoutId) {
        return new Select().from(HomeCategoryItems.class).where("Type = ?", type).and("LayoutId = ?", layoutId).executeSingle();
    }

    public static HomeCategoryItems getCategoryById(long layoutId) {
        return new Select().from(HomeCategoryItems.class).where("LayoutId = ?", layoutId).executeSingle();
    }

    /** The see-more setting saved for a layout. */
    public static SeeMoreSetting getsettings(Long seeMoreSettingId) {
        return seeMoreSettingId == null ? null : Model.load(SeeMoreSetting.class, seeMoreSettingId);
    }

    /**
     * The items saved for this layout, in display order. They are read from the table again when
     * reload is set or none were read yet; otherwise the list read last is returned.
     */
    public List<ReferenceItem> getHomeSubCategoryDTOs(boolean reload) {
        if (reload || referenceItemList == null) {
            referenceItemList = new ArrayList<>(ReferenceItem.getReferenceItemsFromDb(getId()));
        }
        return referenceItemList;
    }

    /** The items of this layout, as last read. */
    public List<ReferenceItem> getGroupedHomeSubCategoryDTOs() {
        return getHomeSubCategoryDTOs(false);
    }

    /** The slider images saved for this layout. */
    public List<ResItemSlider> getSliders() {
        return new Select().from(ResItemSlider.class).where("HomeCategoryDtoId = ?", getId()).execute();
    }

    public static void deleteAll() {
        new Delete().from(HomeCategoryItems.class).execute();
    }

    public Integer getLayoutId() { return layoutId; }
    public void setLayoutId(Integer layoutId) { this.layoutId = layoutId; }
    public Integer getDisplayOrder() { return displayOrder; }
    public void setDisplayOrder(Integer displayOrder) { this.displayOrder = displayOrder; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTagLine() { return tagLine; }
    public void setTagLine(String tagLine) { this.tagLine = tagLine; }
    public String getRatio() { return ratio; }
    public void setRatio(String ratio) { this.ratio = ratio; }
    public Long getSeeMoreSettingId() { return seeMoreSettingId; }
    public void setSeeMoreSettingId(Long seeMoreSettingId) { this.seeMoreSettingId = seeMoreSettingId; }
    public List<ReferenceItem> getReferenceItemList() { return referenceItemList; }
    public void setReferenceItemList(List<ReferenceItem> referenceItemList) { this.referenceItemList = referenceItemList; }
}
