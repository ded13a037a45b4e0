/*
 * Retrofit interface for one asynchronous POST that sends pkg and cc as query parameters and
 * delivers the JSON result to the callback.
 */
package com.allerel.MinecraftWallpaper;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.http.POST;
import retrofit.http.Query;

public interface HelloService {

    @POST("/api/v1/hello")
    void sendHello(@Query("pkg") String pkg, @Query("cc") String cc, Callback<JsonElement> callback);
}
