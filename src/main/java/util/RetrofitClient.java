/*
 * Lazily builds one shared Retrofit instance and returns the same instance on every later call. It
 * is backed by an OkHttp client with long timeouts and a Gson converter.
 */
package util;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {

    private static Retrofit retrofit;
    private static OkHttpClient.Builder clientBuilder;

    public static Retrofit getRetrofit() {

        // The builder is kept so the client settings are applied only once; the client itself is
        // built once, together with Retrofit.
        if (clientBuilder == null) {
            clientBuilder = new OkHttpClient.Builder();
            // three minute timeouts
            clientBuilder.connectTimeout(3L, TimeUnit.MINUTES);
            clientBuilder.readTimeout(3L, TimeUnit.MINUTES);
        }

        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // system property "api.base.url" overrides the base URL (the local backend stand-in)
            HttpUrl baseUrl = HttpUrl.get(System.getProperty("api.base.url", "http://api.example/apis/"));
            builder.baseUrl(baseUrl);
            builder.client(clientBuilder.build());
            Gson gson = new Gson();
            GsonConverterFactory converterFactory = new GsonConverterFactory(gson);
            builder.addConverterFactory(converterFactory);
            retrofit = builder.build();
        }

        return retrofit;
    }

}
