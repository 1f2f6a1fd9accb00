/*
 * Runs CropActivity end to end: it opens a real PNG or a content URI, may pick a ratio, and clicks
 * saveBtn. The crop is then read from BaseActivity's static and the next screen from the started
 * intent. The tests can see the package-private finalCropedImage because they share its package.
 */
package com.zenvonia.shape.baby.pic.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvonia.shape.baby.pic.editor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A 300x200 red PNG in the temp folder; the plain file path, not a URI, is passed as the
     * imageuri extra.
     */
    private String photo() throws Exception {
        File file = folder.newFile("photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private CropActivity open(String imageUri, int type) {
        // Set before building, since it is a static and not an extra.
        BaseActivity.typeActivity = type;
        Intent intent = new Intent(app, CropActivity.class).putExtra("imageuri", imageUri);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Runs whatever the screen posted during setup before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void save(CropActivity activity) {
        activity.findViewById(R.id.saveBtn).performClick();
        // Saving finishes the screen whether or not a crop was made.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void squareRatioIsCroppedAndShownOnTheEditScreen() throws Exception {
        CropActivity activity = open(photo(), 0);
        RecyclerView menu = activity.findViewById(R.id.BottomMenuRecycleView);
        assertEquals(12, menu.getAdapter().getItemCount());
        // Child 1 is the 1:1 ratio, id 2 in MenuLoad's list.
        menu.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getColor(R.color.black_50), ((ColorDrawable) menu.getChildAt(1).getBackground()).getColor());
        // Only the picked ratio is highlighted; the others stay white.
        assertEquals(app.getColor(R.color.white), ((ColorDrawable) menu.getChildAt(0).getBackground()).getColor());

        save(activity);
        Bitmap crop = BaseActivity.finalCropedImage;
        // A 1:1 crop has equal sides, even from a 300x200 source.
        assertEquals(crop.getWidth(), crop.getHeight());
        // getNextStartedActivity removes the intent it returns from the shadow's queue.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        ImageView shown = (ImageView) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0);
        // The same object: the Edit screen shows the stored Bitmap itself.
        assertSame(crop, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void typeOneOpensTheShapeScreenAlsoFromAContentUri() throws Exception {
        Uri uri = Uri.parse("content://photos.test/7");
        final String photo = photo();
        // The shadow resolver serves this URI from the file, so the screen has to read through the
        // ContentResolver rather than a path.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(photo);
            } catch (FileNotFoundException e) {
                // The supplier cannot throw checked exceptions, so the failure is rethrown
                // unchecked.
                throw new AssertionError(e);
            }
        });
        CropActivity activity = open(uri.toString(), 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        save(activity);
        assertEquals(ShapeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeOrSaveWithNoCropClosesTheScreen() {
        // Nothing is ever written at missing.png, so both screens open with nothing to crop.
        save(open(new File(folder.getRoot(), "missing.png").getPath(), 0));
        CropActivity activity = open(new File(folder.getRoot(), "missing.png").getPath(), 0);
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
        // Null shows that neither the save nor the close started another screen, since an unread
        // intent would still be in the queue.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
