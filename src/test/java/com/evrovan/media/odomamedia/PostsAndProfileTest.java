/*
 * Robolectric tests of posting, post interactions, profiles, the follower lists and notifications.
 * Before each test, signIn() clears the database, signs up a fresh user as me, caches the root
 * reference and installs the emoji provider. postText() publishes a text post through
 * PostActivity. Several tests bind one view holder to two rows and let only some queued tasks run,
 * to check that a late answer for the earlier row does not overwrite the later one. Static flags
 * such as Home.isAdmin and EditPost.postIdToEdit are set before the screens that read them are
 * built.
 */
package com.evrovan.media.odomamedia;

import static com.evrovan.media.odomamedia.StandIns.idle;
import static com.evrovan.media.odomamedia.StandIns.read;
import static com.evrovan.media.odomamedia.StandIns.signUp;

import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.media.odomamedia.Profile.EditPost;
import com.evrovan.media.odomamedia.Profile.EditProfile;
import com.evrovan.media.odomamedia.Profile.FollowersFollowing;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.Utils.CommentListAdapter;
import com.evrovan.media.odomamedia.Utils.FollowingFollowerUsersAdapter;
import com.evrovan.media.odomamedia.Utils.LikeNotificationAdapter;
import com.evrovan.media.odomamedia.game.flappy.GameeActivity;
import com.evrovan.media.odomamedia.ui.OptionMenu;
import com.evrovan.nnkphbs.maga.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.comments.PostViewerFragment;
import app.comments.post.PostActions;
import app.feed.HomeFragment;
import app.model.Comment;
import app.model.Notification;
import app.model.PhotoPost;
import likes.LikesFragment;
import xyz.hanks.library.bang.SmallBangView;

@RunWith(RobolectricTestRunner.class)
public class PostsAndProfileTest {
    /**
     * Uid of the account created in signIn for the current test.
     */
    private String me;
    /**
     * Root reference taken once per test, after the database reset.
     */
    private DatabaseReference root;

    /**
     * Resolves the title resource through each title view's own context. It is true if any shown
     * dialog has that title, whatever other dialogs are open.
     */
    private static boolean dialogShown(int title) {
        return ShadowDialog.getShownDialogs().stream().map((Dialog d) -> (TextView) d.findViewById(R.id.title))
                .anyMatch(t -> t != null && t.getText().toString().equals(t.getContext().getString(title)));
    }

    @Before
    public void signIn() {
        FirebaseDatabase.reset();
        me = signUp();
        root = Home.getRootReference();
        // The emoji provider is installed before any screen is built.
        EmojiManager.install(new IosEmojiProvider());
    }

    /**
     * Builds PostActivity, enters the text, presses publish and idles so the writes have settled.
     */
    private PostActivity postText(String text) {
        PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
        post.binding.bodyInput.setText(text);
        post.binding.publishButton.performClick();
        idle();
        return post;
    }

    @Test
    public void textPostIsStoredListedCountedAndIndexed() {
        PostActivity post = postText("hello");
        // The new post id is the only key under UserPostList/<me>.
        String id = ((Map<?, ?>) read(root.child("UserPostList").child(me))).keySet().iterator().next().toString();
        assertEquals("hello", read(root.child("Photo").child(id).child("caption")));
        assertEquals(1L, read(root.child("Users").child(me).child("postCount")));
        // The Firestore document RecentPosts/<me> holds a list under a field named by my uid. Its
        // first entry's arg1 must be the new post id.
        Task<DocumentSnapshot> index = Home.getFirestoreCollection("RecentPosts").document(me).get();
        idle();
        List<?> recent = (List<?>) index.getResult().getData().get(me);
        assertEquals(id, ((Map<?, ?>) recent.get(0)).get("arg1"));
        assertTrue(post.isFinishing());
    }

    @Test
    public void postFromThePostTabEndsTodaysNudge() {
        root.child("Users").child(me).child("username").setValue("me");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        idle();
        Home.lastNavigationTime = 0;
        Home.navigationView.setSelectedItemId(R.id.post);
        // PostActivity is built from the intent the post tab started, so the publish goes through
        // the tab's flow.
        PostActivity post = Robolectric.buildActivity(PostActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Taken just before publishing; the stored LAST_POST_TIMESTAMP must fall between this
        // value and the time of the check.
        long before = System.currentTimeMillis();
        post.binding.bodyInput.setText("hello");
        post.binding.publishButton.performClick();
        idle();
        long posted = PreferenceManager.getDefaultSharedPreferences(home).getLong("LAST_POST_TIMESTAMP", 0);
        assertTrue(posted >= before && posted <= System.currentTimeMillis());
    }

    @Test
    public void imagePostReputationIsListedInTheGameHub() throws Exception {
        root.child("Users").child(me).child("username").setValue("me");
        PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
        // FirebaseApp is initialised only if none exists yet.
        if (FirebaseApp.getApps(post).isEmpty()) FirebaseApp.initializeApp(post);
        File picture = new File(post.getCacheDir(), "post.jpg");
        // A three-byte file serves as the picture. mediaUri and isPicture are set directly instead
        // of going through a picker.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        post.mediaUri = Uri.fromFile(picture);
        post.isPicture = true;
        post.binding.publishButton.performClick();
        idle();
        GameeActivity hub = Robolectric.buildActivity(GameeActivity.class).setup().get();
        idle();
        // The list is measured and laid out over 1000 by 2000 pixels so that row 0 is bound and
        // can be read.
        hub.binding.reputationList.measure(0, 0);
        hub.binding.reputationList.layout(0, 0, 1000, 2000);
        View best = hub.binding.reputationList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("me", ((TextView) best.findViewById(R.id.FriendSingle_userName)).getText().toString());
        // After one image post, the author heads the reputation list with "Reputation: 15".
        assertEquals("Reputation: 15", ((TextView) best.findViewById(R.id.FriendSingle_lastMsg)).getText().toString());
    }

    @Test
    public void moderatorDeletingAllPostsLeavesTheProfileAtZero() {
        root.child("Users").child(me).child("username").setValue("me");
        // u1 starts with a postCount of 2, matching the two posts stored in Photo and
        // UserPostList.
        root.child("Users").child("u1").setValue(Map.of("userID", "u1", "username", "anna", "postCount", 2L));
        for (String id : new String[]{"p1", "p2"}) {
            root.child("Photo").child(id).setValue(new PhotoPost(id, "x", "", "u1", "", 0L, 0, 0, 0, false, 0, ""));
            root.child("UserPostList").child("u1").child(id).setValue(true);
        }
        Intent intent = new Intent().putExtra("SearchedUserid", "u1");
        // isAdmin is static and is reset in finally, so a failure cannot leave moderator rights on
        // for later tests.
        Home.isAdmin = true;
        try {
            UserSearchProfileActivity profile = Robolectric.buildActivity(UserSearchProfileActivity.class, intent).setup().get();
            idle();
            profile.binding.menuButton.performClick();
            idle();
            OptionMenu menu = (OptionMenu) profile.getSupportFragmentManager().findFragmentByTag("optionmenu");
            menu.getDialog().findViewById(R.id.bottomsheet_delete_posts_of_user_button).performClick();
            // button1 confirms deleting all of u1's posts.
            ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
            idle();
        } finally {
            Home.isAdmin = false;
        }
        assertNull(read(root.child("UserPostList").child("u1")));
        // A fresh profile screen must show "0" posts after the deletion.
        UserSearchProfileActivity again = Robolectric.buildActivity(UserSearchProfileActivity.class, intent).setup().get();
        idle();
        assertEquals("0", again.binding.statsInclude.postsCount.getText().toString());
    }

    @Test
    public void postWithinHalfAnHourIsSpam() {
        // Storing the current time as the last post puts the next post inside the half-hour
        // window. It must be refused and the spam dialog shown.
        root.child("UserEigenschaftenspeicher").child(me).child("LastPostTimestamp").setValue(System.currentTimeMillis());
        postText("again");
        assertNull(read(root.child("UserPostList").child(me)));
        assertTrue(dialogShown(R.string.SpamDetected));
    }

    @Test
    public void userBlockedFromPostingCannotPost() {
        // A permanent posting block refuses the post and shows the ban dialog.
        root.child("UserLimits").child("Blocked").child(me).child("Posting").child("Permanently").setValue(true);
        postText("hi");
        assertNull(read(root.child("UserPostList").child(me)));
        assertTrue(dialogShown(R.string.YouAreBanned));
    }

    @Test
    public void countsAreShownCompactOrExact() {
        // Worked cases: 999 stays exact, 1000 gives 1K, and 1250 gives 1.2K rather than 1.3K.
        // 2,500,000 gives 2.5M, and the two-argument form with true gives 12,345 with grouping.
        assertEquals("999", ProfileFragment.PrepareNumber(999));
        assertEquals("1K", ProfileFragment.PrepareNumber(1000));
        assertEquals("1.2K", ProfileFragment.PrepareNumber(1250));
        assertEquals("2.5M", ProfileFragment.PrepareNumber(2_500_000));
        assertEquals("12,345", ProfileFragment.PrepareNumber(12345, true));
    }

    @Test
    public void commentIsStoredCountedAndNotified() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView count = new TextView(activity);
        root.child("Photo").child("p1").child("commentCount").setValue(6L);
        // The stored count 6 becomes 7 in the database. The TextView shows 5, one more than the
        // count of 4 passed as an argument, so the display does not follow the stored value.
        PostActions.postComment("nice", "p1", 4, "owner", new EditText(activity), activity, activity, root, count, false);
        idle();
        assertEquals(7L, read(root.child("Photo").child("p1").child("commentCount")));
        assertEquals("5", count.getText().toString());
        assertEquals(1, ((Map<?, ?>) read(root.child("PhotoInteraction").child("p1").child("Comments"))).size());
        assertEquals(1, ((Map<?, ?>) read(root.child("Notifications").child("owner"))).size());
    }

    @Test
    public void secondLikeTapUnlikes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The post object says 3 likes while the database says 5. The first tap writes 6 and shows
        // 4; the second tap returns the database to 5 and removes my like entry.
        PhotoPost post = new PhotoPost("p1", "", "", "owner", "", 0L, 3, 0, 0, false, 0, "");
        TextView likes = new TextView(activity);
        SmallBangView bang = new SmallBangView(activity, null);
        root.child("Photo").child("p1").child("likeCount").setValue(5L);
        PostActions.toggleLike(false, root, activity, post, likes, new ImageView(activity), bang);
        idle();
        assertEquals(6L, read(root.child("Photo").child("p1").child("likeCount")));
        assertEquals("4", likes.getText().toString());
        assertEquals(true, read(root.child("PhotoInteraction").child("p1").child("Likes").child(me)));
        PostActions.toggleLike(false, root, activity, post, likes, new ImageView(activity), bang);
        idle();
        assertEquals(5L, read(root.child("Photo").child("p1").child("likeCount")));
        assertNull(read(root.child("PhotoInteraction").child("p1").child("Likes").child(me)));
    }

    private PostViewerFragment openPost(AppCompatActivity activity, String id) {
        // Creates the viewer for a post by user u1 and puts it into the activity's content,
        // committing at once and then idling.
        PostViewerFragment viewer = new PostViewerFragment(id, "u1", activity);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, viewer).commitNow();
        idle();
        return viewer;
    }

    @Test
    public void oldPostShowsItsCommentsAfterRecreationAndStopsItsHintsWhenClosed() {
        // The post is stored as a raw map with likes and comments maps. Its two comments must
        // still be counted.
        root.child("Photo").child("p1").setValue(Map.of("photo_id", "p1", "user_id", "u1", "caption", "old", "image_Path", "",
                "date_Created", 0L, "likes", Map.of("u2", true), "comments", Map.of("c1", "a", "c2", "b")));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        openPost(controller.get(), "p1");
        controller.recreate();
        idle();
        // Recreation restores a new fragment instance, so the viewer is looked up again instead of
        // reusing the old reference.
        PostViewerFragment viewer = (PostViewerFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("2", viewer.binding.panelBinding.commentCount.getText().toString());
        controller.get().getSupportFragmentManager().beginTransaction().remove(viewer).commitNow();
        // Removing the viewer must take hintRotator off its handler.
        assertFalse(viewer.handler.hasCallbacks(viewer.hintRotator));
    }

    @Test
    public void shareAddsToTheStoredCountAndAMissingOwnerNameIsAnError() {
        // The post object says 2 shares. The stored shareCount is then set to 5, so a share writes
        // 6 while the display shows 3. u1 has no Users entry, so a toast is expected.
        root.child("Photo").child("p1").setValue(new PhotoPost("p1", "hi", "", "u1", "", 0L, 0, 0, 2, false, 0, ""));
        PostViewerFragment viewer = openPost(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), "p1");
        root.child("Photo").child("p1").child("shareCount").setValue(5L);
        viewer.binding.panelBinding.shareWrapper.performClick();
        idle();
        assertEquals(6L, read(root.child("Photo").child("p1").child("shareCount")));
        assertEquals("3", viewer.binding.panelBinding.shareCount.getText().toString());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void followingFeedLoadsPastAFollowedUserWithNoRecentPosts() {
        postText("hello");
        String id = ((Map<?, ?>) read(root.child("UserPostList").child(me))).keySet().iterator().next().toString();
        root.child("Users").child(me).child("username").setValue("me");
        root.child("Following").child(me).child("u1").setValue(true);
        Home.getFirestoreCollection("RecentPosts").document("u1").set(new HashMap<>());
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        idle();
        ((HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).loadFollowingFeed();
        idle();
        // Loading must continue past u1 with no recent posts and end up with just my post's id.
        assertEquals(List.of(id), HomeFragment.loadedUids);
    }

    @Test
    public void inboxCollapsesEqualNotificationsAndMarksAllSeen() {
        long now = System.currentTimeMillis();
        // Three notifications with the same text, post and time: two from u1 and one from u2.
        for (String key : new String[]{"a", "b"}) root.child("Notifications").child(me).child(key).setValue(new Notification("u1", "liked your post", "p1", true, now, -now));
        root.child("Notifications").child(me).child("c").setValue(new Notification("u2", "liked your post", "p1", true, now, -now));
        Home.getRootReference().child("Users").child(me).child("username").setValue("me");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Replaces the container's fragment with the inbox, then idles so the notifications have
        // loaded.
        LikesFragment inbox = new LikesFragment(2, 3);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, inbox).commitNow();
        idle();
        // summary, "2 new", date banner, u1 (twice), u2
        assertEquals(5, inbox.notifications.size());
        // Index 3 is u1's collapsed row, standing for u1's two notifications.
        assertEquals(2, inbox.notifications.get(3).getNotificationsCollapsedIntoThisOne_Count());
        // Opening the inbox stores 3, one for each of the three notifications, as the seen count.
        assertEquals(3L, read(root.child("UserEigenschaftenspeicher").child(me).child("LastNotifiesSeenCount")));
    }

    @Test
    public void commentRowShowsItsOwnAuthorAlsoWhenDeletedOrRecycled() {
        root.child("Users").child("u1").setValue(Map.of("userID", "u1", "username", "anna"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long now = System.currentTimeMillis();
        CommentListAdapter adapter = new CommentListAdapter(activity, "p1", null, activity,
                Arrays.asList(new Comment("c1", "hi", "u1", now, 0), new Comment("c2", "yo", "gone", now, 0)), null);
        // One holder is bound to row 0 and then to row 1, as a recycled row would be.
        CommentListAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), CommentListAdapter.TYPE_COMMENT);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // Running three tasks lets the first comment's lookups answer; the row must not take
        // "anna" from them.
        for (int i = 0; i < 3; i++) shadowOf(getMainLooper()).runOneTask(); // the first comment's lookups answer late
        assertNotEquals("anna", row.comment_username.getText().toString());
        idle();
        // After idling, the row shows the deleted-user label for the author "gone", alongside that
        // comment's own text.
        assertEquals(activity.getString(R.string.deleted_username), row.comment_username.getText().toString());
        assertEquals("yo", row.text.getText().toString());
    }

    @Test
    public void notificationRowShowsItsOwnUserWhenRecycled() {
        root.child("Users").child("u1").child("username").setValue("anna");
        root.child("Users").child("u2").child("username").setValue("bob");
        root.child("verifiedusers").child("u1").setValue(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long now = System.currentTimeMillis();
        LikeNotificationAdapter adapter = new LikeNotificationAdapter(activity, Arrays.asList(
                new Notification("u1", "liked your post", "p1", false, now, -now), new Notification("u2", "liked your post", "p1", false, now, -now)));
        // A separate holder binds bob's row first.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(new FrameLayout(activity), LikeNotificationAdapter.TYPE_NOTIFICATION), 1);
        idle(); // bob's name is known now
        // The holder reused for anna then bob must end with bob's name and no badge, although u1
        // is verified.
        LikeNotificationAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), LikeNotificationAdapter.TYPE_NOTIFICATION);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        for (int i = 0; i < 3; i++) shadowOf(getMainLooper()).runOneTask(); // anna's lookups answer late
        assertEquals(View.GONE, row.verified.getVisibility());
        idle();
        assertEquals("bob", row.username.getText().toString());
    }

    @Test
    public void followerRowShowsItsOwnBadgeWhenRecycled() {
        root.child("Followers").child("t").child("u1").setValue(true);
        root.child("Followers").child("t").child("u2").setValue(true);
        root.child("Users").child("u1").setValue(Map.of("userID", "u1", "username", "anna"));
        root.child("Users").child("u2").setValue(Map.of("userID", "u2", "username", "bob"));
        Intent intent = new Intent().putExtra("id", "t").putExtra("title", "Followers").putExtra("number", "2");
        FollowersFollowing list = Robolectric.buildActivity(FollowersFollowing.class, intent).setup().get();
        idle();
        // The first listed follower is marked verified after the list loaded.
        root.child("verifiedusers").child(list.users.get(0).getUserID()).setValue(true);
        // That follower's row is bound, then reused for the second follower. Three tasks later the
        // badge must still be GONE.
        FollowingFollowerUsersAdapter.ViewHolder row = list.adapter.onCreateViewHolder(list.binding.itemList, 0);
        list.adapter.onBindViewHolder(row, 0);
        list.adapter.onBindViewHolder(row, 1);
        for (int i = 0; i < 3; i++) shadowOf(getMainLooper()).runOneTask(); // the first follower's lookups answer late
        assertEquals(View.GONE, row.verified.getVisibility());
    }

    @Test
    public void followersListShowsEachFollower() {
        root.child("Followers").child("t").child("u1").setValue(true);
        root.child("Users").child("u1").child("username").setValue("anna");
        Intent intent = new Intent().putExtra("id", "t").putExtra("title", "Followers").putExtra("number", "1");
        FollowersFollowing list = Robolectric.buildActivity(FollowersFollowing.class, intent).setup().get();
        idle();
        assertEquals("anna", list.users.get(0).getUsername());
        // Once loaded, the spinner is hidden and the list has exactly the one follower.
        assertEquals(View.GONE, list.binding.loadingProgress.getVisibility());
        assertEquals(1, list.adapter.getItemCount());
    }

    @Test
    public void editProfileShowsAndSavesTexts() {
        // The bio is stored under the key "discription", which the edit screen reads and writes.
        root.child("Users").child(me).child("discription").setValue("old bio");
        EditProfile edit = Robolectric.buildActivity(EditProfile.class).setup().get();
        idle();
        assertEquals("old bio", edit.binding.bioInput.getText().toString());
        edit.binding.websiteInput.setText("example.org");
        // The checks follow the click with no idle, and the bio is saved unchanged next to the new
        // website.
        edit.binding.saveButton.performClick();
        assertEquals("example.org", read(root.child("Users").child(me).child("website")));
        assertEquals("old bio", read(root.child("Users").child(me).child("discription")));
    }

    @Test
    public void editedPostIsMarkedEdited() {
        root.child("Photo").child("p1").setValue(new PhotoPost("p1", "old", "", me, "", 0L, 0, 0, 0, false, 0, ""));
        // postIdToEdit is static and must be set before EditPost is built.
        EditPost.postIdToEdit = "p1";
        EditPost edit = Robolectric.buildActivity(EditPost.class).setup().get();
        idle();
        edit.binding.bodyInput.setText("new");
        edit.binding.saveButton.performClick();
        assertEquals("new", read(root.child("Photo").child("p1").child("caption")));
        // Saving replaces the caption and sets wasEdited to true.
        assertEquals(true, read(root.child("Photo").child("p1").child("wasEdited")));
    }
}
