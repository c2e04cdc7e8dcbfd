/*
 * Final step of the profile-photo upload chain. It receives the large copy's download URL and
 * writes both URLs to the database. It then updates the in-memory user, reloads the image through
 * GlideUsus, shows a toast, and restores the change-photo control.
 */
package app.comments;

import android.net.Uri;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.maga.R;

public class ProfilePhotoUploadListener implements OnSuccessListener {

    public final DownloadUrlListener parent;

    public ProfilePhotoUploadListener(DownloadUrlListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {

        // This Uri is the download URL of largePhotoRef. By contrast, parent.uri is the earlier
        // URL of photoRef.
        Uri profilePhotoUri = (Uri) result;

        // The Users record and the screen's user object both receive parent.uri, which keeps them
        // in step.
        Home.getRootReference().child("Users").child(parent.parent.uploadInfo.path).child("profilePhoto").setValue(parent.uri.toString());
        parent.parent.uploadInfo.profile.user.profilePhoto = parent.uri.toString();

        GlideUsus.execute(parent.parent.uploadInfo.profile, requestManager -> requestManager.load(profilePhotoUri)
                .placeholder(R.drawable.default_profile_pic).into(parent.parent.uploadInfo.profile.binding.avatarImage));

        // The large copy's URL goes under a separate BilderSkaliert path, in the child Gross.
        Home.getRootReference().child("BilderSkaliert").child(parent.parent.uploadInfo.path).child("profilePhoto").child("Gross").setValue(profilePhotoUri.toString());

        UtilActivity.showBottomToastNoImage(parent.parent.uploadInfo.profile, parent.parent.uploadInfo.profile.getString(R.string.ProfileImageUpdated));

        parent.parent.uploadInfo.profile.binding.changePhotoButton.setVisibility(View.VISIBLE);
        // Closes the processing dialog opened by UploadCompleteListener, after all UI updates are
        // done.
        parent.dialog.dismiss();
    }
}
