/*
 * Takes CropActivity through its full lifecycle under Robolectric, then drains the main looper so
 * posted work finishes before the window is drawn into a bitmap. typeActivity is set before the
 * build because it is a static, not an intent extra. The printed frame size and ratio count come
 * from the views after layout.
 */
package com.zenvonia.shape.baby.pic.editor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvonia.shape.baby.pic.editor.activity.BaseActivity;
import com.zenvonia.shape.baby.pic.editor.activity.CropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, not a test: does the host's part and no more. It opens CropActivity on the photo
 * file given by -Dimage, with typeActivity from -DtypeActivity, writes the
 * screen to target/crop-screen.png and prints what it shows.
 * mvn -B -q test -Dtest=CropScreenRunner -Dimage=PATH
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CropScreenRunner {
    @Test
    public void start() throws Exception {
        // Defaults to 0, the Edit path; a value that is not a number makes parseInt throw.
        BaseActivity.typeActivity = Integer.parseInt(System.getProperty("typeActivity", "0"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("imageuri", System.getProperty("image"));
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // The qualifiers give a 360x640 dp display at xhdpi, twice the dp size, so 720x1280
        // pixels; a zero width or height would make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/crop-screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        View frame = activity.findViewById(R.id.rl_cropresize);
        RecyclerView menu = activity.findViewById(R.id.BottomMenuRecycleView);
        // The sizes are in pixels, read after layout.
        System.out.println("image in the crop frame: " + frame.getWidth() + "x" + frame.getHeight()
                + "; crop ratios: " + menu.getAdapter().getItemCount() + "; screen: target/crop-screen.png");
    }
}
