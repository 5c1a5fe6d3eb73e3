package model.extra;

/** An in-house ad app, built by Splash from AppConfigResponse.AppEntry and kept in AdCache.apps. */
public class AdItem {
    public String name, description, packageName, logoUrl;
    public String imageUrl;
    public String installText;
    /** Sponsor link ("" = none). */
    public String sponsorLink;
    public String adId;
    /**
     * Arguments follow field order. Six adjacent Strings, then sponsorLink and adId: a swap still
     * compiles.
     */
    public int i;

    public AdItem(String name, String description, String packageName, String logoUrl, String imageUrl, String installText,
                  String sponsorLink, String adId, int i) {
        this.name = name;
        this.description = description;
        this.packageName = packageName;
        this.logoUrl = logoUrl;
        this.imageUrl = imageUrl;
        this.installText = installText;
        this.sponsorLink = sponsorLink;
        this.adId = adId;
        this.i = i;
    }
}
