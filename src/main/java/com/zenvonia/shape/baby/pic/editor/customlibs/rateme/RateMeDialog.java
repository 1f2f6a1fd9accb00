/*
 * Builds a plain Dialog from the arguments Bundle that Builder fills, since a fragment's arguments
 * are kept with its state. Changing the stars reveals the rate button. rate sends four or more
 * stars to the store page and lower ratings through a feedback question. Share, the cross and both
 * rate outcomes go through end, which dismisses and then reports. Back and outside taps arrive
 * through onCancel instead, which dismiss does not trigger, so no exit reports twice.
 */
package com.zenvonia.shape.baby.pic.editor.customlibs.rateme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenvonia.shape.baby.pic.editor.R;
import com.zenvonia.shape.baby.pic.editor.customlibs.rateme.OnRatingListener.RatingAction;

/**
 * Asks for a rating: a header with the app's icon, name and a close cross, a line of text over
 * five stars, a Share button when asked for, and the rate button. Every way out ends the dialog
 * and tells the listener once.
 */
public class RateMeDialog extends DialogFragment {
    /**
     * Kept from onCreateDialog because the click handlers, end and onCancel read it later.
     */
    private Bundle args;
    /**
     * Read by end and onCancel to report the final stars.
     */
    private RatingBar ratingBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        args = getArguments();
        final Activity activity = getActivity();
        View view = activity.getLayoutInflater().inflate(R.layout.rateme_dialog, null);
        // Bundle getters return 0 or false for keys the Builder never set, so a color that was
        // never set comes out transparent.
        view.findViewById(R.id.rateme_header).setBackgroundColor(args.getInt("headerColor"));
        ((ImageView) view.findViewById(R.id.rateme_icon)).setImageResource(args.getInt("icon"));
        ((TextView) view.findViewById(R.id.rateme_app_name)).setText(args.getString("appName"));
        view.findViewById(R.id.rateme_body).setBackgroundColor(args.getInt("bodyColor"));
        ((TextView) view.findViewById(R.id.rateme_text)).setTextColor(args.getInt("bodyTextColor"));
        ratingBar = view.findViewById(R.id.rateme_stars);

        final View rate = view.findViewById(R.id.rateme_rate);
        // Order matters: a StateListDrawable uses the first state set that matches, and the empty
        // set matches every state, so the pressed state must be added first.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(args.getInt("ratePressedColor")));
        background.addState(new int[0], new ColorDrawable(args.getInt("headerColor")));
        rate.setBackground(background);
        // When showOK is false, the button stays hidden until the stars change.
        rate.setVisibility(args.getBoolean("showOK") ? View.VISIBLE : View.GONE);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                rate.setVisibility(View.VISIBLE);
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate(activity);
            }
        });

        View share = view.findViewById(R.id.rateme_share);
        share.setVisibility(args.getBoolean("showShare") ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fragment's own startActivity; the shared text is the store link for
                // appPackageName.
                startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + args.getString("appPackageName")));
                // Sharing ends the dialog without touching the opt-out flag, unlike the store and
                // feedback paths.
                end(RatingAction.SHARED_APP);
            }
        });
        view.findViewById(R.id.rateme_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end(RatingAction.DISMISSED_WITH_CROSS);
            }
        });

        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, because a window rejects feature requests once its
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Four or five stars open the store page; fewer ask for feedback by mail, and the dialog
     * stays until that is answered.
     */
    private void rate(final Activity activity) {
        // The threshold is inclusive: 4.0 and 5.0 go to the store, and 3.0 falls through to the
        // feedback question.
        if (ratingBar.getRating() >= 4) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + args.getString("appPackageName"))));
            // After the opt-out, RateMeDialogTimer.wasRated reports true.
            RateMeDialogTimer.setOptOut(activity, true);
            end(RatingAction.HIGH_RATING_WENT_TO_STORE);
            return;
        }
        // The rate dialog stays open under this question. Cancelling the question with back runs
        // neither button, so the rate dialog stays and nothing is reported.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.rateme_feedback)
                .setPositiveButton(R.string.rateme_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_SENDTO,
                                Uri.parse("mailto:" + args.getString("feedbackEmail"))));
                        // Only giving feedback opts out; refusing leaves the flag as it was.
                        RateMeDialogTimer.setOptOut(activity, true);
                        end(RatingAction.LOW_RATING_GAVE_FEEDBACK);
                    }
                })
                .setNegativeButton(R.string.rateme_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        end(RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
                    }
                })
                .show();
    }

    private void end(RatingAction action) {
        // dismiss does not call onCancel, so this path and onCancel never both report; the stars
        // are still read from the same bar after dismissing.
        dismiss();
        listener().onRating(action, ratingBar.getRating());
    }

    /**
     * Back or a tap outside the dialog.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        listener().onRating(RatingAction.DISMISSED_WITH_BACK_OR_CLICK, ratingBar.getRating());
    }

    /**
     * Fetched from the arguments each time it is needed. Every exit calls onRating on it, so
     * setOnRatingListener must be called before build.
     */
    private OnRatingListener listener() {
        return args.getParcelable("listener");
    }

    /**
     * Each setter stores one key in the Bundle and returns this for chaining; build attaches the
     * Bundle as the fragment's arguments.
     */
    public static class Builder {
        private final Bundle args = new Bundle();

        /**
         * appPackageName feeds both the store link and the shared text; appName becomes the header
         * title.
         */
        public Builder(String appPackageName, String appName) {
            args.putString("appPackageName", appPackageName);
            args.putString("appName", appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt("headerColor", color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt("bodyColor", color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt("bodyTextColor", color);
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString("feedbackEmail", email);
            return this;
        }

        public Builder showAppIcon(int icon) {
            args.putInt("icon", icon);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean("showShare", show);
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean("showOK", show);
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable("listener", listener);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt("ratePressedColor", color);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
