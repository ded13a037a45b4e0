/*
 * Holds a Retrofit adapter and the HelloService proxy built from it, plus helpers that pull one
 * string or array out of JSON object text. Every request goes through one shared
 * CookieInterceptor, which reads the static cookie field. A cookie set there is therefore attached
 * to all later calls from any instance.
 */
package com.allerel.MinecraftWallpaper;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public class ApiClient implements Serializable {

    /**
     * Static, so every ApiClient instance and its adapter use the same interceptor.
     */
    private static final RequestInterceptor interceptor = new CookieInterceptor();

    /**
     * FULL reads each response body into a TypedByteArray, which SplashApiCallback needs. The log
     * is NONE, so the Cookie header and the bodies are written nowhere.
     */
    RestAdapter restAdapter = new RestAdapter.Builder()
            .setLogLevel(RestAdapter.LogLevel.FULL)
            .setLog(RestAdapter.Log.NONE)
            .setEndpoint(System.getProperty("api.endpoint", "https://api.wallpaper-service.example/"))
            .setRequestInterceptor(interceptor)
            .build();

    /**
     * Calls on this proxy go to the endpoint read from the api.endpoint system property, or the
     * built-in default, and pass through the cookie interceptor.
     */
    HelloService service = restAdapter.create(HelloService.class);

    //JSON Parser
    public String getJsonString (String jsonString, String key){
        String result = null;
        // Returns null when the text is neither an object nor an array, when it is an array (the
        // JSONObject parse then throws), or when key is absent; e.g. {"a":"x"} with key a gives x.
        if (isValidJson(jsonString)) {
            JSONObject json = null;
            try {
                json = new JSONObject(jsonString);
                result = json.getString(key);
            } catch (JSONException e) {
                Log.e("Yparser Error", e.getMessage());
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Tries an object parse first and an array parse second; true if either succeeds.
     */
    public boolean isValidJson (String jsonString){
        boolean  isJson = true;
        try {
            JSONObject json = new JSONObject(jsonString);
        } catch (JSONException exObj) {
            try {
                JSONArray jsonArr = new JSONArray(jsonString);
            } catch (JSONException exAry) {
                isJson = false;
            }
        }
        return isJson;
    }

    public JSONArray getJsonArray (String jsonString, String key){
        JSONArray result = null;
        // e.g. {"list":[1,2]} with key list gives [1,2]; a string under that key makes
        // getJSONArray throw, so the result stays null.
        if (isValidJson(jsonString)) {
            JSONObject json = null;
            try {
                json = new JSONObject(jsonString);
                result = json.getJSONArray(key);
            } catch (JSONException e) {
                Log.e("Yparser Error", e.getMessage());
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Shared by all instances; CookieInterceptor sends it only when it is non-null and non-empty.
     */
    static String cookie;
}
