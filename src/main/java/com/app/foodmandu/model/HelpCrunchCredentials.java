/*
 * Keeps the support chat's account as rows of an ActiveAndroid table. The three fields marked
 * @Column are written by Model.save and filled back when a Select reads a row. deleteAll clears
 * every row at once.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/** The support chat's account for this app. */
@Table(name = "HelpCrunchCredentials")
public class HelpCrunchCredentials extends Model {
    @Column(name = "organisation")
    private String organisation;
    @Column(name = "appId")
    private int appId;
    @Column(name = "secret")
    private String secret;
    /** The signed-in user's id, set when the credentials are handed to the chat; not stored. */
    private String userId;

    /**
     * ActiveAndroid builds each row it reads through this no-argument constructor, so it has to
     * stay.
     */
    public HelpCrunchCredentials() {
    }


    /**
     * Deletes every row of the table in one statement, whatever its id. A row saved afterwards is
     * then the only one left.
     */
    public static void deleteAll() {
        new Delete().from(HelpCrunchCredentials.class).execute();
    }

    public String getOrganisation() { return organisation; }
    public void setOrganisation(String organisation) { this.organisation = organisation; }
    /**
     * appId is a primitive int, so a row saved without it reads back as 0, never null.
     */
    public int getAppId() { return appId; }
    public void setAppId(int appId) { this.appId = appId; }
    public String getSecret() { return secret; }
    public void setSecret(String secret) { this.secret = secret; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
