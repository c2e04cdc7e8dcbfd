/*
 * Loads the post at Photo/<postIdToEdit> once and fills the caption and location inputs. Only then
 * does it wire the save button, so nothing can be saved before the current values are shown.
 * Saving writes caption, location and wasEdited as three separate child writes and closes the
 * screen without waiting for them.
 */
package com.evrovan.media.odomamedia.Profile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.nnkphbs.maga.R;

import app.binding.ComposeBinding;
import app.model.PhotoPost;

/** Edits the caption and location of the post postIdToEdit; a saved post is marked as edited. */
public class EditPost extends AppCompatActivity {

    /**
     * Must be set before the screen starts, because onCreate builds the database path from it.
     */
    public static String postIdToEdit;
    public ComposeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ComposeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DatabaseReference postRef = Home.getRootReference().child("Photo").child(postIdToEdit);
        postRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                PhotoPost post = snapshot.getValue(PhotoPost.class);
                // No data at the path gives a null post: an error toast is shown and the screen
                // closes.
                if (post == null) {
                    UtilActivity.showErrorToast(EditPost.this);
                    finish();
                    return;
                }
                binding.bodyInput.setText(post.getCaption());
                binding.locationInput.setText(post.getLocation());
                binding.loadingProgress.setVisibility(View.GONE);
                binding.saveButton.setOnClickListener(v -> {
                    // The caption gets the same prepareForPublish step as a new post, and the
                    // location the same trim.
                    postRef.child("caption").setValue(StringFormatStuff.prepareForPublish(binding.bodyInput.getText().toString()));
                    postRef.child("location").setValue(binding.locationInput.getText().toString().trim());
                    postRef.child("wasEdited").setValue(true);
                    UtilActivity.showBottomToastNoImage(EditPost.this, getString(R.string.saved));
                    finish();
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // The screen stays open with the progress view showing and no save handler
                // attached.
                UtilActivity.showErrorToast(EditPost.this);
            }
        });
    }
}
