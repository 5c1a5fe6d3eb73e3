/*
 * Gson maps this reply from its JSON keys through @SerializedName. Fields without that annotation
 * use their own names as keys. The list fields start out as empty lists, so a key missing from the
 * reply leaves an empty list, while an explicit JSON null still sets the field to null. An absent
 * int key leaves the value at 0.
 */
package model.extra;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of ApiService.appStart (POST home/appstart): status, app configuration, promoted apps
 * and in-house ad apps.
 */
public class AppConfigResponse {
    /** 1 = OK, 0 = maintenance. */
    @SerializedName("status")
    public int status;
    /**
     * One ConfigEntry per element of the "config" array.
     */
    @SerializedName("config")
    public List<ConfigEntry> config = new ArrayList<>();
    /**
     * Promoted apps, read from "promoted_apps".
     */
    @SerializedName("promoted_apps")
    public List<MediaItem> promotedApps = new ArrayList<>();
    /**
     * In-house ad apps, read from "ad_apps".
     */
    @SerializedName("ad_apps")
    public List<AppEntry> adApps = new ArrayList<>();

    public static class ConfigEntry {
        @SerializedName("app_type")
        public String appType;
        @SerializedName("external_package")
        public String externalPackage;
        @SerializedName("ads_disable")
        public int adsDisable;
        /**
         * Each count stays at 0 when its key is absent.
         */
        @SerializedName("click_count")
        public int clickCount;
        @SerializedName("scroll_count")
        public int scrollCount;
        @SerializedName("video_scroll_count")
        public int videoScrollCount;
        @SerializedName("video_play_count")
        public int videoPlayCount;
        /** Above 1 opens the update screen. */
        @SerializedName("update_status")
        public int updateStatus;
        /** 1 = forced update. */
        @SerializedName("is_complusary_update")
        public int isCompulsoryUpdate;
        @SerializedName("appnext_1")
        public String appnext1;
        @SerializedName("appnext_2")
        public String appnext2;
        @SerializedName("ad_platform_1")
        public String adPlatform1;
    }

    /** A promoted app (AdCache.categories). */
    public static class MediaItem {
        @SerializedName("package_name")
        public String packageName;
        /**
         * Read from the key "logo".
         */
        public String logo;
        /**
         * Read from the key "name".
         */
        public String name;
        @SerializedName("install_label")
        public String installLabel;
    }

    /** An in-house ad app; Splash copies it into an AdItem. */
    public static class AppEntry {
        @SerializedName("app_name")
        public String appName;
        @SerializedName("app_desc")
        public String appDesc;
        @SerializedName("package_name")
        public String packageName;
        @SerializedName("app_logo")
        public String appLogo;
        @SerializedName("sponsor_link")
        public String sponsorLink;
        @SerializedName("ad_id")
        public String adId;
        @SerializedName("banner_image")
        public String bannerImage;
        @SerializedName("install_text")
        public String installText;
    }
}
