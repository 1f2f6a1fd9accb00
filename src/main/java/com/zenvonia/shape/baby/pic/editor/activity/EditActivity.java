/*
 * Shows the shared crop in an ImageView built in code, with no layout resource.
 */
package com.zenvonia.shape.baby.pic.editor.activity;

import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the crop that the crop screen handed on.
 */
public class EditActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        // The static is read once, in onCreate, so a crop stored later shows only when the screen
        // is created again.
        imageView.setImageBitmap(finalCropedImage);
        setContentView(imageView);
    }
}
