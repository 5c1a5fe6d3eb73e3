package retrofit2.a.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import d.c_2$1;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class b_2<T> implements Converter {
    private static final MediaType a = MediaType.a("application/json; charset=UTF-8");
    private static final Charset b = Charset.forName("UTF-8");
    private final Gson c;
    private final TypeAdapter<T> d;

    b_2(Gson gson, TypeAdapter<T> adapter) {
        this.c = gson;
        this.d = adapter;
    }

    @Override
    public final Object convert(Object obj) throws IOException {
        d.c_2 buffer = new d.c_2();
        Writer writer = new OutputStreamWriter(new c_2$1(buffer), b);
        Gson gson = this.c;
        if (gson.b) {
            writer.write(")]}'\n");
        }
        JsonWriter jsonWriter = new JsonWriter(writer);
        if (gson.c) {
            jsonWriter.c = "  ";
            jsonWriter.d = ": ";
        }
        jsonWriter.f = gson.a;
        this.d.write(jsonWriter, (T) obj);
        jsonWriter.close();
        return RequestBody.create(a, buffer.l());
    }
}
