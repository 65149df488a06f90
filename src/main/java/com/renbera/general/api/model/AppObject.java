/*
 * Plain bean for the linked-app response that LaunchApiService.getLinkedApp returns; Gson fills
 * its private fields by name, so each JSON key must match a field name exactly, such as appId.
 */
package com.renbera.general.api.model;

public class AppObject {
    private String appId;
    private String apiKey;
    private String packageId;
    /**
     * Primitive, so a response without listingOnly leaves it false, while the String fields stay
     * null.
     */
    private boolean listingOnly;
    private String appName;
    private String authToken;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public boolean isListingOnly() {
        return listingOnly;
    }

    public void setListingOnly(boolean listingOnly) {
        this.listingOnly = listingOnly;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
