/*
 * Robolectric tests of the profile screens against a reset Firebase Database and a freshly created
 * test user. One test opens another user's profile and checks the bio and the link buttons. The
 * other hosts the user's own profile fragment while no Users record exists for that user and
 * expects a toast.
 */
package app.comments.post;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileListenerTest {

    @Test
    public void profileShowsBioAndYoutubeLink() {
        // Resets the database so that records from other tests cannot affect these lookups.
        FirebaseDatabase.reset();
        // nanoTime makes the e-mail unique on every run, so account creation does not fail because
        // the address already exists.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(System.nanoTime() + "@test.de", "secret");
        // Runs the pending main-looper tasks so that the sign-in completes and getCurrentUserId is
        // available.
        shadowOf(getMainLooper()).idle();
        Home.getRootReference().child("Users").child(Home.getCurrentUserId()).child("username").setValue("me");
        DatabaseReference user = Home.getRootReference().child("Users").child("u1");
        user.child("username").setValue("anna");
        // The field name "discription" is the key the profile screen reads the bio from.
        user.child("discription").setValue("my bio");
        user.child("ytLink").setValue("youtube.com/anna");
        // The activity takes the uid of the profile to show from the SearchedUserid extra.
        Intent intent = new Intent().putExtra("SearchedUserid", "u1");
        UserSearchProfileActivity profile = Robolectric.buildActivity(UserSearchProfileActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("my bio", profile.binding.headerInclude.bio.getText().toString());
        assertEquals(View.VISIBLE, profile.binding.headerInclude.bio.getVisibility());
        // No Instagram link is stored for u1, so that button stays disabled.
        assertFalse(profile.binding.actionsInclude.instaLink.isEnabled());
        profile.binding.actionsInclude.youtubeLink.performClick();
        assertEquals("https://youtube.com/anna", shadowOf(profile).getNextStartedActivity().getDataString());
    }

    @Test
    public void ownProfileWithNoRecordShowsAnError() {
        FirebaseDatabase.reset();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(System.nanoTime() + "@test.de", "secret");
        shadowOf(getMainLooper()).idle();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously; no Users record for the current user
        // exists at this point.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProfileFragment()).commitNow();
        shadowOf(getMainLooper()).idle();
        // Only checks that some toast appeared, not its text.
        assertNotNull(ShadowToast.getLatestToast());
    }
}
