/*
 * Holds one link string per social network, plus the website. Each field is independent and is
 * null when the answer omits it, so a caller must check each one before using it.
 */
package com.app.foodmandu.model.response.appInfo;

/** The app's social links. */
public class Social {
    private String facebook;
    private String website;
    private String twitter;
    private String instagram;
    private String youtube;
    private String linkedin;
    /**
     * Every link maps by field name alone. Adding a network therefore needs a new field with a
     * matching getter and setter.
     */
    private String tiktok;

    public String getFacebook() { return facebook; }
    public void setFacebook(String facebook) { this.facebook = facebook; }
    public String getWebsite() { return website; }
    public void setWebsite(String website) { this.website = website; }
    public String getTwitter() { return twitter; }
    public void setTwitter(String twitter) { this.twitter = twitter; }
    public String getInstagram() { return instagram; }
    public void setInstagram(String instagram) { this.instagram = instagram; }
    public String getYoutube() { return youtube; }
    public void setYoutube(String youtube) { this.youtube = youtube; }
    public String getLinkedin() { return linkedin; }
    public void setLinkedin(String linkedin) { this.linkedin = linkedin; }
    public String getTiktok() { return tiktok; }
    public void setTiktok(String tiktok) { this.tiktok = tiktok; }
}
