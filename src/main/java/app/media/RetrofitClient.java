/*
 * Builds the shared Retrofit used for MediaApi calls. The static INSTANCE is created when the
 * class initializes, and its constructor fills the static retrofit field, so reading
 * RetrofitClient.retrofit is enough to set it up. The OkHttp client has two-minute timeouts, a
 * custom interceptor that logs successful bodies and rebuilds them, then a body-level logging
 * interceptor. Gson converts the bodies, and the RxJava2 adapter lets MediaApi return Observables.
 */
package app.media;

import android.util.Log;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

public class RetrofitClient {
    public static Retrofit retrofit;

    public static final RetrofitClient INSTANCE = new RetrofitClient();
    public RetrofitClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // set your desired log level
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        Interceptor interceptor = new Interceptor()
        {
            // An IOException is passed on, so the call fails with it.
            @Override public Response intercept(Chain chain) throws IOException
            {
                try {
                    return processResponse(chain);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }

            }
        };
        // Interceptors run in the order they are added, so the custom one is outermost and the
        // logging one logs the raw response before processResponse rewrites it.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .addInterceptor(interceptor)
                .addInterceptor(logging)
                .build();

        // A later constructor call builds another OkHttp client but leaves the existing retrofit,
        // and the client it holds, in place.
        if(retrofit==null) {
            // builds the shared client for the Instagram base URL
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.instagram.com/")
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
    }

    /**
     * Only status 200 is rewritten; other codes come back untouched, and the whole body is read
     * into memory. A JSON object body is re-serialized compactly by JSONObject and logged.
     * Anything JSONObject cannot parse, such as a top-level array, is rebuilt from the original
     * text.
     */
    public Response processResponse(Interceptor.Chain chain) throws IOException {
        Response response = null;
        try {
            Request request = chain.request();
            response = chain.proceed(request);
            if (response.code() == 200) {
                // The body stream can be read only once, so a new body is built from its text.
                String text = response.body().string();
                try {
                    JSONObject json = new JSONObject(text);
                    logLongMessage("" + json.toString());
                    Response jsonResponse = response.newBuilder()
                            .body(ResponseBody.create(response.body().contentType(),
                                    json.toString()))
                            .build();
                    return jsonResponse;
                } catch (Exception e) {
                    // A non-JSON body is handed on as it came.
                    e.printStackTrace();
                    return response.newBuilder().body(ResponseBody.create(response.body().contentType(), text)).build();
                }
            }
        } catch (SocketTimeoutException exception) {
            // A timeout is passed on to the caller.
            exception.printStackTrace();
            throw exception;
        }
        return response;
    }

    // logs the text in chunks of 4050 characters
    public final void logLongMessage(String message) {
        // For example, 9000 characters give lastChunk 2, so the loop logs 0-4049, then 4050-8099,
        // then substring(8100) to the end. When the length is a multiple of 4050, including zero,
        // the last chunk logged is empty.
        int lastChunk = message.length() / 4050;
        int next;
        for (int chunk = 0; chunk <= lastChunk; chunk = next) {
            next = chunk + 1;
            int end = next * 4050;
            if (end >= message.length()) {
                Log.d("Response::", message.substring(chunk * 4050));
            } else {
                Log.d("Response::", message.substring(chunk * 4050, end));
            }
        }
    }

}
