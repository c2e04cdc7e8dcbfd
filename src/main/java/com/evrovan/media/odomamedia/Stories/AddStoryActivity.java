/*
 * Previews an image passed in the intent and, on send, stores it as a story. The send handler
 * chains three asynchronous steps: upload the file to Firebase Storage, fetch its download URL,
 * then write the story entry and the user's latest-story state. The push key of the new database
 * entry is made before the upload and reused as the storage file name, so both stores share one
 * id.
 */
package com.evrovan.media.odomamedia.Stories;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.maga.R;

import app.model.Story;
import app.model.StoryViewState;

/**
 * Shows the picked image ("ImageUri") and, on send, uploads it and stores it as a new story:
 * Story/<me>/<storyid> and Story_LastTimestamp/<me>.
 */
public class AddStoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to come before super.onCreate to apply to this activity's window.
        setTheme(R.style.storyActivityStyle);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_story);
        Uri imageUri = getIntent().getParcelableExtra("ImageUri");
        ((ImageView) findViewById(R.id.addStoryImage)).setImageURI(imageUri);

        findViewById(R.id.addStoryClose).setOnClickListener(v -> finish());
        View send = findViewById(R.id.addStorySend);
        send.setOnClickListener(v -> {
            // The button is disabled at once, so a second tap cannot start a second upload; the
            // failure listener enables it again.
            send.setEnabled(false);
            findViewById(R.id.addStoryProgress).setVisibility(View.VISIBLE);
            String me = Home.getCurrentUserId();
            // push only creates the key on the device; the entry itself is written after the
            // upload succeeds.
            DatabaseReference storyRef = Home.getRootReference().child("Story").child(me).push();
            StorageReference imageRef = FirebaseStorage.getInstance().getReference().child("Story").child(me).child(storyRef.getKey());
            imageRef.putFile(imageUri).addOnSuccessListener(s -> imageRef.getDownloadUrl().addOnSuccessListener(url -> {
                // Both writes use ServerValue.TIMESTAMP, so the server's clock sets the time.
                storyRef.setValue(new Story(storyRef.getKey(), url.toString(), me, ServerValue.TIMESTAMP, 0));
                Home.getRootReference().child("Story_LastTimestamp").child(me).setValue(new StoryViewState(storyRef.getKey(), ServerValue.TIMESTAMP));
                UtilActivity.showBottomToast(this, getString(R.string.Uploaded));
                finish();
            })).addOnFailureListener(e -> {
                send.setEnabled(true);
                findViewById(R.id.addStoryProgress).setVisibility(View.GONE);
                UtilActivity.showErrorToast(this);
            });
        });
    }
}
