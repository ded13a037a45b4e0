/*
 * imageServer builds the image a request names from its path and serves it as PNG bytes. await
 * runs the main looper's queued work, then tests the condition, repeating until it holds or time
 * runs out.
 */
package com.allerel.MinecraftWallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * What the tests need of this machine: an image server on it, and waiting for work that runs off
 * the main thread (HTTP, image loading) while the main looper is idled.
 */
final class TestHost {

    /**
     * Serves /W/H.png as a PNG image W pixels wide and H high; anything else is 404.
     */
    static MockWebServer imageServer() throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // For example, "/5/4.png" becomes "/5/4" and splits into "", "5" and "4", so the
                // image is 5 wide and 4 high. Any path that does not split into exactly three
                // parts gets a 404.
                String[] size = request.getPath().replace(".png", "").split("/");
                if (size.length != 3) {
                    return new MockResponse().setResponseCode(404).setBody("no such image");
                }
                // Both numbers must be positive integers: parseInt throws for non-numbers and
                // BufferedImage throws for zero or less.
                BufferedImage image = new BufferedImage(Integer.parseInt(size[1]),
                        Integer.parseInt(size[2]), BufferedImage.TYPE_INT_RGB);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                try {
                    ImageIO.write(image, "png", png);
                } catch (IOException e) {
                    // dispatch cannot throw IOException, so the checked exception is wrapped.
                    throw new RuntimeException(e);
                }
                return new MockResponse().setBody(new Buffer().write(png.toByteArray()));
            }
        });
        // The server starts on a free local port, and server.url builds URLs against it.
        server.start();
        return server;
    }

    /**
     * Idles the main looper until done holds, for ten seconds at most.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms gives ten seconds of sleeping, plus however long each idle takes.
        // Idling comes first in each round so posted callbacks run before the check.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        // This checks the condition one last time after the final sleep, then fails with "timed
        // out".
        assertTrue("timed out", done.getAsBoolean());
    }
}
