/*
 * Sets up the signed-in user's own entry in the stories list once their last story timestamp
 * arrives from Firebase. A timestamp within the past 24 hours marks the entry as having a story:
 * it shows the your_story label, and a tap opens a dialog offering to view or add a story.
 * Otherwise the entry shows the add_story label with the plus icon, and a tap goes straight to
 * image picking. A picked image's Uri is stored on the adapter and passed to AddStoryActivity.
 */
package app.story;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Stories.AddStoryActivity;
import com.evrovan.media.odomamedia.Stories.StoryActivity;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsus;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsusCallbacks;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogTwoButtonsUntereinander;
import com.evrovan.nnkphbs.maga.R;

import app.model.StoryViewState;

public class StoryTimestampListener implements ValueEventListener {

    public final StoriesAdapter adapter;
    public final StoriesAdapter.StoryViewHolder holder;
    public final String userId;

    public StoryTimestampListener(StoriesAdapter adapter,
                                  StoriesAdapter.StoryViewHolder holder,
                                  String userId) {
        this.adapter = adapter;
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshotTimestampLast) {
        // Stays false when the node is missing, so a user who never posted gets the add-story
        // look.
        boolean seen = false;
        if (snapshotTimestampLast.exists()) {
            StoryViewState lastStoryUpdate = snapshotTimestampLast.getValue(StoryViewState.class);
            // 1000 * 60 * 60 * 24 is 86,400,000 ms (one day), which fits in an int. Example: with
            // now at 90,000,000 the cutoff is 3,600,000, so a last story at 5,000,000 counts as
            // recent.
            long lastStoryTimestamp = (Long) lastStoryUpdate.getLastTimestamp();
            //Story is seen if: user has a story from the last 24 hours.
            if (lastStoryTimestamp >= (System.currentTimeMillis() - 1000 * 60 * 60 * 24))
                seen = true;
        }

        // Built once and used both as the direct click action and as the add button in the dialog
        // below.
        View.OnClickListener addStoryClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each picking callback stores its Uri on the adapter, so the last one reported
                // wins. doAfterFinished then launches AddStoryActivity with it under the ImageUri
                // key.
                ImageLoadingUsusCallbacks imageLoadingUsusCallbacks = new ImageLoadingUsusCallbacks() {
                    @Override
                    public void doWithImageUriAfterChoosingPhoto(Uri uri) {
                        adapter.imageUri = uri;
                    }

                    @Override
                    public void doWithImageUriAfterCroppingPhoto(Uri uri) {
                        adapter.imageUri = uri;
                    }

                    @Override
                    public void doAfterFinished(Uri imageUri, boolean anyPhoto, byte[] imageByte) {
                        adapter.imageUri = imageUri;
                        Intent addStoryIntent = new Intent(adapter.context, AddStoryActivity.class);
                        addStoryIntent.putExtra("ImageUri", adapter.imageUri);
                        adapter.context.startActivity(addStoryIntent);
                    }

                    @Override
                    public void permissionDenied() {
                        // When permission is denied, a single-button explanation dialog is shown
                        // and no picking happens.
                        new DialogOneButton(adapter.context, "", adapter.context.getString(R.string.permission_expl), adapter.context.getString(R.string.ok_caps), null, false).createAndShow();
                    }
                };

                ImageLoadingUsus.starte(adapter.activity, null, imageLoadingUsusCallbacks, true, 9, 16, false, false);

            }

        };

        // No recent story: photo is shown and photoUnseen hidden, the reverse of the branch below.
        if (seen == false) {
            //not seen

            holder.photo.setVisibility(View.VISIBLE);
            holder.photoUnseen.setVisibility(View.GONE);

            holder.addStoryText.setTextColor(ContextCompat.getColor(adapter.context, R.color.textcolor));
            holder.addStoryText.setText(adapter.context.getString(R.string.add_story));
            holder.addStoryPlus.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(addStoryClick);

        } else {
            //seen

            holder.addStoryText.setTextColor(ContextCompat.getColor(adapter.context, R.color.hint_gray2));
            holder.addStoryText.setText(adapter.context.getString(R.string.your_story));
            holder.addStoryPlus.setVisibility(View.GONE);

            holder.photo.setVisibility(View.GONE);
            holder.photoUnseen.setVisibility(View.VISIBLE);

            // With a recent story the tap does not open the story directly; the dialog lets the
            // user view it in StoryActivity or add another.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    View.OnClickListener viewStoryClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent storyIntent = new Intent(adapter.context, StoryActivity.class);
                            storyIntent.putExtra("userid", userId);
                            adapter.context.startActivity(storyIntent);
                        }

                    };

                    new DialogTwoButtonsUntereinander(adapter.context, adapter.context.getString(R.string.post_options), "", adapter.context.getString(R.string.view_story), adapter.context.getString(R.string.add_story), viewStoryClick, addStoryClick).createAndShow();

                }
            });
        }
    }

    /**
     * A cancelled read leaves the holder as the adapter bound it, without the texts and click
     * action set above.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
