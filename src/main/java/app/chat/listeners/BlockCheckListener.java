/*
 * Last step of the image-send chain that starts with UploadSuccessListener. It receives the
 * blocked-user lookup that DownloadUrlListener started. If no entry exists, it stores the download
 * URL on the activity and sends the message text. If an entry exists, it shows a "you are blocked"
 * toast instead.
 */
package app.chat.listeners;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.maga.R;

public class BlockCheckListener implements ValueEventListener {

    public final DownloadUrlListener parent;
    public final Uri uri;
    public final String message;

    public BlockCheckListener(DownloadUrlListener parent, Uri uri, String message) {
        this.parent = parent;
        this.uri = uri;
        this.message = message;
    }

    @Override
    public void onDataChange(@NonNull final DataSnapshot dataSnapshot) {
        // The lookup path is BlockedUsers/<partner>/<current user>, so an absent node means the
        // partner has not blocked the sender.
        if (!dataSnapshot.exists()) {
            parent.upload.activity.imageUrl = String.valueOf(uri);
            try {
                MessageActivity.sendMessage(parent.upload.activity, message);
                // The input is cleared only after sendMessage returns; if it throws, the text
                // stays, the error is logged and an error toast is shown.
                MessageActivity.messageInput.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("DraugasD", "FEHLER BEI NACHRICHTSENDEN: " + e.getMessage());
                UtilActivity.showErrorToast(parent.upload.activity);
            }
        }
        else {
            //current user is blocked
            UtilActivity.showBottomToastNoImage(parent.upload.activity, parent.upload.activity.getString(R.string.you_are_blocked));
        }
    }

    /**
     * A cancelled read sends nothing and shows nothing.
     */
    @Override public void onCancelled(@NonNull DatabaseError databaseError) {  }
}
