/*
 * Gson fills these fields by name, and FeedEntry uses @SerializedName for its snake_case keys.
 */
package model.extra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Reply of ApiService.fetchFeeds (POST post/fetchdatafeed/). */
public class FeedResponse {
    /** 1 = ok, 0 = no data, 99 = reset, 100 = message and restart. */
    public int status;
    public String message;
    public List<FeedEntry> data = new ArrayList<>();

    /**
     * Serializable so a list of entries can be put into an Intent extra, as arr_data_list is.
     */
    public static class FeedEntry implements Serializable {
        /**
         * Boxed, so a missing id stays null.
         */
        public Integer id;
        public String title;
        @SerializedName("video_url")
        public String videoUrl;
        @SerializedName("thumbnail_url")
        public String thumbnailUrl;
        @SerializedName("view_count")
        public String viewCount;

        public FeedEntry() {
        }
    }
}
