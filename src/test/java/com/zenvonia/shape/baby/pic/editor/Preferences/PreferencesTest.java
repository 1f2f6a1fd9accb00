/*
 * Checks that the AISPreference file store encodes bitmaps and keeps one file per key, and that
 * CameraSc.cameraAllowed finishes an activity of this app's own package.
 */
package com.zenvonia.shape.baby.pic.editor.Preferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreferencesTest {
    @Test
    public void fileStoreTurnsBitmapsIntoPngAndBack() {
        AISPreference store = AISPreference.getInstance(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        byte[] png = store.serializeBitmap(bitmap);
        // The first four bytes are the PNG signature, so serializeBitmap writes PNG.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, new byte[]{png[0], png[1], png[2], png[3]});
        Bitmap back = store.deserializeBitmap(png);
        assertEquals(30, back.getWidth());
        assertEquals(20, back.getHeight());
        // PNG is lossless, so the size and a sample pixel come back exactly.
        assertEquals(Color.BLUE, back.getPixel(5, 5));
        // Null bytes give a null bitmap rather than an exception.
        assertNull(store.deserializeBitmap(null));
    }

    @Test
    public void fileStoreRemovesKeysSkippingMissingOnesAndClears() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AISPreference store = AISPreference.getInstance(app);
        // Each key is stored as <key>.txt in the aisPreferece folder under the external files dir.
        // getInstance must already have made the folder, or createNewFile would throw. The files
        // are made directly, so this test needs no write method.
        File dir = new File(app.getExternalFilesDir(null), "aisPreferece");
        File a = new File(dir, "a.txt");
        File b = new File(dir, "b.txt");
        assertTrue(a.createNewFile() && b.createNewFile());

        // The missing key in the same call is skipped and does not stop a from being removed.
        store.remove("a", "missing");
        assertFalse(a.exists());
        assertTrue(b.exists());
        store.clear();
        assertEquals(0, dir.list().length);
        // clear deletes the files but keeps the folder itself.
        assertTrue(dir.isDirectory());
    }

    @Test
    public void packageCheckClosesThisAppsActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraSc.cameraAllowed(activity);
        assertTrue(activity.isFinishing());
    }
}
