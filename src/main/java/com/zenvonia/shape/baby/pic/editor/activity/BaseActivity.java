/*
 * Static fields carry state from one screen to the next, so they last as long as the process and
 * are shared by every instance.
 */
package com.zenvonia.shape.baby.pic.editor.activity;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Base of the app's screens: what the crop screen is opened for, and the crop it hands on.
 */
public class BaseActivity extends Activity {
    /**
     * Set by whoever opens the crop screen: 1 goes on to the Shape screen, any other value to the
     * Edit screen.
     */
    public static int typeActivity;
    /**
     * The last stored crop, null until something stores one; EditActivity and tests in this
     * package read it directly.
     */
    static Bitmap finalCropedImage;

    /**
     * Keeps the crop for the screen that opens next.
     */
    public void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }
}
