/*
 * An ActiveAndroid table of support phone numbers, read whole by getAll, emptied by deleteAll and
 * filled row by row with saveContact.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import java.util.List;

/** A support phone number of the app. */
@Table(name = "AppContacts")
public class AppContacts extends Model {
    @Column(name = "phone")
    private String phone;

    public AppContacts() {
    }

    /**
     * Builds an unsaved row, which exists in the table only after saveContact.
     */
    public AppContacts(String phone) {
        this.phone = phone;
    }

    public static List<AppContacts> getAll() {
        return new Select().from(AppContacts.class).execute();
    }

    /** Saves this row and returns it. */
    public AppContacts saveContact() {
        // Returning this lets a caller build, save and collect a row in one expression.
        save();
        return this;
    }

    public static void deleteAll() {
        new Delete().from(AppContacts.class).execute();
    }

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
}
