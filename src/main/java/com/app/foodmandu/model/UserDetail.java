package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.app.foodmandu.enums.AddressWhich;

/**
 * The user's stored detail for one of the address slots.
 */
@Table(name = "UserDetail")
public class UserDetail extends Model {

    @Column(name = "addressWhich")
    private AddressWhich addressWhich;

    /** The stored detail of that slot, or null. */
    public static UserDetail getUserDetail(AddressWhich which) {
        return new Select().from(UserDetail.class).where("addressWhich = ?", which.name()).executeSingle();
    }
}
