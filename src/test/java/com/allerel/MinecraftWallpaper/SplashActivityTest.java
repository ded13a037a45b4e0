/*
 * Points ApiClient at a MockWebServer through the "api.endpoint" system property and runs
 * SplashActivity until it starts another screen. It checks the hello request, the stored config,
 * that the cookie is sent on the next run and never logged, and that an HTTP 500 still opens the
 * grid.
 */
package com.allerel.MinecraftWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // This is set before any splash is created here, and cleared after each test.
        System.setProperty("api.endpoint", server.url("/").toString());
        // ApiClient.cookie is static, so a value left by an earlier test or run would otherwise
        // add a Cookie header.
        ApiClient.cookie = null;
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("api.endpoint");
        server.shutdown();
    }

    private Intent runSplash() throws InterruptedException {
        ShadowActivity splash = shadowOf(Robolectric.setupActivity(SplashActivity.class));
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps the first
        // non-null one instead of calling again.
        TestHost.await(() -> (started[0] = splash.getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void helloStoresConfigAppliesCookieAndOpensGrid() throws Exception {
        String config = "{\"images\":[],\"showAdAfterSet\":true,\"cookie\":\"session=1\"}";
        // Two responses are queued for two splash runs: the first run sends no cookie, and the
        // second must send the one the first applied.
        server.enqueue(new MockResponse().setBody(config));
        server.enqueue(new MockResponse().setBody(config));

        Intent started = runSplash();
        RecordedRequest hello = server.takeRequest();
        assertEquals("/api/v1/hello", hello.getRequestUrl().encodedPath());
        assertEquals("com.allerel.MinecraftWallpaper", hello.getRequestUrl().queryParameter("pkg"));
        // Only non-emptiness is checked, because the country comes from the default locale.
        assertFalse(hello.getRequestUrl().queryParameter("cc").isEmpty());
        assertNull(hello.getHeader("Cookie"));
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(config, SplashActivity.storedConfig(RuntimeEnvironment.getApplication()));

        // The cookie "session=1" from the first config is still set in the static field, so this
        // hello must carry it.
        runSplash();
        assertEquals("session=1", server.takeRequest().getHeader("Cookie"));
        // No log line may contain the cookie's value.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("session=1")));
    }

    @Test
    public void httpErrorOpensGridAndStoresNothing() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));

        assertEquals(MainActivity.class.getName(), runSplash().getComponent().getClassName());
        // After a 500, nothing is stored, so the stored config is null.
        assertNull(SplashActivity.storedConfig(RuntimeEnvironment.getApplication()));
    }
}
