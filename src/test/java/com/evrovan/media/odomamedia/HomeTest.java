/*
 * Robolectric tests that drive the Home activity against a database that reset() clears before
 * each test. They cover where Home sends a signed-out user, the hand-off from registration back to
 * the feed, bottom-tab navigation, the per-row reload in the feed, the ban dialog, the pulse on
 * the post tab after Home is destroyed, the IP and like push that a local server on port 8089
 * receives, and the update dialog. Home keeps static state that several tests read or write:
 * lastNavigationTime, navigationView and the database roots. So reset() must run first, and the
 * tab test zeroes lastNavigationTime again before each selection.
 */
package com.evrovan.media.odomamedia;

import static com.evrovan.media.odomamedia.StandIns.idle;
import static com.evrovan.media.odomamedia.StandIns.read;
import static com.evrovan.media.odomamedia.StandIns.signUp;

import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;
import android.content.Intent;
import android.widget.TextView;

import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.Utils.HomeFragmentPostViewListAdapter;
import com.evrovan.media.odomamedia.Utils.intern.UpdateChecker;
import com.evrovan.media.odomamedia.ui.registration.RegistrationUsername;
import com.evrovan.nnkphbs.maga.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.comments.post.PostActions;
import app.chats.ChatsFragment;
import app.model.PhotoPost;
import app.feed.HomeFragment;
import likes.LikesFragment;
import xyz.hanks.library.bang.SmallBangView;
import localserver.PushAndIpServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Uid returned by signUp in signIn; it stays null in tests that never call signIn.
     */
    private String me;

    /**
     * Creates a fresh account and writes the username "me" under Users/<uid>. Tests that need a
     * signed-in Home call this before start().
     */
    private void signIn() {
        me = signUp();
        Home.getRootReference().child("Users").child(me).child("username").setValue("me");
    }

    /**
     * Builds Home through the whole setup lifecycle, then idles, so callers assert on the state
     * after the work queued during startup.
     */
    private static Home start() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        idle();
        return home;
    }

    /**
     * Maps each shown dialog to its R.id.title view; dialogs without that view give null and are
     * filtered out. The count of exact title matches lets a test tell one dialog apart from none
     * or a duplicate.
     */
    private static long dialogsTitled(String title) {
        return ShadowDialog.getShownDialogs().stream().map((Dialog d) -> (TextView) d.findViewById(R.id.title))
                .filter(t -> t != null && t.getText().toString().equals(title)).count();
    }

    /**
     * Runs before every test. lastNavigationTime is static and would otherwise carry over from the
     * previous test's navigation.
     */
    @Before
    public void reset() {
        FirebaseDatabase.reset();
        FirebaseAuth.getInstance().signOut();
        Home.lastNavigationTime = 0;
    }

    @Test
    public void withoutUserHomeOpensLogin() {
        // With nobody signed in, the first activity Home starts must be Login.
        Intent next = shadowOf(start()).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void registeringOpensTheFeed() {
        // Login is built from the intent Home actually started, so the whole chain from Home to
        // registration is exercised.
        Login login = Robolectric.buildActivity(Login.class, shadowOf(start()).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.registerButton).performClick();
        Intent form = shadowOf(login).getNextStartedActivity();
        RegistrationUsername signup = Robolectric.buildActivity(RegistrationUsername.class, form).setup().get();
        signup.binding.nameInput.setText("new.user");
        signup.binding.emailInput.setText("new@test.de");
        signup.binding.passwordInput.setText("secret");
        signup.binding.saveButton.performClick();
        idle();
        // Robolectric does not deliver activity results by itself, so the signup screen's result
        // code is handed back to Login by hand. Login reacts by starting Home.
        shadowOf(login).receiveResult(form, shadowOf(signup).getResultCode(), null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        Home home = Robolectric.buildActivity(Home.class, next).setup().get();
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
    }

    @Test
    public void everyTabOpensItsScreen() {
        signIn();
        Home home = start();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        // Parallel arrays: selecting tabs[i] must leave an instance of exactly screens[i] in
        // fragment_container.
        int[] tabs = {R.id.search, R.id.likes___bottomnav, R.id.profile};
        Class<?>[] screens = {ChatsFragment.class, LikesFragment.class, ProfileFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // Zeroed before every selection so that each switch is judged without the time of the
            // switch just made.
            Home.lastNavigationTime = 0;
            Home.navigationView.setSelectedItemId(tabs[i]);
            idle();
            assertEquals(screens[i], home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        }
        // The post tab starts PostActivity as a separate activity instead of swapping the
        // fragment.
        Home.navigationView.setSelectedItemId(R.id.post);
        assertEquals(PostActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quickReloadChangesOnlyItsOwnPostsField() {
        signIn();
        // Two posts by user u1 are stored before Home starts, so the feed has rows for them at
        // adapter positions 1 and 2.
        for (String id : new String[]{"p1", "p2"}) Home.getRootReference().child("Photo").child(id).setValue(new PhotoPost(id, "x", "", "u1", "", 0L, 0, 0, 0, false, 0, ""));
        start();
        // Robolectric does not lay views out on its own. Measuring the recycler and laying it out
        // over 1000 by 20000 pixels binds the rows, so findViewHolderForAdapterPosition can return
        // them.
        HomeFragment.postRecycler.measure(0, 0);
        HomeFragment.postRecycler.layout(0, 0, 1000, 20000);
        HomeFragmentPostViewListAdapter.ViewHolder first = (HomeFragmentPostViewListAdapter.ViewHolder) HomeFragment.postRecycler.findViewHolderForAdapterPosition(1);
        HomeFragmentPostViewListAdapter.ViewHolder second = (HomeFragmentPostViewListAdapter.ViewHolder) HomeFragment.postRecycler.findViewHolderForAdapterPosition(2);
        // The first row's text is captured before the second row's reload. It must stay unchanged
        // while the second row's text becomes non-empty, which shows the reload writes only to its
        // own holder.
        String firstHint = first.quickEditText.getText().toString();
        second.quickReload.performClick();
        assertEquals(firstHint, first.quickEditText.getText().toString());
        assertFalse(second.quickEditText.getText().toString().isEmpty());
    }

    @Test
    public void bannedUserIsToldOnce() {
        signIn();
        // The ban flag is written through getDatabaseRoot, while user data goes through
        // getRootReference.
        Home.getDatabaseRoot().child("BannedUsers").child(me).setValue(true);
        Home home = start();
        // Exactly one dialog, so the ban check must not stack a second copy.
        assertEquals(1, dialogsTitled(home.getString(R.string.YouAreBanned)));
    }

    @Test
    public void closedHomeStopsPulsingThePostTab() {
        signIn();
        // The controller is kept so the same activity can be driven through pause, stop and
        // destroy.
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        Home home = controller.get();
        controller.pause().stop().destroy();
        // Advancing the main looper 31 seconds after destroy gives a still-scheduled pulse time to
        // run and re-post itself. Afterwards pulseRunnable must no longer be queued on the
        // handler.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(home.handler.hasCallbacks(home.pulseRunnable));
    }

    @Test
    public void publicIpIsStoredForTheModerators() throws Exception {
        // The server is stopped in finally, so a failed assertion does not leave port 8089 bound
        // for the next test.
        PushAndIpServer.start(8089);
        try {
            signIn();
            start();
            DatabaseReference ip = Home.getDatabaseRoot().child("TechnicalUserDetails").child(me).child("ip");
            // The IP arrives asynchronously, so the test polls up to 100 times at 50 ms intervals,
            // about 5 seconds, before asserting. The local server sees the request coming from
            // 127.0.0.1.
            for (int i = 0; i < 100 && read(ip) == null; i++) Thread.sleep(50);
            assertEquals("127.0.0.1", read(ip));
        } finally {
            PushAndIpServer.stop();
        }
    }

    @Test
    public void likeOfAPostIsPushedToItsOwnersDevice() throws Exception {
        PushAndIpServer.start(8089);
        try {
            signIn();
            Home home = start();
            // Starting Home stores this device's token under Tokens/<uid>; the push must be
            // addressed to that value.
            Object token = read(Home.getRootReference().child("Tokens").child(me));
            assertNotNull(token);
            PhotoPost post = new PhotoPost("p1", "", "", me, "", 0L, 0, 0, 0, false, 0, "");
            // A second account is signed up after the post is created with the first uid as owner,
            // so the like comes from someone other than the owner.
            signUp();
            PostActions.toggleLike(false, Home.getRootReference(), home, post, new TextView(home), new ImageView(home), new SmallBangView(home, null));
            idle();
            // The push reaches the server off the main thread, so the test polls up to 50 times at
            // 100 ms intervals.
            for (int i = 0; i < 50 && PushAndIpServer.pushes().isEmpty(); i++) Thread.sleep(100);
            String body = PushAndIpServer.pushes().get(0);
            // The request body is passed as the failure message, so a mismatch prints the whole
            // push.
            assertTrue(body, body.contains("\"to\":\"" + token + "\"") && body.contains(home.getString(R.string.liked_your_post)));
        } finally {
            PushAndIpServer.stop();
        }
    }

    @Test
    public void newerPublishedVersionIsOffered() {
        Home home = start();
        // The published version code is written only after Home has started; checkAll is then
        // called directly so the check sees it.
        Home.getDatabaseRoot().child("LatestVersionCode").setValue(999L);
        UpdateChecker.checkAll(home, false);
        idle();
        assertEquals(1, dialogsTitled(home.getString(R.string.update_available)));
    }
}
