package util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;

import retrofit2.BuiltInConverters;
import retrofit2.Retrofit;
import retrofit2.Utils;
import retrofit2.gson.a_2;

public final class RetrofitClient {

    private static Retrofit retrofit;
    private static OkHttpClient.Builder clientBuilder;

    public static Retrofit getRetrofit() {

        if (clientBuilder == null) {
            clientBuilder = new OkHttpClient.Builder();
            // three minute timeouts
            clientBuilder.y = Util.checkDuration("timeout", 3L, TimeUnit.MINUTES);
            clientBuilder.z = Util.checkDuration("timeout", 3L, TimeUnit.MINUTES);
        }

        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            Utils.checkNotNull("http://api.example/apis/", "baseUrl == null");
            HttpUrl baseUrl = HttpUrl.e("http://api.example/apis/");
            Utils.checkNotNull(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.d_4;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            builder.c = baseUrl;
            builder.b = Utils.checkNotNull((Call.Factory) Utils.checkNotNull(new OkHttpClient(clientBuilder), "client == null"), "factory == null");
            Gson gson = new Gson();
            a_2 converterFactory = new a_2(gson);
            builder.d.add(Utils.checkNotNull(converterFactory, "factory == null"));
            if (builder.c == null) {
                throw new IllegalStateException("Base URL required.");
            }
            Call.Factory callFactory = builder.b == null ? new OkHttpClient() : builder.b;
            Executor callbackExecutor = builder.f == null ? builder.a.b() : builder.f;
            List callAdapterFactories = new ArrayList<>(builder.e);
            callAdapterFactories.addAll(builder.a.a(callbackExecutor));
            // built-in converters first, then the added ones, then the platform defaults
            List converterFactories = new ArrayList<>(builder.d.size() + 1 + builder.a.d());
            converterFactories.add(new BuiltInConverters());
            converterFactories.addAll(builder.d);
            converterFactories.addAll(builder.a.c());
            retrofit = new Retrofit(callFactory, builder.c, Collections.unmodifiableList(converterFactories),
                    Collections.unmodifiableList(callAdapterFactories), callbackExecutor, builder.g);
        }

        return retrofit;
    }

}
