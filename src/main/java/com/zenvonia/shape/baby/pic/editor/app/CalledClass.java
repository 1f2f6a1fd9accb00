/*
 * Shows the app's rate dialog, either gated by the RateMeDialogTimer rules or on demand. The
 * dialog is built with app colours, icon, share button and email feedback. Its rating listener
 * treats a fixed set of dismissal actions as not rated, setting SaveActivity.rate_type to -1 and
 * passing false to the timer's setOptOut. The Context passed in must be an Activity, because the
 * dialog is shown through its FragmentManager.
 */
package com.zenvonia.shape.baby.pic.editor.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.zenvonia.shape.baby.pic.editor.R;
import com.zenvonia.shape.baby.pic.editor.activity.SaveActivity;
import com.zenvonia.shape.baby.pic.editor.customlibs.rateme.DefaultOnRatingListener;
import com.zenvonia.shape.baby.pic.editor.customlibs.rateme.OnRatingListener;
import com.zenvonia.shape.baby.pic.editor.customlibs.rateme.RateMeDialog;
import com.zenvonia.shape.baby.pic.editor.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;
import java.util.List;

public class CalledClass {

    public static void RateUs(final Context context) {
        // Both thresholds go to shouldShowRateDialog; how days and uses are counted is decided
        // inside RateMeDialogTimer.
        int daysUntilPrompt = 3;
        int usesUntilPrompt = 6;

        if (RateMeDialogTimer.shouldShowRateDialog(context, daysUntilPrompt, usesUntilPrompt)) {
            // Once the timer reports a rating, the dialog stays hidden even when the thresholds
            // are met.
            if (!RateMeDialogTimer.wasRated(context)) {
                showCustomRateMeDialog(context);
            }
        }
    }

    /**
     * Shows the dialog at once, skipping both the thresholds and the rated check.
     */
    public static void showRateMe(final Context context) {
       showCustomRateMeDialog(context);
    }

    private static void showCustomRateMeDialog(final Context mContext) {
        RateMeDialog dialog = new RateMeDialog.Builder(
                mContext.getPackageName(), mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@app.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rating) {
                        Log.d("Rate",action.name());
                        // Actions are matched by their enum names as strings, so renaming a
                        // RatingAction constant would make it stop matching here without any
                        // compile error.
                        List<String>  notRatedActions = Arrays.asList(
                                "LOW_RATING_REFUSED_TO_GIVE_FEEDBACK",
                                "SHARED_APP","DISMISSED_WITH_BACK_OR_CLICK","DISMISSED_WITH_CROSS");
                        // Any action outside this list leaves rate_type and the opt-out setting
                        // untouched.
                        if (notRatedActions.contains(action.name())) {
                            SaveActivity.rate_type = -1;
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }
                    }

                    // Parcelable methods required by the listener type; the listener holds no
                    // fields, so nothing is written.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                })
                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .build();

        // The cast throws ClassCastException when mContext is not an Activity, for example an
        // application context.
        dialog.show(((Activity)mContext).getFragmentManager(), "custom-dialog");
    }
}
