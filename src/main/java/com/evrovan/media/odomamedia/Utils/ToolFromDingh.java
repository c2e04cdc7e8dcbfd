package com.evrovan.media.odomamedia.Utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class ToolFromDingh {

    /** A short, clear buzz, e.g. on a long press. */
    public static void vibrate(Context context) {
        vibriere(context, 40, 255);
    }

    /** A short, weak tick when something has finished loading. */
    public static void vibrateSoft_Loading(Context context) {
        vibriere(context, 15, 60);
    }

    private static void vibriere(Context context, long millis, int amplitude) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, amplitude));
        } else {
            vibrator.vibrate(millis);
        }
    }
}
