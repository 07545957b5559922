/*
 * Stores a single flag, whether the home area is out of service, as a row of the HomeInfo table
 * through ActiveAndroid's Model base class.
 */
package com.app.foodmandu.model.response;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/** Whether the home screen's area is out of service. */
@Table(name = "HomeInfo")
public class HomeInfo extends Model {
    @Column(name = "OutOfService")
    private Boolean outOfService;


    /**
     * Removes every HomeInfo row with one delete query.
     */
    public static void deleteAll() {
        new Delete().from(HomeInfo.class).execute();
    }

    public Boolean getOutOfService() { return outOfService; }
    public void setOutOfService(Boolean outOfService) { this.outOfService = outOfService; }
}
