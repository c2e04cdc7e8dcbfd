/*
 * Robolectric tests for the option sheet, the premium prompts, the app rating prompt and the
 * fullscreen image view. They run in a bare AppCompatActivity against a reset database with a
 * newly signed-up user. confirmOption() drives the shared sheet flow: open OptionMenu for post p1,
 * tap an action, confirm in the follow-up dialog, and expect the sheet closed. Each test then
 * checks where the result landed: database nodes, shared preferences, started activities, toasts
 * or fragment state.
 */
package com.evrovan.media.odomamedia.ui;

import static com.evrovan.media.odomamedia.StandIns.idle;
import static com.evrovan.media.odomamedia.StandIns.read;
import static com.evrovan.media.odomamedia.StandIns.signUp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.nnkphbs.maga.R;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.feed.HomeFragment;
import app.model.PhotoPost;

@RunWith(RobolectricTestRunner.class)
public class OptionsAndPremiumTest {
    private final AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private String me;
    private DatabaseReference root;

    /**
     * Runs before each test, so every test starts from a reset database and its own signed-in
     * user, whose id is kept in me.
     */
    @Before
    public void signIn() {
        FirebaseDatabase.reset();
        me = signUp();
        root = Home.getRootReference();
    }

    /**
     * type picks the sheet variant and owner is the post's user id; the newest dialog after the
     * tap is the confirmation, and its button2 confirms.
     */
    private void confirmOption(int type, String owner, int button) {
        OptionMenu menu = OptionMenu.newInstance();
        menu.setType(type);
        menu.setPost("p1", "");
        menu.setCurrent_userID(owner);
        menu.show(a.getSupportFragmentManager(), "optionmenu");
        idle();
        menu.getDialog().findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        idle();
        assertFalse(menu.isAdded());
    }

    @Test
    public void chatSheetBlocksTheChatPartner() {
        // Type 3 is the chat sheet, which acts on the partner set by setChatUserID instead of a
        // post.
        OptionMenu menu = OptionMenu.newInstance();
        menu.setType(3);
        menu.setChatUserID("u1");
        menu.show(a.getSupportFragmentManager(), "optionmenu");
        idle();
        menu.getDialog().findViewById(R.id.bottomsheet_block_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        idle();
        // Blocking writes true under BlockedUsers/<me>/<partner>.
        assertEquals(true, read(root.child("BlockedUsers").child(me).child("u1")));
    }

    @Test
    public void mutedUserIsLeftOutOfTheFeed() {
        // Type 1 with another user as owner offers mute, which is kept locally in the
        // Feed_MutedUIDs preference list, not in the database.
        confirmOption(1, "u1", R.id.bottomsheet_mute_button);
        assertEquals(List.of("u1"), ListPersist.getStringArrayPref(a, "Feed_MutedUIDs"));
        root.child("Users").child(me).child("username").setValue("me");
        root.child("Photo").child("p1").setValue(new PhotoPost("p1", "muted", "", "u1", "", 0L, 0, 0, 0, false, 0, ""));
        root.child("Photo").child("p2").setValue(new PhotoPost("p2", "shown", "", "u2", "", 0L, 0, 0, 0, false, 0, ""));
        Robolectric.buildActivity(Home.class).setup();
        idle();
        assertEquals(1, HomeFragment.posts.stream().filter(p -> p instanceof PhotoPost).count());
        // p2 sits at index 1 while only one PhotoPost is present, so the feed holds a non-photo
        // item ahead of it.
        assertEquals("p2", ((PhotoPost) HomeFragment.posts.get(1)).getPhotoID());
    }

    @Test
    public void deletingOwnPostRemovesItAndCountsDown() {
        root.child("Photo").child("p1").setValue(new PhotoPost("p1", "x", "", me, "", 0L, 0, 0, 0, false, 0, ""));
        root.child("UserPostList").child(me).child("p1").setValue(true);
        root.child("Users").child(me).child("postCount").setValue(2L);
        // Type 0 with the user as owner offers delete, which must remove the post and its
        // UserPostList entry and lower postCount from 2 to 1.
        confirmOption(0, me, R.id.bottomsheet_delete_button);
        assertNull(read(root.child("Photo").child("p1")));
        assertNull(read(root.child("UserPostList").child(me).child("p1")));
        assertEquals(1L, read(root.child("Users").child(me).child("postCount")));
    }

    @Test
    public void goPremiumWithoutPlayStoreBuysNothing() {
        // Without the Play Store, accepting the marketing dialog must start no activity and leave
        // the user non-premium.
        PremiumAlerts.startGoPremiumMarketing(a, a);
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(PremiumAlerts.isUserPremium(a));
        // Once premiumWasSuccessful marks the user premium, goPremium only shows the
        // already-premium toast.
        PremiumAlerts.premiumWasSuccessful(a);
        PremiumAlerts.goPremium(a);
        TextView told = ShadowToast.getLatestToast().getView().findViewById(androidx.media.R.id.text);
        assertEquals(a.getString(R.string.YouArePremiumAlready), told.getText().toString());
    }

    @Test
    public void rateDialogAfterSevenLaunchesAndFiveDaysUntilDeclined() {
        SharedPreferences prefs = a.getSharedPreferences("apprater", 0);
        // Seven launches on the first day meet the launch count but not the day count, so no
        // dialog appears.
        for (int i = 0; i < 7; i++) AppRater.app_launched(a);
        assertNull(ShadowDialog.getLatestDialog());
        // Moving the first launch back six days (518,400,000 ms) passes the five-day threshold, so
        // the next launch shows the rate dialog and resets launch_count to 0.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 6 * 86400000L).commit();
        AppRater.app_launched(a);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.rating_desc), ((TextView) rate.findViewById(R.id.desc)).getText().toString());
        assertEquals(0, prefs.getLong("launch_count", -1));
        // button1 declines for good: dontshowagain is set and later launches are no longer
        // counted.
        rate.findViewById(R.id.button1).performClick();
        assertTrue(prefs.getBoolean("dontshowagain", false));
        AppRater.app_launched(a);
        assertEquals(0, prefs.getLong("launch_count", -1));
    }

    @Test
    public void fullscreenImageShowsTheUrlAndClosesOnTap() throws Exception {
        FullscreenImageFragment image = new FullscreenImageFragment();
        Bundle args = new Bundle();
        // Points at the bundled app logo through an android.resource URI, so loading needs no
        // network.
        args.putString("ImageURL", "android.resource://" + a.getPackageName() + "/" + R.drawable.applogo);
        image.setArguments(args);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, image).addToBackStack(null).commit();
        idle();
        ImageView view = image.getView().findViewById(R.id.imageView1);
        Drawable placeholder = view.getDrawable();
        // The image loads off the main thread, so this polls up to 100 times with 20 ms sleeps,
        // about two seconds, until the placeholder is replaced.
        for (int i = 0; i < 100 && view.getDrawable() == placeholder; i++) {
            idle();
            Thread.sleep(20);
        }
        assertNotSame(placeholder, view.getDrawable());
        // Tapping the image pops the fragment off the back stack.
        view.performClick();
        idle();
        assertFalse(image.isAdded());
    }
}
