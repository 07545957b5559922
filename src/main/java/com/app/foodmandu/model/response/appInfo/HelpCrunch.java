/*
 * Carries the organisation, app id and secret strings for the support chat. AppInfoResponse reads
 * these under its syneVik field.
 */
package com.app.foodmandu.model.response.appInfo;

/** The support chat's account. */
public class HelpCrunch {
    private String organisation;
    private String appId;
    private String secret;

    public String getOrganisation() { return organisation; }
    public void setOrganisation(String organisation) { this.organisation = organisation; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getSecret() { return secret; }
    public void setSecret(String secret) { this.secret = secret; }
}
