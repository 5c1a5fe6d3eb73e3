/*
 * Checks the Gson converter that RetrofitClient's Retrofit uses in both directions. A FeedEntry is
 * turned into a JSON request body, and its content type and exact bytes are compared. Then the
 * reply converter is identified by its class name, reads a plain status document, and must throw
 * on a body that holds a second JSON value.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.annotation.Annotation;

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
import retrofit2.Retrofit;
import start.Host;
import util.RetrofitClient;

/** The project's Gson converter, as RetrofitClient installs it: JSON request bodies, and replies read whole or refused. */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {
    /**
     * Empty annotation arrays, so the converter is looked up by type alone.
     */
    private static final Annotation[] NONE = new Annotation[0];

    @Before
    public void setUp() throws Exception {
        Host.backend();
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
        // viewCount must be written under the key view_count, and because the whole string is
        // compared, key order and spacing are checked too.
        assertEquals("{\"id\":5,\"title\":\"Subah Ki Dhoop\",\"view_count\":\"2760\"}", sink.readUtf8());

        Converter<ResponseBody, ?> reply = retrofit.responseBodyConverter(FeedResponse.class, NONE);
        // Asserting the class name makes sure the Gson converter, and not some other factory,
        // handles FeedResponse.
        assertEquals("retrofit2.converter.gson.GsonResponseBodyConverter", reply.getClass().getName());
        MediaType json = MediaType.get("application/json");
        // A body holding only a status of 99 still parses into the status field.
        assertEquals(99, ((FeedResponse) reply.convert(ResponseBody.create(json, "{\"status\":99}"))).status);
        try {
            // Two JSON values in one body: {"status":1} followed by {}.
            reply.convert(ResponseBody.create(json, "{\"status\":1} {}"));
            fail("trailing JSON accepted");
        } catch (IOException expected) {
            // refused by the reader before the document check
        }
    }
}
