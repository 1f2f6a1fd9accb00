/*
 * Binds StickersMenuAdapter and stickerItemsAdapter to real views in a bare Activity and checks
 * taps, the highlight and the shown images. Images arrive asynchronously, so assertLoaded polls
 * for them, and row backgrounds are read as ColorDrawable colors from iv_bg.
 */
package com.zenvonia.shape.baby.pic.editor.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenvonia.shape.baby.pic.editor.Interface.stickersMenuItemClickListener;
import com.zenvonia.shape.baby.pic.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdaptersTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The thumbnails load on the image loader's own threads, then show on the main looper. */
    private void assertLoaded(ImageView image) throws InterruptedException {
        // Up to 200 rounds of 10 ms, about two seconds, idling the main looper each round so a
        // posted display can run.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    private int background(RecyclerView row, int position) {
        // Assumes the iv_bg background is a plain ColorDrawable; position is the child index,
        // which equals the adapter position while every row fits on screen.
        return ((ColorDrawable) row.getChildAt(position).findViewById(R.id.iv_bg).getBackground()).getColor();
    }

    @Test
    public void thumbnailRowReportsTheTapAndMovesTheHighlight() throws Exception {
        final List<Integer> taps = new ArrayList<>();
        RecyclerView row = new RecyclerView(activity);
        row.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        StickersMenuAdapter adapter = new StickersMenuAdapter(activity,
                Arrays.asList("circle.png", "square.png", "triangle.png"), new stickersMenuItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        taps.add(position);
                    }
                });
        row.setAdapter(adapter);
        activity.setContentView(row);
        // Layout and binding happen when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertLoaded(row.getChildAt(2).findViewById(R.id.iv_image));

        // The whole row is clickable and reports its adapter position.
        row.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(2), taps);
        int highlight = activity.getColor(R.color.Stickers_Background);
        assertEquals(highlight, background(row, 2));
        assertEquals(activity.getColor(R.color.white), background(row, 0));

        // setSel moves the highlight from code without calling the listener, as the single
        // recorded tap shows.
        adapter.setSel(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(highlight, background(row, 0));
        assertEquals(activity.getColor(R.color.white), background(row, 2));
        assertEquals(1, taps.size());
    }

    @Test
    public void stickerGridShowsTheNamedImagesTaggedWithTheirNames() throws Exception {
        new StickersMenuAdapter(activity, new ArrayList<String>(), null); // initialises the image loader
        GridView grid = new GridView(activity);
        stickerItemsAdapter adapter = new stickerItemsAdapter(activity);
        // The entries are bare file names under the folder given by setpath; the test expects each
        // image to be tagged with its bare name.
        adapter.setpath("shape_blur_thumb");
        adapter.addList(Arrays.asList("circle.png", "diamond.png", "square.png"));
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = grid.getChildAt(1).findViewById(R.id.ivSticker);
        assertEquals("diamond.png", image.getTag());
        assertLoaded(image);

        // addList replaces the list rather than appending to it, so only one child remains.
        adapter.addList(Arrays.asList("triangle.png"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getChildCount());
        assertEquals("triangle.png", grid.getChildAt(0).findViewById(R.id.ivSticker).getTag());
        adapter.clear();
        // clear empties the data, and the count drops at once without a layout pass.
        assertEquals(0, adapter.getCount());
    }
}
