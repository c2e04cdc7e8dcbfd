/*
 * Handles one story-timestamp entry. If its user is not yet listed and posted after cutoff, it
 * checks whether the current user has viewed that story and appends the uid and a seen flag to the
 * shared static lists. Entries at or before cutoff are deleted from Story_LastTimestamp. Each
 * successful read leads to exactly one owner.onStoryLoaded(totalStories) call, except when the
 * nested views read is cancelled.
 */
package app.feed;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.maga.R;

import app.model.StoryViewState;

public class StoryLoadListener implements ValueEventListener {

    public final HomeFragment owner;
    public final long cutoff;
    public final int totalStories;

    public StoryLoadListener(HomeFragment owner, long cutoff, int totalStories) {
        this.owner = owner;
        this.cutoff = cutoff;
        this.totalStories = totalStories;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (snapshot.exists()) {
            String storyKey = snapshot.getKey();
            StoryViewState story = snapshot.getValue(StoryViewState.class);

            // An already-listed uid is not added twice, but completion is still reported below.
            if (!HomeFragment.storyUids.contains(storyKey)) {
                // The timestamp must be strictly after cutoff; an equal value counts as stale.
                if ((long) story.getLastTimestamp() > cutoff) {
                    Home.getRootReference().child("StoryInteraction").child(story.getStoryid())
                            .child("Views").child(Home.getCurrentUserId()).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                // vom angemeldeten user bereits gesehen
                                HomeFragment.storySeen.add(true);
                            } else {
                                // noch nicht gesehen
                                HomeFragment.storySeen.add(false);
                            }
                            // storySeen and storyUids are appended together here, so the same
                            // index in both lists refers to the same story.
                            HomeFragment.storyUids.add(storyKey);
                            owner.onStoryLoaded(totalStories);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            // nix
                        }
                    });
                    // Returns so that completion is reported once, from the nested listener, after
                    // the seen flag is stored.
                    return;
                } else {
                    // user hat seit dem cutoff keine story hochgeladen
                    // löscht den entry
                    Home.getRootReference().child("Story_LastTimestamp").child(storyKey).removeValue();
                }
            }
        }
        // Reached for a missing snapshot, a duplicate uid or a stale entry, so the owner's count
        // still advances.
        owner.onStoryLoaded(totalStories);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        // The fragment may be detached when the error arrives, so the toast is skipped when there
        // is no context.
        if (owner.getContext() != null)
            UtilActivity.showBottomToast(owner.getActivity(),
                    owner.getContext().getString(R.string.error_occurred_story_load));
    }
}
