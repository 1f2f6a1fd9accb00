/*
 * Runs CalledClass's rate-me flow against a bare Activity. showRateMe puts RateMeDialog under the
 * tag custom-dialog, and the stars are set from code. Each exit is checked for the intent it
 * starts, the opt-out flag and SaveActivity.rate_type. RateUs is checked for waiting on both the
 * days and the uses.
 */
package com.zenvonia.shape.baby.pic.editor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenvonia.shape.baby.pic.editor.R;
import com.zenvonia.shape.baby.pic.editor.activity.SaveActivity;
import com.zenvonia.shape.baby.pic.editor.customlibs.rateme.RateMeDialog;
import com.zenvonia.shape.baby.pic.editor.customlibs.rateme.RateMeDialogTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenvonia.shape.baby.pic.editor.customlibs.rateme") // its clock moves with the test's
public class CalledClassTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared for each test so assertClosedAndReset can tell -1 from untouched.
        SaveActivity.rate_type = 0;
    }

    private Dialog shown() {
        // Fragment transactions commit on the main looper, so the looper is idled first; a
        // dismissed dialog leaves no fragment under the tag.
        shadowOf(Looper.getMainLooper()).idle();
        RateMeDialog dialog = (RateMeDialog) activity.getFragmentManager().findFragmentByTag("custom-dialog");
        return dialog == null ? null : dialog.getDialog();
    }

    private Dialog showRateMe(float stars) {
        CalledClass.showRateMe(activity);
        // The stars are set from code after the dialog shows; setRating fires the change listener,
        // which reveals the rate button.
        Dialog dialog = shown();
        ((RatingBar) dialog.findViewById(R.id.rateme_stars)).setRating(stars);
        return dialog;
    }

    /**
     * The feedback question is the newest AlertDialog.
     */
    private void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertClosedAndReset(boolean reset) {
        assertNull(shown());
        // Expects -1 when the exit should reset the flag, and 0 when it should leave it alone.
        assertEquals(reset ? -1 : 0, SaveActivity.rate_type);
    }

    @Test
    public void showRateMeShowsTheDialogAndShareResetsTheFlags() {
        // Opted out beforehand, so the final wasRated check shows that sharing clears the flag.
        RateMeDialogTimer.setOptOut(activity, true);
        Dialog dialog = showRateMe(0);
        assertEquals(activity.getString(R.string.app_name), ((TextView) dialog.findViewById(R.id.rateme_app_name)).getText());
        assertEquals(activity.getColor(R.color.colorDark),
                ((ColorDrawable) dialog.findViewById(R.id.rateme_header).getBackground()).getColor());
        // The rate button is visible even with zero stars.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rateme_rate).getVisibility());

        dialog.findViewById(R.id.rateme_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with this app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));
        assertClosedAndReset(true);
        assertFalse(RateMeDialogTimer.wasRated(activity));
    }

    @Test
    public void rateUsWaitsForThreeDaysAndSixUsesAndNotOnceRated() {
        // Six uses on day zero: the three days have not passed, so there is no prompt.
        for (int i = 0; i < 6; i++) {
            CalledClass.RateUs(activity);
            assertNull(shown());
        }
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        // Even once the days and uses have built up, an opt-out still holds the prompt back.
        RateMeDialogTimer.setOptOut(activity, true);
        CalledClass.RateUs(activity);
        assertNull(shown());
        RateMeDialogTimer.setOptOut(activity, false);
        CalledClass.RateUs(activity);
        assertNotNull(shown());
    }

    @Test
    public void timerWaitsForTheUsesAfterTheDays() {
        // Traced with 3 days and 3 uses: the first call is day 0 with count 1, so false; after
        // three days the count is 2, still false; the next call makes the count 3, so true.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(activity, 3, 3));
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(activity, 3, 3));
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(activity, 3, 3));
    }

    @Test
    public void highRatingOpensTheStoreAndOptsOut() {
        // Four stars is the lowest rating that goes to the store; rate_type stays 0 on this path.
        showRateMe(4).findViewById(R.id.rateme_rate).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(RateMeDialogTimer.wasRated(activity));
        assertClosedAndReset(false);
    }

    @Test
    public void lowRatingAsksForFeedbackByMail() {
        // Two stars opens the feedback question; answering yes sends the mail intent and opts out.
        showRateMe(2).findViewById(R.id.rateme_rate).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("mailto:feedback@app.example", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(RateMeDialogTimer.wasRated(activity));
        assertClosedAndReset(false);

        // Opted out first so the refusal can be seen clearing the flag; refusing starts nothing
        // and sets rate_type to -1.
        RateMeDialogTimer.setOptOut(activity, true);
        showRateMe(3).findViewById(R.id.rateme_rate).performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(RateMeDialogTimer.wasRated(activity));
        assertClosedAndReset(true);
    }

    @Test
    public void crossAndBackDismiss() {
        showRateMe(5).findViewById(R.id.rateme_close).performClick();
        assertClosedAndReset(true);
        // Set back to 0 so the back-button exit is checked on its own.
        SaveActivity.rate_type = 0;
        // Dialog.onBackPressed cancels the dialog, which reaches RateMeDialog.onCancel rather than
        // end.
        showRateMe(5).onBackPressed();
        assertClosedAndReset(true);
        // Neither dismissal starts another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
