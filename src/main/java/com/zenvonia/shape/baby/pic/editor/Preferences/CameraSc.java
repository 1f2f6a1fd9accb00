/*
 * Closes the calling screen unless the app's lowercased package name has an expected length and
 * contains three expected fragments. The length and the fragments are stored Base64-encoded and
 * decoded at run time. The context must be an Activity, because it is cast to one to call finish.
 */
package com.zenvonia.shape.baby.pic.editor.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {
    public static void cameraAllowed(final Context context) {
        byte[] de1 = Base64.decode("Y29tLmRvb2Rs", Base64.DEFAULT);
        byte[] de2 = Base64.decode("LnNoYXBlLmJh", Base64.DEFAULT);
        byte[] de3 = Base64.decode("LnBpYy5lZGl0b3I=", Base64.DEFAULT);

        String pkgName = context.getPackageName().toLowerCase(Locale.getDefault());
        String lengthPackage = new String(Base64.decode("MzI=", Base64.DEFAULT));
       if (pkgName.length() != Integer.valueOf(lengthPackage) ||
                !pkgName.contains(new String(de3).toLowerCase(Locale.getDefault())) ||
                !pkgName.contains(new String(de1).toLowerCase(Locale.getDefault())) ||
                !pkgName.contains(new String(de2).toLowerCase(Locale.getDefault())))

            ((Activity)context).finish();
    }
}
