/*
 * Retrofit endpoint that GETs a JSON object from a URL supplied on each call.
 */
package app.media;

import com.google.gson.JsonObject;

import retrofit2.http.Url;

public interface MediaApi {
    @retrofit2.http.GET
    io.reactivex.Observable<JsonObject> getMedia(@Url String url);
}
