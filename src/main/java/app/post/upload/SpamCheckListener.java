/*
 * Decides whether a new post may go ahead by reading the time of the user's previous post from a
 * Firebase Realtime Database snapshot. If that time is under 30 minutes ago, the progress
 * indicator is hidden and a one-button spam dialog is shown. Otherwise, or when no earlier time is
 * stored, control passes to the activity's continuePosting. A cancelled read hides the progress
 * and shows an error toast.
 */
package app.post.upload;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.maga.R;

public class SpamCheckListener implements ValueEventListener {
    public final PostActivity activity;

    public SpamCheckListener(PostActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        Log.v("DraugasD", "spBB: 1");
        if (snapshot.exists()) {
            Log.v("DraugasD", "spBB: 2");
            // The stored value is cast straight to a long, so the node must hold a whole-number
            // time in milliseconds.
            long previousEventTime = (long) snapshot.getValue();
            long now = System.currentTimeMillis();
            // Example: a previous post at 1,000,000 ms and now at 2,000,000 ms gives 1,000,000 ms,
            // under the 1,800,000 ms limit, so the post counts as spam.
            long timePassed = now - previousEventTime;
            // less than 30 minutes since the last post counts as spam
            if (timePassed < 1800000L) {
                Log.v("DraugasD", "spBB: 3");
                activity.hideProgress();
                DialogOneButton dialog = new DialogOneButton(activity, activity.getString(R.string.SpamDetected), activity.getString(R.string.SpamDetected_Desc_Post), activity.getString(R.string.ok_caps), null, false);
                dialog.createAndShow();
                // Returning here skips continuePosting, so this post goes no further.
                return;
            }
        }

        activity.continuePosting();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        activity.hideProgress();
        UtilActivity.showErrorToast(activity);
    }
}
