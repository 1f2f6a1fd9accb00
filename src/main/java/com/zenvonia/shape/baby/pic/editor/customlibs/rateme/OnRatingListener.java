/*
 * RateMeDialog reads the listener back with getParcelable, so every implementation must write
 * itself to a Parcel and restore itself from one.
 */
package com.zenvonia.shape.baby.pic.editor.customlibs.rateme;

import android.os.Parcelable;

/**
 * Told once how the rate-me dialog ended. It travels in the dialog's arguments.
 */
public interface OnRatingListener extends Parcelable {
    /**
     * rating is the star value at the moment the dialog ended.
     */
    void onRating(RatingAction action, float rating);

    enum RatingAction {
        HIGH_RATING_WENT_TO_STORE,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_BACK_OR_CLICK,
        DISMISSED_WITH_CROSS
    }
}
