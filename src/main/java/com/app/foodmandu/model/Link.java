/*
 * Saves a link target as an ActiveAndroid row with eleven nullable columns. The ids are boxed
 * Longs, so an id that was never set stays null instead of becoming 0. Several field names differ
 * from their column names: vendor_id is stored as VendorId, menu_id as MenuId and category_id as
 * CategoryId. Saved data and any where clause go by the column names only.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/** Where a home item, see-more setting or slider leads. */
@Table(name = "Link")
public class Link extends Model {
    /**
     * A where clause must name VendorId, not vendor_id, or the query fails on an unknown column.
     */
    @Column(name = "VendorId")
    private Long vendor_id;
    @Column(name = "MenuId")
    private Long menu_id;
    @Column(name = "LayoutName")
    private String layoutName;
    /**
     * Type and Action are free text that this class never checks. Any value, including null, is
     * saved as given.
     */
    @Column(name = "Type")
    private String type;
    @Column(name = "Keyword")
    private String keyword;
    @Column(name = "Action")
    private String action;
    @Column(name = "CategoryId")
    private Long category_id;
    /**
     * Url is stored as plain text, without parsing or validation.
     */
    @Column(name = "Url")
    private String url;
    @Column(name = "MenuCategoryId")
    private Long menuCategoryId;
    @Column(name = "OrderId")
    private Long orderId;
    @Column(name = "ProductId")
    private Long productId;


    /**
     * Removes every Link row in one statement, whatever id or type it has.
     */
    public static void deleteAll() {
        new Delete().from(Link.class).execute();
    }

    /**
     * The accessor names keep the underscores of the field names, for example getVendor_id. Code
     * that finds accessors by name must match that spelling.
     */
    public Long getVendor_id() { return vendor_id; }
    public void setVendor_id(Long vendor_id) { this.vendor_id = vendor_id; }
    public Long getMenu_id() { return menu_id; }
    public void setMenu_id(Long menu_id) { this.menu_id = menu_id; }
    public String getLayoutName() { return layoutName; }
    public void setLayoutName(String layoutName) { this.layoutName = layoutName; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public Long getCategory_id() { return category_id; }
    public void setCategory_id(Long category_id) { this.category_id = category_id; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public Long getMenuCategoryId() { return menuCategoryId; }
    public void setMenuCategoryId(Long menuCategoryId) { this.menuCategoryId = menuCategoryId; }
    public Long getOrderId() { return orderId; }
    public void setOrderId(Long orderId) { this.orderId = orderId; }
    public Long getProductId() { return productId; }
    public void setProductId(Long productId) { this.productId = productId; }
}
