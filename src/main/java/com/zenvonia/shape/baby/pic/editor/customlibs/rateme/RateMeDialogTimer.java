/*
 * Keeps a start time, a use count and an opt-out flag in the private "rateme" preferences.
 * RateMeDialog sets the opt-out that wasRated reads.
 */
package com.zenvonia.shape.baby.pic.editor.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * When to prompt, kept in SharedPreferences: the first call to shouldShowRateDialog is the start,
 * and every call counts as one use.
 */
public class RateMeDialogTimer {
    private static final String START = "start";
    private static final String USES = "uses";
    private static final String OPT_OUT = "opt_out";

    public static boolean shouldShowRateDialog(Context context, int days, int uses) {
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        // A missing start defaults to now and is written back, so the first call fixes the start
        // and later calls keep it.
        long start = prefs.getLong(START, now);
        int count = prefs.getInt(USES, 0) + 1;
        prefs.edit().putLong(START, start).putInt(USES, count).apply();
        // Both conditions must hold. With days 0 and uses 1, the first call prompts. With days 3
        // and uses 3, calls on day 0, day 0 and day 3 return true on the third.
        return now - start >= TimeUnit.DAYS.toMillis(days) && count >= uses;
    }

    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(OPT_OUT, false);
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(OPT_OUT, optOut).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rateme", Context.MODE_PRIVATE);
    }
}
