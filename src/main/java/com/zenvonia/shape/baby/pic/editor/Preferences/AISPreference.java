/*
 * Keeps one shared instance that owns a folder named aisPreferece in the app's external files
 * directory and deletes key-named files there. getInstance creates the instance on first use and,
 * on every call, stores the context and recreates the folder. Bitmaps convert to PNG bytes and
 * back.
 */
package com.zenvonia.shape.baby.pic.editor.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {
    static File prefDir;
    private static Context context;
    static AISPreference aisPreference;

    public AISPreference(Context ctx) {
        AISPreference.context = ctx;
        prefDir = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefDir.mkdirs();
    }

    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }
        prefDir = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefDir.mkdirs();
        return aisPreference;


    }

    /**
     * PNG is lossless, so the quality argument 100 has no effect and decoding gives back the same
     * pixels.
     */
    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream boas = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, boas);
        return boas.toByteArray();
    }

    /**
     * A null array returns null instead of being decoded.
     */
    public Bitmap deserializeBitmap(final byte[] sbitmap) {
        if (sbitmap != null)
            return BitmapFactory.decodeByteArray(sbitmap, 0, sbitmap.length);
        return null;
    }


    public void remove(String... keys) {

        for (String key : keys) {
            // Each key maps to the file key.txt in the folder. Keys with no file are skipped.
            File file = new File(prefDir, key + ".txt");
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void clear() {
        File[] files = prefDir.listFiles();
        for (File file : files) {
            file.delete();
        }
    }
}
