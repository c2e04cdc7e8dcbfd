/*
 * Exercises user search, following a searched user, the home feed's story bar and the story
 * screens under Robolectric, each test starting from a reset database and a newly signed-up
 * account. A test seeds nodes under the root reference, builds an activity or fragment, clicks or
 * types, and then calls idle so posted work runs before it asserts on views, public fields and
 * values read back through read. The before method gives Users records only to the current account
 * and u1, while UsernameList also names bob, whose uid u2 has no record.
 */
package com.evrovan.media.odomamedia;

import static com.evrovan.media.odomamedia.StandIns.idle;
import static com.evrovan.media.odomamedia.StandIns.read;
import static com.evrovan.media.odomamedia.StandIns.signUp;

import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.Stories.AddStoryActivity;
import com.evrovan.media.odomamedia.Stories.StoryActivity;
import com.evrovan.nnkphbs.maga.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.feed.HomeFragment;
import app.model.PhotoPost;
import app.model.StoryViewState;
import app.story.StoryBottomSheet;
import search.SearchFragment;

@RunWith(RobolectricTestRunner.class)
public class SearchAndStoryTest {
    /**
     * Uid of the account signed up before each test; it stands for the current user in every
     * Following, Followers, Story and view path.
     */
    private String me;
    private DatabaseReference root;

    /**
     * Measures and lays the list out in a 1000 by 2000 box so the adapter binds holders, then
     * returns the row at position; findViewHolderForAdapterPosition gives null for a row not laid
     * out, so callers ask only for rows that fit.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Before
    public void signIn() {
        // Reset runs before signUp and the writes below, so the new account and these seeded nodes
        // are the first data this test writes.
        FirebaseDatabase.reset();
        me = signUp();
        root = Home.getRootReference();
        root.child("Users").child(me).setValue(Map.of("userID", me, "username", "me"));
        root.child("Users").child("u1").setValue(Map.of("userID", "u1", "username", "anna"));
        // UsernameList maps a name to a uid; anna resolves to u1, which has a Users record, but
        // bob resolves to u2, which has none.
        root.child("UsernameList").child("anna").setValue("u1");
        root.child("UsernameList").child("bob").setValue("u2");
    }

    @Test
    public void searchFindsUserByPrefixAndOpensTheProfile() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchFragment search = new SearchFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).commitNow();
        // The prefix is typed as An while the stored name is anna, and the single asserted hit
        // shows that the match ignores that difference in case; bob is left out by the prefix.
        search.binding.searchInput.setText("An");
        idle();
        assertEquals(1, search.users.size());
        assertEquals("anna", search.users.get(0).getUsername());
        // Laying the list out first gives the click a bound row; the intent it starts is then read
        // back with getNextStartedActivity.
        row(search.binding.userList, 0).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserSearchProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u1", profile.getStringExtra("SearchedUserid"));
        // No name starts with zora, so the list empties and noResultsLayout must become visible.
        search.binding.searchInput.setText("zora");
        idle();
        assertEquals(View.VISIBLE, search.binding.noResultsLayout.getVisibility());
    }

    @Test
    public void searchShowsTheResultsOnceEveryFoundUserIsFetched() {
        // A second name, anna@b, points at the same u1, so the prefix anna now matches two names
        // that resolve to one user.
        root.child("UsernameList").child("anna@b").setValue("u1");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchFragment search = new SearchFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).commitNow();
        search.binding.searchInput.setText("anna");
        idle();
        assertEquals(View.VISIBLE, search.binding.userList.getVisibility());
        // Two matching names still give one row, because both resolve to u1.
        assertEquals(1, search.binding.userList.getAdapter().getItemCount());
        // bob matches a name whose uid has no Users record; the screen must still settle on
        // noResultsLayout with syncBar gone, rather than keep waiting for a fetch that returns
        // nothing.
        search.binding.searchInput.setText("bob");
        idle();
        assertEquals(View.VISIBLE, search.binding.noResultsLayout.getVisibility());
        assertEquals(View.GONE, search.binding.syncBar.getVisibility());
    }

    @Test
    public void followThenUnfollowUpdatesListsAndCounts() {
        Intent intent = new Intent().putExtra("SearchedUserid", "u1");
        UserSearchProfileActivity profile = Robolectric.buildActivity(UserSearchProfileActivity.class, intent).setup().get();
        // Lets the profile finish loading u1 before the first click.
        idle();
        profile.binding.followButton.performClick();
        idle();
        // One click writes both edges, Following under me and Followers under u1, and raises u1's
        // followerCount from absent to 1.
        assertEquals(true, read(root.child("Following").child(me).child("u1")));
        assertEquals(true, read(root.child("Followers").child("u1").child(me)));
        assertEquals(1L, read(root.child("Users").child("u1").child("followerCount")));
        // Clicking again on a followed user opens a confirm dialog instead of unfollowing at once;
        // button2 in that dialog confirms.
        profile.binding.followButton.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        idle();
        // After the confirm, the Following entry is gone, so read returns null, followerCount is
        // back to 0 and the button shows the follow string again.
        assertNull(read(root.child("Following").child(me).child("u1")));
        assertEquals(0L, read(root.child("Users").child("u1").child("followerCount")));
        assertEquals(profile.getString(R.string.follow), profile.binding.followButton.getText().toString());
    }

    @Test
    public void followedUsersStoryIsInTheBarAndCountsAView() throws Exception {
        long now = System.currentTimeMillis();
        // The image URI names a drawable in the app's own package, so the story image loads from
        // resources.
        String image = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.drawable.applogo;
        root.child("Following").child(me).child("u1").setValue(true);
        // Story s1 starts with 2 views; opening it below must raise that to 3.
        root.child("Story").child("u1").child("s1").setValue(Map.of("storyid", "s1", "imageurl", image, "userid", "u1", "timestamp", now, "views", 2L));
        root.child("Story_LastTimestamp").child("u1").setValue(new StoryViewState("s1", now));
        root.child("Photo").child("p1").setValue(new PhotoPost("p1", "hi", "", "u1", "", now, 0, 0, 0, false, -now, ""));
        // A RecentPosts entry for u1 pointing at photo p1 gives the following feed a post to show.
        Home.getFirestoreCollection("RecentPosts").document("u1").set(Map.of("u1", List.of(Map.of("arg1", "p1", "arg2", now))));
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        idle();
        HomeFragment feed = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Switches the feed to people the user follows, which fills storyUids.
        feed.binding.feedSelectFollowing.performClick();
        idle();
        // The story bar puts the user's own uid first and then u1, so u1 sits at position 1.
        assertEquals(List.of(me, "u1"), HomeFragment.storyUids);
        row(feed.binding.postRecyclerView, 0);
        // Clicks u1's entry in the story row; the intent it starts carries the userid extra.
        row(HomeFragment.secondaryRecycler, 1).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("u1", open.getStringExtra("userid"));
        StoryActivity story = Robolectric.buildActivity(StoryActivity.class, open).setup().get();
        StoryBottomSheet sheet = (StoryBottomSheet) story.getSupportFragmentManager().findFragmentByTag("story");
        // Up to 100 rounds of idle and a 20 ms sleep, about 2 seconds in all, wait for the
        // drawable, since one idle does not finish the image load.
        for (int i = 0; i < 100 && sheet.binding.storyImage.getDrawable() == null; i++) {
            idle();
            Thread.sleep(20);
        }
        assertNotNull(sheet.binding.storyImage.getDrawable());
        assertEquals("anna", sheet.binding.usernameText.getText().toString());
        // The view count goes from 2 to 3 both on screen and in the database, and StoryInteraction
        // records me as a viewer of s1.
        assertEquals("3", sheet.binding.viewsText.getText().toString());
        assertEquals(3L, read(root.child("Story").child("u1").child("s1").child("views")));
        assertEquals(true, read(root.child("StoryInteraction").child("s1").child("Views").child(me)));
    }

    @Test
    public void storySheetGoesOnToTheNextStoryAndOutlivesRecreation() throws Exception {
        long now = System.currentTimeMillis();
        String image = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.drawable.applogo;
        for (String id : List.of("n1", "n2")) {
            // Both stories belong to u1, share the same timestamp and start with 0 views.
            root.child("Story").child("u1").child(id).setValue(Map.of("storyid", id, "imageurl", image, "userid", "u1", "timestamp", now, "views", 0L));
        }
        // The controller is kept so the activity can be recreated later in the test.
        ActivityController<StoryActivity> story = Robolectric.buildActivity(StoryActivity.class, new Intent().putExtra("userid", "u1")).setup();
        StoryBottomSheet sheet = (StoryBottomSheet) story.get().getSupportFragmentManager().findFragmentByTag("story");
        for (int i = 0; i < 100 && sheet.binding.storyImage.getDrawable() == null; i++) {
            idle();
            Thread.sleep(20);
        }
        // Moves the main looper clock on by 9 seconds, running delayed steps the sheet posted; the
        // asserts show it moved on to n2 and counted one view there.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(List.of("n1", "n2"), sheet.storyIds);
        assertEquals(1L, read(root.child("Story").child("u1").child("n2").child("views")));
        // Recreating destroys and rebuilds the activity with its fragments; exactly one
        // StoryBottomSheet must be there afterwards, still showing anna.
        story.recreate();
        idle();
        List<?> sheets = story.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof StoryBottomSheet).toList();
        assertEquals(1, sheets.size());
        assertEquals("anna", ((StoryBottomSheet) sheets.get(0)).binding.usernameText.getText().toString());
    }

    @Test
    public void addedStoryIsUploadedAndListed() {
        // Built without setup, only to have a context for checking and initialising FirebaseApp.
        AppCompatActivity app = Robolectric.buildActivity(AppCompatActivity.class).get();
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app);
        Uri picked = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.drawable.applogo);
        // ImageUri carries the picked picture, here the app's own drawable.
        Intent intent = new Intent().putExtra("ImageUri", picked);
        AddStoryActivity add = Robolectric.buildActivity(AddStoryActivity.class, intent).setup().get();
        add.findViewById(R.id.addStorySend).performClick();
        idle();
        // The story key is created by the app and unknown here, so the test reads the whole Story
        // node of me and takes its first child.
        Map<?, ?> stories = (Map<?, ?>) read(root.child("Story").child(me));
        Map<?, ?> story = (Map<?, ?>) stories.values().iterator().next();
        assertEquals(me, story.get("userid"));
        // imageurl must name a local file with content, that is, a length above 0.
        assertTrue(new File(Uri.parse(story.get("imageurl").toString()).getPath()).length() > 0);
        // Story_LastTimestamp of me must name the same storyid as the story just written.
        assertEquals(story.get("storyid"), read(root.child("Story_LastTimestamp").child(me).child("storyid")));
        assertTrue(add.isFinishing());
    }
}
