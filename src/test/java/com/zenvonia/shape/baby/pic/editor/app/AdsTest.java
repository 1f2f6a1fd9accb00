/*
 * With no interstitial loaded, each Ads entry point must act at once. The Class and Intent forms
 * start their screen, the bare and self forms start nothing, and the Activity form finishes that
 * activity.
 */
package com.zenvonia.shape.baby.pic.editor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zenvonia.shape.baby.pic.editor.activity.EditActivity;
import com.zenvonia.shape.baby.pic.editor.activity.ShapeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void withNoAdLoadedEachVariantFollowsUpAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Started from an Activity: a Class alone carries no FLAG_ACTIVITY_NEW_TASK.
        Ads ads = new Ads(activity);

        // Read from the application's shadow, which also records starts made from the activity.
        ads.showInterstitial(EditActivity.class);
        assertEquals(EditActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // NEW_TASK lets this intent start from any context; only its component is compared.
        Intent intent = new Intent(app, ShapeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ads.showInterstitial(intent);
        assertEquals(intent.getComponent(), shadowOf(app).getNextStartedActivity().getComponent());

        ads.showInterstitial();
        ads.selfInterstitial(intent);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Nothing so far has finished the activity.
        assertFalse(activity.isFinishing());
        ads.showInterstitial(activity);
        assertTrue(activity.isFinishing());
    }
}
