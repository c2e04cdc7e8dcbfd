/*
 * Rate-limits user actions by storing, per key, the time of the last permitted action in the
 * calling activity's private preferences and comparing the elapsed time with a threshold in
 * milliseconds. Callers check isActionAllowed before acting. On success it records the current
 * time, so a repeat call within the threshold returns false. setNewTimestampNow records a time
 * without any check. When an action is refused, showStandardYoureTooFast shows a dialog that
 * offers a premium button unless premiumPossibility is false.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.evrovan.media.odomamedia.ui.DialogOneButtonWithImage;
import com.evrovan.media.odomamedia.ui.DialogTwoButtonsWithImage;
import com.evrovan.media.odomamedia.ui.PremiumAlerts;
import com.evrovan.nnkphbs.maga.R;

public class TimeLimits {

    // for diff of two timestamps as threshold
    // to e.g. block actions later
    public static final long oneHour_InMillis = 1000 * 60 * 60;
    /**
     * Equals 86,400,000 ms; multiplying the long hour constant keeps the arithmetic in long.
     */
    public static final long oneDay_InMillis = oneHour_InMillis * 24;

    public static boolean isActionAllowed(Activity act, String keyGetTimestamp, long threshhold){
        // Defaults to recording the new timestamp, so the action passes at most once per threshold
        // window.
        return isActionAllowed(act, keyGetTimestamp, threshhold, true);
    }

    /**
     * @param act Activity (needed to get local preferences)
     * @param keyGetTimestamp used to get the old timestamp from local SharedPrefs
     * @param threshhold e.g. oneDay_InMillis  -->  If this time hasn't passed since last action -> false.
     * @param bTriggerNextActionAllowedTimestamp If false: action is only allowed while no timestamp is stored yet
     * @return boolean whether action is allowed (the new timestamp is stored if so)
     */
    public static boolean isActionAllowed(Activity act, String keyGetTimestamp, long threshhold, boolean bTriggerNextActionAllowedTimestamp){

        boolean bActionTrulyAllowed = false;

        // getPreferences is scoped to the activity, so the same key read from a different activity
        // sees a different stored value.
        SharedPreferences sharedPreferencesMetaData = act.getPreferences(Context.MODE_PRIVATE);
        // A missing key reads as 0, which the check below treats as never performed.
        long latestPollTimestamp = sharedPreferencesMetaData.getLong(keyGetTimestamp, 0);
        // Elapsed time must strictly exceed the threshold. With oneHour_InMillis and a stored time
        // 30 minutes ago, 1,800,000 is not greater than 3,600,000, so the result is false and
        // nothing is written. With the flag false, only the first call ever passes.
        if(latestPollTimestamp==0 ||
                ((System.currentTimeMillis() - latestPollTimestamp) > threshhold && bTriggerNextActionAllowedTimestamp)){
            SharedPreferences.Editor editor = sharedPreferencesMetaData.edit();
            editor.putLong(keyGetTimestamp, System.currentTimeMillis());
            // commit writes synchronously, so a check made right afterwards already sees the new
            // timestamp.
            editor.commit();
            // action can be performed
            bActionTrulyAllowed = true;
        }

        return bActionTrulyAllowed;
    }

    /**
     * Stamps the current time unconditionally, restarting the wait without asking whether the
     * action was allowed.
     */
    public static void setNewTimestampNow(Activity act, String keyGetTimestamp){
        SharedPreferences sharedPreferencesMetaData = act.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencesMetaData.edit();
        editor.putLong(keyGetTimestamp, System.currentTimeMillis());
        editor.commit();
    }


    public static void showStandardYoureTooFast(Context context, String actionName, String actionDuration, Activity activity){
        showStandardYoureTooFast(context, actionName, actionDuration, true, activity);
    }

    public static void showStandardYoureTooFast(Context context, String actionName, String actionDuration, boolean premiumPossibility, Activity activity){


        // Without the premium option the dialog has a single OK button that only closes it.
        if(!premiumPossibility){
            View.OnClickListener oclNo = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            };

            new DialogOneButtonWithImage(context,
                    actionName,
                    actionDuration,
                    context.getString(R.string.ok_caps),
                    oclNo,
                    context.getResources().getDrawable(R.drawable.emoji6)).createAndShow();
        }
        else{

            View.OnClickListener oclOkay = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            };
            View.OnClickListener oclGoPremium = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Go Premium?
                    PremiumAlerts.startGoPremiumMarketing(activity, activity);
                }
            };

            new DialogTwoButtonsWithImage(context,
                    actionName,
                    actionDuration,
                    context.getString(R.string.ok_caps), context.getString(R.string.GoPremium_),
                    oclOkay,
                    oclGoPremium,
                    context.getResources().getDrawable(R.drawable.emoji6),
                    false).createAndShow();
        }

    }

}
