/*
 * Unit-tests ApiClient's JSON lookups and validation, and CookieInterceptor. The cookie is static
 * on ApiClient, and this test leaves it set for whatever runs next.
 */
package com.allerel.MinecraftWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.RequestInterceptor;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final ApiClient client = new ApiClient();

    @Test
    public void jsonHelpersGiveNullUnlessTheObjectHoldsTheKey() {
        String config = "{\"images\":[\"a.png\"],\"cookie\":\"session=1\"}";
        // Both plain text and a top-level array are "not an object", so lookups give null rather
        // than throwing.
        for (String notAnObject : new String[] {"not json", "[\"a.png\"]"}) {
            assertNull(client.getJsonString(notAnObject, "cookie"));
            assertNull(client.getJsonArray(notAnObject, "images"));
        }
        assertNull(client.getJsonString(config, "missing"));
        assertNull(client.getJsonArray(config, "missing"));
        // "cookie" holds a string, so asking for it as an array gives null; a type mismatch counts
        // as absent.
        assertNull(client.getJsonArray(config, "cookie"));
    }

    @Test
    public void isValidJsonTakesObjectsAndArraysOnly() {
        assertTrue(client.isValidJson("{}"));
        // Both top-level JSON kinds count as valid; anything that parses as neither does not.
        assertTrue(client.isValidJson("[]"));
        assertFalse(client.isValidJson("not json"));
    }

    @Test
    public void cookieHeaderOnlyWhenCookieIsSet() {
        List<String> headers = new ArrayList<>();
        // This dynamic proxy records every call on the facade as method name plus arguments, so
        // the list shows exactly what the interceptor asked for, not only addHeader calls.
        RequestInterceptor.RequestFacade request = (RequestInterceptor.RequestFacade) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {RequestInterceptor.RequestFacade.class},
                (proxy, method, args) -> headers.add(method.getName() + Arrays.toString(args)));
        // null and "" must add nothing; only "session=1" adds a header, so the list ends with
        // exactly one entry.
        for (String cookie : new String[] {null, "", "session=1"}) {
            ApiClient.cookie = cookie;
            new CookieInterceptor().intercept(request);
        }
        assertEquals(Arrays.asList("addHeader[Cookie, session=1]"), headers);
    }
}
