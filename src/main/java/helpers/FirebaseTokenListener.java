package helpers;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Home;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

/** Stores the refreshed installation token under Tokens/<me>, where the push senders look it up. */
public class FirebaseTokenListener implements OnCompleteListener<InstallationTokenResult> {

    public FirebaseTokenListener(Home home) {
    }

    @Override
    public void onComplete(@NonNull Task<InstallationTokenResult> task) {
        if (task.isSuccessful()) {
            Home.getRootReference().child("Tokens").child(Home.getCurrentUserId()).setValue(task.getResult().getToken());
        }
    }
}
