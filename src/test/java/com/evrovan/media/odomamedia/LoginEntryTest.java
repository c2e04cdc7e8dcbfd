/*
 * Robolectric tests of signing in, registering, choosing the language and accepting the terms.
 * Before each test, account() creates an account with a unique address and the password "secret",
 * then signs out, so every test starts signed out with a known account. submit() fills in
 * LoginActual and presses submit. The tests check whether screens finish, their result codes, the
 * current Firebase user, toast texts and the default shared preferences.
 */
package com.evrovan.media.odomamedia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.evrovan.media.odomamedia.Profile.SpracheSettings;
import com.evrovan.media.odomamedia.ui.Rechtlich2;
import com.evrovan.media.odomamedia.ui.registration.LoginActual;
import com.evrovan.media.odomamedia.ui.registration.RegistrationUsername;
import com.evrovan.nnkphbs.maga.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginEntryTest {
    /**
     * Derived from System.nanoTime, so each test signs up an address no earlier test has used.
     */
    private String email;

    @Before
    public void account() {
        email = System.nanoTime() + "@test.de";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret");
        // The looper is idled between creating the account and signing out, so the creation's
        // callbacks run before signOut.
        shadowOf(getMainLooper()).idle();
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Builds a fresh LoginActual for the account from account(), enters the given password,
     * submits and idles, then returns the form so callers can check whether it finished.
     */
    private LoginActual submit(String password) {
        LoginActual form = Robolectric.buildActivity(LoginActual.class).setup().get();
        form.binding.emailInput.setText(email);
        form.binding.passwordInput.setText(password);
        form.binding.submitButton.performClick();
        shadowOf(getMainLooper()).idle();
        return form;
    }

    @Test
    public void loginSignsInAndOpensHome() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.binding.firstButton.performClick();
        // Login starts LoginActual for a result. The intent is kept so that the result can later
        // be matched back to this request.
        Intent form = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(LoginActual.class.getName(), form.getComponent().getClassName());
        LoginActual actual = submit("secret");
        // A correct password finishes the form with RESULT_OK and leaves a current user signed in.
        assertTrue(actual.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(actual).getResultCode());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        // The result is delivered by hand; Login then starts Home and finishes itself.
        shadowOf(login).receiveResult(form, Activity.RESULT_OK, null);
        assertEquals(Home.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsToldAndSignsNobodyIn() {
        LoginActual form = submit("wrong");
        // A wrong password leaves the form open, nobody signed in, and a toast whose text contains
        // the Firebase error wording.
        assertFalse(form.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        TextView told = ShadowToast.getLatestToast().getView().findViewById(androidx.media.R.id.text);
        assertTrue(told.getText().toString().contains("password is invalid"));
    }

    @Test
    public void registeringWithAShortPasswordIsRefused() {
        RegistrationUsername signup = Robolectric.buildActivity(RegistrationUsername.class).setup().get();
        signup.binding.nameInput.setText("short.pw");
        signup.binding.emailInput.setText("short@test.de");
        // "abc" has 3 characters, below the 6-character minimum that the refusal toast names.
        signup.binding.passwordInput.setText("abc");
        signup.binding.saveButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(signup.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // A refused registration must not leave a username entry behind either.
        assertNull(StandIns.read(Home.getRootReference().child("UsernameList").child("short@pw")));
        TextView told = ShadowToast.getLatestToast().getView().findViewById(androidx.media.R.id.text);
        assertTrue(told.getText().toString().contains("at least 6 characters"));
    }

    @Test
    public void languageChoiceIsKeptAndRestartsTheApp() {
        SpracheSettings settings = Robolectric.buildActivity(SpracheSettings.class).setup().get();
        // The second choice stores "de" under KEY___APP_LANGUAGE_CHOSEN and restarts Home.
        settings.binding.secondChoice.performClick();
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(settings).getString("KEY___APP_LANGUAGE_CHOSEN", ""));
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(Home.class.getName(), restart.getComponent().getClassName());
        // The restart intent must carry FLAG_ACTIVITY_CLEAR_TASK; the bitwise AND is non-zero only
        // when that flag is set.
        assertNotEquals(0, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void agreeingToTheTermsIsStored() {
        // rejectButton is static and is read when the screen is built, so it is set first. With
        // false, the reject button must be GONE.
        Rechtlich2.rejectButton = false;
        Rechtlich2 terms = Robolectric.buildActivity(Rechtlich2.class).setup().get();
        assertEquals(View.GONE, terms.findViewById(R.id.legal_reject).getVisibility());
        terms.findViewById(R.id.legal_agree).performClick();
        // Agreeing stores true under AGRRED_TO_LAWSTUFF_KEY and closes the screen. The default
        // false in the read makes a missing key fail the check.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(terms).getBoolean(Rechtlich2.AGRRED_TO_LAWSTUFF_KEY, false));
        assertTrue(terms.isFinishing());
    }
}
