/*
 * Keeps the chosen delivery location as an ActiveAndroid row in the SavedAddressId table: an
 * address id, its latitude and the LocationLang value. getAll reads it back. No save or delete
 * helper is defined here, so writing goes through Model's own save.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

/** The delivery location the user last chose. */
@Table(name = "SavedAddressId")
public class SavedAddressId extends Model {
    /**
     * Primitive, so it is 0 when never set.
     */
    @Column(name = "AddressId")
    private int addressId;
    @Column(name = "LocationLat")
    private double locationLat;
    @Column(name = "LocationLang")
    private double locationLang;

    /** The saved location; null when none is saved. */
    public static SavedAddressId getAll() {
        // executeSingle returns the first row found; if more than one row exists, which one comes
        // back is not specified.
        return new Select().from(SavedAddressId.class).executeSingle();
    }

    public int getAddressId() { return addressId; }
    public void setAddressId(int addressId) { this.addressId = addressId; }
    public double getLocationLat() { return locationLat; }
    public void setLocationLat(double locationLat) { this.locationLat = locationLat; }
    public double getLocationLang() { return locationLang; }
    public void setLocationLang(double locationLang) { this.locationLang = locationLang; }
}
