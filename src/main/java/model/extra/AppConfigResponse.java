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
    public int a;
    @SerializedName("config")
    public List<ConfigEntry> b = new ArrayList<>();
    @SerializedName("promoted_apps")
    public List<MediaItem> c = new ArrayList<>();
    @SerializedName("ad_apps")
    public List<AppEntry> d = new ArrayList<>();

    public static class ConfigEntry {
        @SerializedName("app_type")
        public String a;
        @SerializedName("external_package")
        public String b;
        @SerializedName("ads_disable")
        public int c;
        @SerializedName("click_count")
        public int d;
        @SerializedName("scroll_count")
        public int e;
        @SerializedName("video_scroll_count")
        public int f;
        @SerializedName("video_play_count")
        public int g;
        /** Above 1 opens the update screen. */
        @SerializedName("update_status")
        public int h;
        /** 1 = forced update. */
        @SerializedName("is_complusary_update")
        public int i;
        @SerializedName("appnext_1")
        public String j;
        @SerializedName("appnext_2")
        public String k;
        @SerializedName("ad_platform_1")
        public String l;
    }

    /** A promoted app (AdCache.categories). */
    public static class MediaItem {
        @SerializedName("package_name")
        public String packageName;
        public String logo;
        public String name;
        @SerializedName("install_label")
        public String installLabel;
    }

    /** An in-house ad app; Splash copies it into AdItem(a, b, c, d, g, h, e, f, 0). */
    public static class AppEntry {
        @SerializedName("app_name")
        public String a;
        @SerializedName("app_desc")
        public String b;
        @SerializedName("package_name")
        public String c;
        @SerializedName("app_logo")
        public String d;
        @SerializedName("sponsor_link")
        public String e;
        @SerializedName("ad_id")
        public String f;
        @SerializedName("banner_image")
        public String g;
        @SerializedName("install_text")
        public String h;
    }
}
