/*
 * Checks EncryptedPreferences against real SharedPreferences under Robolectric for both values of
 * its last constructor argument. With true, a value round-trips, neither the key nor the value
 * appears in the stored map, a different secret reads null, and putting null clears the entry.
 * With false, reading with a different secret throws instead.
 */
package com.allerel.MinecraftWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void encryptedKeysKeepKeyAndValueHiddenAndNeedTheSecret() {
        EncryptedPreferences preferences = new EncryptedPreferences(context, "store", "secret", true);
        preferences.put("images", "wallpaper list");
        assertEquals("wallpaper list", preferences.get("images"));
        // getAll().toString() prints every stored key and value, so the absence of both words
        // shows each is stored transformed.
        String stored = context.getSharedPreferences("store", Context.MODE_PRIVATE).getAll().toString();
        assertFalse(stored.contains("images"));
        assertFalse(stored.contains("wallpaper"));
        // Same file but another secret: under true the lookup finds nothing and gives null rather
        // than throwing.
        assertNull(new EncryptedPreferences(context, "store", "other", true).get("images"));

        // Putting null removes the value, so the next get gives null.
        preferences.put("images", null);
        assertNull(preferences.get("images"));
    }

    @Test(expected = WrappedRuntimeException.class)
    public void plainKeyReadWithAnotherSecretFails() {
        new EncryptedPreferences(context, "store", "secret", false).put("images", "wallpaper list");
        // Under false, the same read with a different secret throws WrappedRuntimeException
        // instead of giving null.
        new EncryptedPreferences(context, "store", "other", false).get("images");
    }
}
