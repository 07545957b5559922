/*
 * An ActiveAndroid table of the app settings. getAll reads every stored row and deleteAll empties
 * the table, while the getters and setters move each field in and out. The annotated fields are
 * stored as columns of the same name. contacts is not stored, so it stays only on the object it
 * was set on.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import java.util.List;

/** The app settings of the last app-info call: version, social links, counts and session length. */
@Table(name = "AppInfo")
public class AppInfo extends Model {
    @Column(name = "copyright")
    private String copyright;
    @Column(name = "version")
    private String version;
    @Column(name = "facebook_url")
    private String facebook_url;
    @Column(name = "website_url")
    private String website_url;
    @Column(name = "twitter_url")
    private String twitter_url;
    @Column(name = "instragram_url")
    private String instragram_url;
    @Column(name = "youtube_url")
    private String youtube_url;
    @Column(name = "linkedin_url")
    private String linkedin_url;
    @Column(name = "tiktok_url")
    private String tiktok_url;
    /**
     * The primitive fields hold false or 0 on a new object until they are set.
     */
    @Column(name = "forceUpdate")
    private boolean forceUpdate;
    @Column(name = "notificationCount")
    private int notificationCount;
    @Column(name = "sessionOutInSeconds")
    private long sessionOutInSeconds;
    @Column(name = "showChatWindow")
    private boolean showChatWindow;
    private List<AppContacts> contacts;

    public AppInfo() {
    }

    /**
     * No ordering or limit is applied, so if several rows are stored, all of them are returned.
     */
    public static List<AppInfo> getAll() {
        return new Select().from(AppInfo.class).execute();
    }

    /**
     * Clears every row, so a following getAll returns an empty list until a new row is saved.
     */
    public static void deleteAll() {
        new Delete().from(AppInfo.class).execute();
    }

    public String getCopyright() { return copyright; }
    public void setCopyright(String copyright) { this.copyright = copyright; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getFacebook_url() { return facebook_url; }
    public void setFacebook_url(String facebook_url) { this.facebook_url = facebook_url; }
    public String getWebsite_url() { return website_url; }
    public void setWebsite_url(String website_url) { this.website_url = website_url; }
    public String getTwitter_url() { return twitter_url; }
    public void setTwitter_url(String twitter_url) { this.twitter_url = twitter_url; }
    public String getInstragram_url() { return instragram_url; }
    public void setInstragram_url(String instragram_url) { this.instragram_url = instragram_url; }
    public String getYoutube_url() { return youtube_url; }
    public void setYoutube_url(String youtube_url) { this.youtube_url = youtube_url; }
    public String getLinkedin_url() { return linkedin_url; }
    public void setLinkedin_url(String linkedin_url) { this.linkedin_url = linkedin_url; }
    public String getTiktok_url() { return tiktok_url; }
    public void setTiktok_url(String tiktok_url) { this.tiktok_url = tiktok_url; }
    public boolean getForceUpdate() { return forceUpdate; }
    public void setForceUpdate(boolean forceUpdate) { this.forceUpdate = forceUpdate; }
    public int getNotificationCount() { return notificationCount; }
    public void setNotificationCount(int notificationCount) { this.notificationCount = notificationCount; }
    public long getSessionOutInSeconds() { return sessionOutInSeconds; }
    public void setSessionOutInSeconds(long sessionOutInSeconds) { this.sessionOutInSeconds = sessionOutInSeconds; }
    public boolean getShowChatWindow() { return showChatWindow; }
    public void setShowChatWindow(boolean showChatWindow) { this.showChatWindow = showChatWindow; }
    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<AppContacts> getContacts() { return contacts; }
    public void setContacts(List<AppContacts> contacts) { this.contacts = contacts; }
}
