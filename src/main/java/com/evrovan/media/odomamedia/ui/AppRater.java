/*
 * Decides on each app start whether to ask for a rating, keeping its counters in the "apprater"
 * preferences. app_launched counts launches and stores the first-launch time, and calls
 * showRateDialog once both thresholds pass. showRateDialog resets both counters before showing the
 * dialog. The refuse button sets dontshowagain, which ends all later counting; the rate button
 * only opens the store page, so the cycle starts over.
 */
package com.evrovan.media.odomamedia.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.evrovan.nnkphbs.maga.R;

public class AppRater {
    private final static int DAYS_UNTIL_PROMPT = 5;
    private final static int LAUNCHES_UNTIL_PROMPT = 7;

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater", 0);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means nothing was stored yet, so this start becomes the reference time.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // Both limits must hold. 5 days is 5*24*60*60*1000 = 432,000,000 ms, which is still
            // within int range, so a seventh start on day 2 shows nothing.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(context, editor);
            }
        }

        editor.commit();
    }

    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        // Resetting before showing means that unless the refuse button stores dontshowagain, the
        // prompt returns after another 7 launches and 5 days.
        editor.putLong("date_firstlaunch", Long.valueOf(System.currentTimeMillis()));
        editor.putLong("launch_count", 0);
        editor.commit();


        View.OnClickListener ja = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                context.startActivity(rate);
            }
        };

        View.OnClickListener nein = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
            }
        };

        //Standarddialog
        DialogTwoButtonsWithImage omd = new DialogTwoButtonsWithImage(context, "",
            context.getString(R.string.rating_desc),
            context.getString(R.string.no_thanks),
            context.getString(R.string.rate_now),
            nein,
            ja,
            context.getResources().getDrawable(R.drawable.ic_thumbs_up_emoji)
        );
        omd.createAndShow();


    }
}
