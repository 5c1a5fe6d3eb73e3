package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.annotation.Annotation;

import model.extra.AppConfigResponse;
import model.extra.FeedResponse;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import start.Host;
import util.ApiService;
import util.RetrofitClient;

/** Issue 3 (converter through RetrofitClient) and issue 5 (the models read from backend JSON). */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {
    private static final Annotation[] NONE = new Annotation[0];

    @Before
    public void setUp() throws Exception {
        Host.backend();
    }

    /** The app's own requests reach the backend stand-in and come back as model.extra objects. */
    @Test
    public void repliesFromBackendFillTheModels() throws Exception {
        Retrofit retrofit = RetrofitClient.getRetrofit();
        assertEquals(System.getProperty("api.base.url"), retrofit.baseUrl().toString());
        assertEquals("retrofit2.a.a.c_2", retrofit.responseBodyConverter(FeedResponse.class, NONE).getClass().getName());
        ApiService api = retrofit.create(ApiService.class);

        AppConfigResponse config = api.appStart("x", Host.app().getPackageName()).execute().body();
        assertEquals(1, config.a);
        AppConfigResponse.ConfigEntry entry = config.b.get(0);
        assertEquals("5595", entry.a);
        assertEquals(Host.app().getPackageName(), entry.b);
        assertEquals(5, entry.d);
        assertEquals(12, entry.f);
        assertEquals(1, entry.h);
        assertEquals("all", entry.l);
        assertEquals(4, config.c.size());
        assertEquals("Photo Frames", config.c.get(0).name);
        assertEquals("com.example.photoframes", config.c.get(0).packageName);
        assertEquals("Free", config.c.get(2).installLabel);
        assertTrue(config.c.get(0).logo.endsWith("/media/logo1.png"));
        AppConfigResponse.AppEntry ad = config.d.get(1);
        assertEquals("Quick Video Editor", ad.a);
        assertEquals("com.example.videoeditor", ad.c);
        assertEquals("https://www.example.com/quick-video-editor", ad.e);
        assertTrue(ad.g.endsWith("/media/ad2_banner.jpg"));
        assertEquals("Get It", ad.h);

        // "popular" orders by views: entry 21 (15000 views) leads; page 2 holds the last 4 of 24.
        FeedResponse feed = api.fetchFeeds("x", 0, 3, "popular", "", 0).execute().body();
        assertEquals(1, feed.status);
        assertEquals(10, feed.data.size());
        FeedResponse.FeedEntry top = feed.data.get(0);
        assertEquals(Integer.valueOf(21), top.id);
        assertEquals("Retro Mood", top.title);
        assertEquals(String.valueOf(Host.backend().getViewCount(21)), top.viewCount);
        assertTrue(top.videoUrl.endsWith("/media/21.mp4"));
        assertTrue(top.thumbnailUrl.endsWith("/media/21.jpg"));
        assertEquals(4, api.fetchFeeds("x", 2, 3, "", "", 0).execute().body().data.size());
        FeedResponse none = api.fetchFeeds("x", 3, 3, "", "", 0).execute().body();
        assertEquals(0, none.status);
        assertEquals("No data Found !", none.message);
        assertTrue(none.data.isEmpty());
    }

    /** The request side makes JSON bodies; a reply with trailing text is refused, not half-read. */
    @Test
    public void requestBodyAndUnfinishedReply() throws Exception {
        Retrofit retrofit = RetrofitClient.getRetrofit();
        FeedResponse.FeedEntry entry = new FeedResponse.FeedEntry();
        entry.id = 5;
        entry.title = "Subah Ki Dhoop";
        entry.viewCount = "2760";
        @SuppressWarnings("unchecked")
        Converter<Object, RequestBody> request = (Converter<Object, RequestBody>) retrofit.requestBodyConverter(FeedResponse.FeedEntry.class, NONE, NONE);
        RequestBody body = request.convert(entry);
        assertEquals(MediaType.get("application/json; charset=UTF-8"), body.contentType());
        Buffer sink = new Buffer();
        body.writeTo(sink);
        assertEquals("{\"id\":5,\"title\":\"Subah Ki Dhoop\",\"view_count\":\"2760\"}", sink.readUtf8());

        Converter<ResponseBody, ?> reply = retrofit.responseBodyConverter(FeedResponse.class, NONE);
        MediaType json = MediaType.get("application/json");
        assertEquals(99, ((FeedResponse) reply.convert(ResponseBody.create(json, "{\"status\":99}"))).status);
        try {
            reply.convert(ResponseBody.create(json, "{\"status\":1} {}"));
            fail("trailing JSON accepted");
        } catch (IOException expected) {
            // refused by the reader before the document check
        }
    }
}
