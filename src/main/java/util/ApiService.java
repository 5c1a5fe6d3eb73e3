/*
 * Declares the backend's four form-encoded POST endpoints as Retrofit calls. Each call sends an
 * Auth header and form fields, and its JSON reply is decoded into the named model type by the
 * converter set on the Retrofit instance. Paths are resolved against the base URL from
 * RetrofitClient.
 */
package util;

import model.extra.AppConfigResponse;
import model.extra.FeedResponse;
import model.extra.MsgPojoIsabellaAubree;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("post/viewfeed/")
    Call<MsgPojoIsabellaAubree> viewFeed(@Header("Auth") String auth,
                                         @Field("feed_id") int feedId);


    /**
     * Fetches one page of feeds; the page number is sent with the random value, filter, type and
     * category id as form fields.
     */
    @FormUrlEncoded
    @POST("post/fetchdatafeed/")
    Call<FeedResponse> fetchFeeds(@Header("Auth") String auth,
                                  @Field("page") long page,
                                  @Field("random") long random,
                                  @Field("filter") String filter,
                                  @Field("type") String type,
                                  @Field("cat_id") int cat_id);

    @FormUrlEncoded
    @POST("home/appstart")
    Call<AppConfigResponse> appStart(@Header("Auth") String auth, @Field("pkg") String pkg);


    @FormUrlEncoded
    @POST("post/reportfeed/")
    Call<MsgPojoIsabellaAubree> reportFeed(@Header("Auth") String auth,
                                           @Field("feedback") String feedback,
                                           @Field("feed_id") int feedId,
                                           @Field("app_type") String appType);
}
