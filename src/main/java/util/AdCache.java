/*
 * Keeps three app-wide static lists that any class can read or replace: config media items, ad
 * apps and package names.
 */
package util;

import java.util.ArrayList;

import model.extra.AdItem;
import model.extra.AppConfigResponse;

public final class AdCache {
    public static ArrayList<AppConfigResponse.MediaItem> categories = new ArrayList<>();

    public static ArrayList<AdItem> apps = new ArrayList<>();

    public static ArrayList<String> packageNames = new ArrayList<>();
}
