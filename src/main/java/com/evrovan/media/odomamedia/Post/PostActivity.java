/*
 * Composes and publishes a post from a caption, a location and an optional photo or video.
 * Publishing runs as a chain. startPosting shows a progress dialog, checks the ban list and hands
 * over to SpamCheckListener. continuePosting then either saves a text post at once or uploads the
 * media first, and savePost writes the post and its index entries. The attach callback fills
 * mediaUri, isPicture and videoBytes, and continuePosting reads them. continuePosting also creates
 * newPost, which onPostSaved reads later. These methods are public and work from the activity's
 * fields, which the listener objects handed this activity can reach.
 */
package com.evrovan.media.odomamedia.Post;

import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsus;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsusCallbacks;
import com.evrovan.media.odomamedia.Utils.MyButtonObserver_Post;
import com.evrovan.media.odomamedia.Utils.firebase.InvertiereKey;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.maga.R;

import app.binding.PostComposeBinding;
import app.comments.post.ImageLoadTask;
import app.model.PhotoPost;
import app.post.upload.FinishActivityRunnable;
import app.post.upload.RecentPostsCompleteListener;
import app.post.upload.SpamCheckListener;
import app.post.upload.TextColorRunnable;
import app.post.upload.UploadErrorListener;
import app.post.upload.UploadFailureListener;
import app.post.upload.UploadProgressDialogListener;
import app.post.upload.UploadProgressMessageListener;
import app.post.upload.UploadStartListener;
import app.post.upload.UploadTaskStarter;

/**
 * Writes a new post: a caption, a location and a photo or video. Posting is refused while I am
 * blocked from posting (UserLimits/Blocked/<me>/Posting) and within 30 minutes of my last post.
 */
public class PostActivity extends AppCompatActivity {

    public PostComposeBinding binding;
    /**
     * Created only in startPosting, so it is null until the first publish attempt, and
     * hideProgress checks for that.
     */
    public DialogWarte progressDialog;
    /** The post being written; savePost completes and stores it. */
    public PhotoPost newPost;
    /**
     * Null means nothing was attached, and continuePosting then saves a text-only post.
     */
    public Uri mediaUri;
    /**
     * Picks the upload in continuePosting: true sends mediaUri with putFile, false sends
     * videoBytes with putBytes.
     */
    public boolean isPicture;
    /**
     * The bytes handed back by the picker; they are uploaded only when isPicture is false.
     */
    public byte[] videoBytes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PostComposeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String me = Home.getCurrentUserId();
        binding.nameText.setText(Home.username);
        // Reads Users/<me>/profilePhoto once; if it exists, its string value is what ImageLoadTask
        // loads into the avatar view, otherwise the avatar stays as laid out.
        Home.getRootReference().child("Users").child(me).child("profilePhoto").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) GlideUsus.execute(PostActivity.this, new ImageLoadTask(snapshot.getValue().toString(), binding.userAvatar, 1));
            }

            // A failed read leaves the avatar unchanged, and nothing else here depends on it.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        // MyButtonObserver_Post gets the publish button, this activity and the location input, so
        // typing in the caption drives the button.
        binding.bodyInput.addTextChangedListener(new MyButtonObserver_Post(binding.publishButton, this, binding.locationInput));
        binding.closeButton.setOnClickListener(v -> finish());
        // The picker gets the preview view and two true flags; only doAfterFinished acts, and the
        // choose and crop callbacks are empty.
        binding.attachButton.setOnClickListener(v -> ImageLoadingUsus.starte(this, binding.previewImage, new ImageLoadingUsusCallbacks() {
            @Override
            public void permissionDenied() {
                new DialogOneButton(PostActivity.this, "", getString(R.string.permission_expl), getString(R.string.ok_caps), null, false).createAndShow();
            }

            @Override
            public void doAfterFinished(Uri uri, boolean picture, byte[] imageInBytes) {
                // Keeps the picked media for continuePosting and enables publishing whatever the
                // caption holds.
                mediaUri = uri;
                isPicture = picture;
                videoBytes = imageInBytes;
                binding.publishButton.setEnabled(true);
                binding.publishButton.setBackgroundResource(R.drawable.blue_button_postbutton);
                runOnUiThread(new TextColorRunnable(PostActivity.this, getString(R.string.media_attached)));
            }

            @Override
            public void doWithImageUriAfterChoosingPhoto(Uri uri) {
            }

            @Override
            public void doWithImageUriAfterCroppingPhoto(Uri uri) {
            }
        }, true, true));
        binding.publishButton.setOnClickListener(v -> startPosting());
    }

    /** Checks the posting ban, then (SpamCheckListener) the 30-minute limit, then continuePosting. */
    public void startPosting() {
        // The dialog stays up through the checks and the upload; both early exits below close it
        // through hideProgress.
        progressDialog = new DialogWarte(this, getString(R.string.ProcessingWithDots));
        progressDialog.createAndShow();
        // meRef is UserEigenschaftenspeicher/<me>, the node where savePost writes
        // LastPostTimestamp, so the limit check reads the time of the last saved post.
        DatabaseReference meRef = Home.getRootReference().child("UserEigenschaftenspeicher").child(Home.getCurrentUserId());
        Home.getRootReference().child("UserLimits").child("Blocked").child(Home.getCurrentUserId()).child("Posting").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                boolean blocked = false;
                for (DataSnapshot block : snapshot.getChildren()) {
                    // A child keyed Permanently blocks outright; any other child holds a time in
                    // ms and blocks if it falls within the last 24 hours. Example: now 100,000,000
                    // gives a cutoff of 100,000,000 - 86,400,000 = 13,600,000, so 20,000,000
                    // blocks and 10,000,000 does not. No children means not blocked.
                    blocked |= block.getKey().equals("Permanently") || (Long) block.getValue() > System.currentTimeMillis() - 24 * 60 * 60 * 1000L;
                }
                if (blocked) {
                    hideProgress();
                    new DialogOneButton(PostActivity.this, getString(R.string.YouAreBanned), getString(R.string.posting_blocked_desc), getString(R.string.ok_caps), null, false).createAndShow();
                    return;
                }
                // Only an unblocked user gets here; SpamCheckListener receives this activity along
                // with the LastPostTimestamp value.
                meRef.child("LastPostTimestamp").addListenerForSingleValueEvent(new SpamCheckListener(PostActivity.this));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a failed read the dialog closes and nothing is posted.
                hideProgress();
                UtilActivity.showErrorToast(PostActivity.this);
            }
        });
    }

    /** Uploads the photo or video (then UploadStartListener / UploadTaskStarter save the post), or saves a text post at once. */
    public void continuePosting() {
        String me = Home.getCurrentUserId();
        // The id comes from a fresh push key under Photo, passed through
        // InvertiereKey.invertiereKey; the same id names both the database node and the storage
        // file.
        String photoId = InvertiereKey.invertiereKey(Home.getRootReference().child("Photo").push().getKey());
        // The caption goes through StringFormatStuff.prepareForPublish and the location is
        // trimmed. The negated local time gives later posts smaller values: a post at 2,000 ms
        // gets -2,000, one at 1,000 ms gets -1,000.
        newPost = new PhotoPost(photoId, StringFormatStuff.prepareForPublish(binding.bodyInput.getText().toString()),
                binding.locationInput.getText().toString().trim(), me, "", ServerValue.TIMESTAMP, 0, 0, 0, false, -System.currentTimeMillis(), "");
        if (mediaUri == null) {
            // A text post stores an empty url under imagePath, then adds the recent-posts entry
            // and closes the screen without waiting for any write to finish.
            savePost("imagePath", "", photoId, me, newPost);
            onPostSaved();
            runOnUiThread(new FinishActivityRunnable(this));
            return;
        }
        // Media goes to photos/users/<me>/posts/<photoId>; the success listeners get this ref, the
        // path key and the id.
        StorageReference ref = FirebaseStorage.getInstance().getReference().child("photos/users/" + me + "/posts/" + photoId);
        if (isPicture) {
            ref.putFile(mediaUri).addOnProgressListener(new UploadProgressDialogListener(this))
                    .addOnSuccessListener(new UploadStartListener(this, ref, "imagePath", photoId)).addOnFailureListener(new UploadErrorListener(this));
        } else {
            // Videos upload from the byte array rather than the uri, with their own progress,
            // success and failure listeners.
            ref.putBytes(videoBytes).addOnProgressListener(new UploadProgressMessageListener(this))
                    .addOnSuccessListener(new UploadTaskStarter(this, ref, "videoPath", photoId)).addOnFailureListener(new UploadFailureListener(this));
        }
    }

    /** Stores the post as Photo/<name> with the url under path ("imagePath" or "videoPath"), lists it in UserPostList/<uid> and counts it. */
    public void savePost(String path, String downloadUrl, String name, String uid, PhotoPost post) {
        // Id and user are set again here, so the name and uid passed in override whatever the post
        // already holds.
        post.setPhotoID(name);
        post.setUserID(uid);
        // Any path other than videoPath stores the url as the image path.
        if (path.equals("videoPath")) post.setVideoPath(downloadUrl);
        else post.setImagePath(downloadUrl);
        DatabaseReference root = Home.getRootReference();
        root.child("Photo").child(name).setValue(post);
        root.child("UserPostList").child(uid).child(name).setValue(true);
        // Server time, read on the next startPosting through meRef and SpamCheckListener.
        root.child("UserEigenschaftenspeicher").child(uid).child("LastPostTimestamp").setValue(ServerValue.TIMESTAMP);
        UserSearchProfileActivity.updateCount(root.child("Users").child(uid).child("postCount"), true);
        // Home stops nudging towards the post tab for today
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putLong("LAST_POST_TIMESTAMP", System.currentTimeMillis()).apply();
    }

    /** Puts the new post at the head of my recent posts (RecentPosts/<me>), which the feed reads. */
    public void onPostSaved() {
        // The time passed is the device clock when the Firestore read starts, not server time;
        // newPost must already be set by continuePosting.
        Home.getFirestoreCollection("RecentPosts").document(Home.getCurrentUserId()).get()
                .addOnCompleteListener(new RecentPostsCompleteListener(this, newPost, System.currentTimeMillis()));
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    public void hideProgress() {
        if (progressDialog != null) progressDialog.dismiss();
    }
}
