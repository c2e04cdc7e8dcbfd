/*
 * Checks once, against the version code published under LatestVersionCode in the database, whether
 * a newer build exists. If one does, it shows a dialog whose update button opens the store page
 * for this package. The answer arrives asynchronously in the listener, so the Activity passed in
 * must still be usable when it does.
 */
package com.evrovan.media.odomamedia.Utils.intern;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.maga.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class UpdateChecker {

    // compares the installed version code with the one published at LatestVersionCode;
    // offers the store page if newer, and says "up to date" only when the user asked (manual)
    public static void checkAll(Activity activity, boolean manual) {
        Home.getDatabaseRoot().child("LatestVersionCode").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                long installed;
                try {
                    // getPackageInfo can throw. In that case nothing is shown, not even for a
                    // manual check.
                    installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // The stored value is read through toString, so either a number or a numeric
                // string works. Example: remote 42 with installed 41 shows the dialog, while
                // remote 41 or 42 falls through to the manual-only toast.
                if (snapshot.exists() && Long.parseLong(snapshot.getValue().toString()) > installed) {
                    new DialogTwoButtons(activity, activity.getString(R.string.update_available), "",
                            activity.getString(R.string.cancel), activity.getString(R.string.update_now), null,
                            v -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName())))).createAndShow();
                } else if (manual) {
                    UtilActivity.showBottomToastNoImage(activity, activity.getString(R.string.app_up_to_date));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                if (manual) UtilActivity.showErrorToast(activity);
            }
        });
    }
}
