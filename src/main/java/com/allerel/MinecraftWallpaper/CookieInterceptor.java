/*
 * Adds the static ApiClient.cookie as a Cookie header to each Retrofit request, and skips it when
 * the value is null or empty.
 */
package com.allerel.MinecraftWallpaper;

import retrofit.RequestInterceptor;

final class CookieInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        if (ApiClient.cookie != null && ApiClient.cookie.length() > 0) {
            request.addHeader("Cookie", ApiClient.cookie);
        }
    }

}
