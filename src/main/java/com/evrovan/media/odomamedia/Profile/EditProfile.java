/*
 * Loads a user's profile texts into seven inputs, writes them back on save, and uploads a
 * replacement profile photo. The user comes from the Userid extra, or else the signed-in user.
 * Both the database node Users/<id> and the storage path depend on that id. KEYS, the getter
 * values and inputs() are parallel arrays matched by index.
 */
package com.evrovan.media.odomamedia.Profile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsus;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsusCallbacks;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.maga.R;

import java.io.ByteArrayOutputStream;

import app.binding.EditProfileBinding;
import app.comments.GlideRequestAction;
import app.comments.UploadTaskListener;
import app.model.User;

/** Edits a profile (mine, or "Userid" for admins): texts and links, and a new profile photo. */
public class EditProfile extends AppCompatActivity {

    /** Database keys of the texts, in the order of inputs(). */
    public static final String[] KEYS = {"fullName", "discription", "website", "instaUsername", "tiktokUsername", "twitterUsername", "ytLink"};

    public EditProfileBinding binding;
    /**
     * Filled from the snapshot, or a blank User when Users/<id> does not exist yet.
     */
    public User user;
    public String userId;
    /**
     * photoRef is the upload target used by uploadPhoto.
     */
    public StorageReference storageRef, photoRef, largePhotoRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        userId = getIntent().getStringExtra("Userid");
        // Without a Userid extra, the screen edits the current user's own profile.
        if (userId == null) userId = Home.getCurrentUserId();
        storageRef = FirebaseStorage.getInstance().getReference();
        photoRef = storageRef.child("photos/users/" + userId + "/profilephoto/skalierung_klein");
        DatabaseReference userRef = Home.getRootReference().child("Users").child(userId);

        userRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                user = snapshot.exists() ? snapshot.getValue(User.class) : new User();
                // Index i pairs values[i] with KEYS[i] and inputs()[i]. For example, index 1 is
                // getBio, key discription and bioInput, so reordering one array alone would write
                // a field under the wrong key.
                String[] values = {user.getFullName(), user.getBio(), user.getWebsite(), user.getInstaUsername(), user.getTiktokUsername(), user.getTwitterUsername(), user.getYoutubeLink()};
                for (int i = 0; i < KEYS.length; i++) inputs()[i].setText(values[i]);
                GlideUsus.execute(EditProfile.this, new GlideRequestAction(EditProfile.this, 0));
                // The progress view hides only after a successful read; on cancel it stays
                // visible.
                binding.loadingProgress.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                UtilActivity.showErrorToast(EditProfile.this);
            }
        });

        binding.backButton.setOnClickListener(v -> finish());
        binding.saveButton.setOnClickListener(v -> {
            // Each text is trimmed and written under its key as a separate write, and the screen
            // closes without waiting for them.
            for (int i = 0; i < KEYS.length; i++) userRef.child(KEYS[i]).setValue(inputs()[i].getText().toString().trim());
            UtilActivity.showBottomToastNoImage(this, getString(R.string.saved));
            finish();
        });
        // One listener serves both the avatar and the change button. The picker gets no preview
        // view and two false flags, and only doAfterFinished acts.
        View.OnClickListener changePhoto = v -> ImageLoadingUsus.starte(this, null, new ImageLoadingUsusCallbacks() {
            @Override
            public void permissionDenied() {
                new DialogOneButton(EditProfile.this, "", getString(R.string.permission_expl), getString(R.string.ok_caps), null, false).createAndShow();
            }

            @Override
            public void doAfterFinished(Uri uri, boolean isPicture, byte[] imageInBytes) {
                uploadPhoto(uri);
            }

            @Override
            public void doWithImageUriAfterChoosingPhoto(Uri uri) {
            }

            @Override
            public void doWithImageUriAfterCroppingPhoto(Uri uri) {
            }
        }, false, false);
        binding.avatarImage.setOnClickListener(changePhoto);
        binding.changePhotoButton.setOnClickListener(changePhoto);
    }

    /**
     * Builds a new array on each call, in the same order as KEYS.
     */
    public EditText[] inputs() {
        return new EditText[]{binding.nameInput, binding.bioInput, binding.websiteInput, binding.instaInput, binding.tiktokInput, binding.twitterInput, binding.youtubeInput};
    }

    /** Uploads the cropped photo as JPEG; UploadTaskListener then stores it small and large and shows it. */
    public void uploadPhoto(Uri uri) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // decodeStream returns null for data it cannot decode, which fails here and lands in
            // the catch; the image is re-encoded as JPEG at quality 90.
            BitmapFactory.decodeStream(getContentResolver().openInputStream(uri)).compress(Bitmap.CompressFormat.JPEG, 90, out);
            byte[] data = out.toByteArray();
            // The change button hides before the upload starts, and the wait dialog goes to
            // UploadTaskListener with the user id and the bytes.
            binding.changePhotoButton.setVisibility(View.GONE);
            DialogWarte dialog = new DialogWarte(this, getString(R.string.Uploaded));
            dialog.createAndShow();
            photoRef.putBytes(data).addOnSuccessListener(new UploadTaskListener(this, dialog, userId, data));
        } catch (Exception e) {
            // Any exception from opening, decoding or compressing the image ends here with an
            // error toast, before the button hides or the upload begins.
            e.printStackTrace();
            UtilActivity.showErrorToast(this);
        }
    }
}
