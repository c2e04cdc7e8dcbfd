/*
 * Shows one user's stories in a bottom sheet, one story at a time, with a StoriesProgressView
 * running one segment per story. loadNextStory queries Firebase either for the first story or for
 * the story after the last id in storyIds. showStory then renders that story and records a view,
 * and StoryImageListener starts the progress bar once the image has loaded. When the progress view
 * reports complete, next or previous, advanceStory calls loadNextStory again, and the sheet
 * dismisses itself when no further story is found.
 */
package app.story;

import app.binding.StoryBinding;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.maga.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model.Story;
import jp.shts.android.storiesprogressview.StoriesProgressView;

public class StoryBottomSheet extends BottomSheetDialogFragment implements StoriesProgressView.StoriesListener {

    public StoryBinding binding;
    public String userId;
    public View rootView;

    public List<String> storyIds;
    /**
     * Static, so it is shared by every sheet in the process and created lazily in onCreateView.
     * showStory checks it so that a story's views are incremented at most once per id.
     */
    public static List<String> viewedStoryIds;

    public StoryBottomSheet() {
    }

    /**
     * The user id also goes into the arguments bundle because a fragment recreated by the system
     * uses the no-argument constructor; onCreateView reads the id back from there.
     */
    public StoryBottomSheet(String userId) {
        this.userId = userId;
        Bundle arguments = new Bundle();
        arguments.putString("userid", userId);
        setArguments(arguments);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        userId = requireArguments().getString("userid");
        getContext().getTheme().applyStyle(R.style.storyActivityStyle, true);
        binding = StoryBinding.inflate(inflater);
        rootView = binding.root;

        storyIds = new ArrayList<>();

        if (viewedStoryIds == null) {
            viewedStoryIds = new ArrayList<>();
        }

        // Content stays invisible until data arrives: the profile photo callback reveals
        // profileImage, and showStory reveals the rest.
        binding.storiesProgress.setVisibility(View.INVISIBLE);
        binding.storyImage.setVisibility(View.INVISIBLE);
        binding.profileImage.setVisibility(View.INVISIBLE);
        binding.headerLayout.setVisibility(View.INVISIBLE);
        binding.viewsIcon.setVisibility(View.INVISIBLE);

        ValueEventListener usernameListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                binding.usernameText.setText(snapshot.getValue().toString());
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        };
        Home.getRootReference().child("Users").child(userId).child("username").addListenerForSingleValueEvent(usernameListener);

        ValueEventListener profilePhotoListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The load runs through GlideUsus with the sheet's context, and the profile image
                // view is made visible just before the load starts.
                GlideUsus.execute(getContext(), rm -> {
                    binding.profileImage.setVisibility(View.VISIBLE);
                    rm.load(snapshot.getValue()).into(binding.profileImage);
                });
            }
        };

        Home.getRootReference().child("Users").child(userId).child("profilePhoto").addListenerForSingleValueEvent(profilePhotoListener);

        loadNextStory();

        return rootView;
    }

    @Override
    public void onComplete() {
        advanceStory(true);
    }

    @Override
    public void onNext() {
        advanceStory(true);
    }

    @Override
    public void onPrev() {
        advanceStory(false);
    }

    public void advanceStory(boolean forward) {
        // Reached from the progress view callbacks. An empty list means nothing has been shown
        // yet, so the sheet closes instead of querying.
        if (storyIds.isEmpty()) {
            dismiss();
            return;
        }

        String currentId;

        if (forward) {
        } else {
            currentId = storyIds.get(storyIds.size() - 1);
        }

        // loadNextStory takes the last id in storyIds as its starting point.
        loadNextStory();
    }

    /**
     * Branches on storyIds: an empty list means nothing has been shown, so the first child under
     * Story/userId is read; otherwise the query starts at the last shown id. Each call registers a
     * new single-value listener, so the count field below starts at zero every time.
     */
    public void loadNextStory() {
        //no story shown yet
        if (storyIds.isEmpty()) {
            //load first story
            ValueEventListener storyListener = new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    //make sure a story exists
                    if (!snapshot.exists()) {
                        // No story node exists for this user, so there is nothing to show.
                        dismiss();
                        return;
                    }

                    //get the story object and show story
                    Iterator iterator = snapshot.getChildren().iterator();

                    Story story;
                    if (iterator.hasNext()) {
                        DataSnapshot storySnapshot = (DataSnapshot) iterator.next();
                        story = storySnapshot.getValue(Story.class);
                        showStory(story);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            };

            // limitToFirst(1) returns only the first child of the user's story node.
            Home.getRootReference().child("Story").child(userId).limitToFirst(1).addListenerForSingleValueEvent(storyListener);
        } else {
            //continue to next story in the list
            ValueEventListener storyListener = new ValueEventListener() {
                public int count = 0;

                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    for (DataSnapshot storySnapshot : snapshot.getChildren()) {
                        count++;

                        // startAt is inclusive, so the first child returned is the story already
                        // shown and is skipped.
                        if (count == 1) continue;

                        //show the story after the current one
                        if (count == 2) {
                            Story story = storySnapshot.getValue(Story.class);
                            showStory(story);
                            break;
                        }
                    }

                    //dismiss if no next story was shown
                    if (count < 2) {
                        // Example: with stories k1 and k2 and k1 shown, the query returns k1 and
                        // k2, count reaches 2 and k2 is shown. With k2 shown, only k2 comes back,
                        // count stays 1 and the sheet closes.
                        dismiss();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            };

            //load the current story and the one after it
            Home.getRootReference().child("Story")
                    .child(userId)
                    .orderByKey()
                    .startAt(storyIds.get(storyIds.size() - 1))
                    .limitToFirst(2)
                    .addListenerForSingleValueEvent(storyListener);
        }

    }

    /**
     * Called from the query listeners. The story's id is appended so the next query starts from
     * it.
     */
    public void showStory(Story story) {
        binding.storiesProgress.e();
        storyIds.add(story.getStoryid());

        // With a timestamp of 0 the some_time_ago text stays.
        String timeText = getString(R.string.some_time_ago);
        long storyTimestamp = (Long) story.getTimestamp();
        if (storyTimestamp != 0) {
            long timeDiff = new Date().getTime() - storyTimestamp;
            long hoursBetween = TimeUnit.MILLISECONDS.toHours(timeDiff);
            // Both values are rounded up by adding one. Example: 30 min 20 s ago gives 31 minutes
            // with hoursInt 1, shown in minutes. 59 min 30 s gives 60, which fails the check and
            // shows 1 hour. 3 h 10 min shows 4 hours.
            int minutesBetween = ((int) TimeUnit.MILLISECONDS.toMinutes(timeDiff) + 1);
            int hoursInt = (int) hoursBetween + 1;

            if (hoursInt == 1 && minutesBetween < 60) {
                //less than one hour ago
                timeText = minutesBetween + getString(R.string.min_ago);
            } else {
                timeText = hoursInt + getString(R.string.hours_ago);
            }
        }
        binding.timeText.setText(timeText);

        //increment views count
        long updateViews = story.getViews();
        if (!viewedStoryIds.contains(story.getStoryid())) {
            // The displayed count adds this view locally. The database receives the snapshot's
            // count plus one, and the viewer id is recorded under StoryInteraction/storyId/Views.
            updateViews += 1;
            viewedStoryIds.add(story.getStoryid());

            //Increase db value
            Home.getRootReference().child("Story").child(userId).child(story.getStoryid()).child("views").setValue(story.getViews() + 1L);
            Home.getRootReference().child("StoryInteraction").child(story.getStoryid()).child("Views").child(Home.getCurrentUserId()).setValue(true);
        }

        binding.viewsText.setText("" + updateViews);

        // The progress view, image, header and views icon become visible here. StoryImageListener
        // finishes setup once the image is ready, or closes the sheet on failure.
        GlideUsus.execute(getContext(), rm -> {
            binding.storiesProgress.setVisibility(View.VISIBLE);
            binding.storyImage.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.viewsIcon.setVisibility(View.VISIBLE);
            rm.load(story.getImageurl()).listener(new StoryImageListener(this)).into(binding.storyImage);
        });

        // Depends on the static Home.canDeleteStories flag. A click removes the story node but
        // leaves the sheet open as it is.
        if (Home.canDeleteStories) {
            binding.deleteButton.setVisibility(View.VISIBLE);
            binding.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Home.getRootReference().child("Story").child(userId).child(story.getStoryid()).removeValue();
                }
            });
        } else {
            binding.deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Pausing and resuming the progress view keeps the story timer in step with the fragment's
        // lifecycle.
        binding.storiesProgress.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        binding.storiesProgress.resume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        binding.storiesProgress.destroy();
        super.onDestroy();
    }


}
