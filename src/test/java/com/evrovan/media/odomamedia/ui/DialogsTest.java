/*
 * Exercises the app's custom dialog classes inside a bare AppCompatActivity under Robolectric.
 * Each button-dialog type goes through clicks(), which rebuilds the dialog once per button, taps
 * that button, and checks that only its listener ran and the dialog closed. The tests then cover
 * title hiding, text size, image, alignment and cancelability. The wait dialogs are checked for
 * their default message, message updates and whether they can be cancelled.
 */
package com.evrovan.media.odomamedia.ui;

import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.nnkphbs.maga.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Button view ids in dialog order, so button number i is found at BUTTONS[i - 1]; their labels
     * are expected to read b1, b2 and so on.
     */
    private static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5};
    private final AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Builds and shows one dialog wired to the given listeners, listener j for button j + 1.
     */
    interface Show { void show(View.OnClickListener[] l); }

    /**
     * Idles the main looper first so any posted show work has run, then returns the newest
     * AlertDialog and requires it to be on screen.
     */
    private static AlertDialog shown() {
        shadowOf(getMainLooper()).idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        return d;
    }

    /** For each button: a fresh dialog, click it, only its listener runs and the dialog closes. */
    private void clicks(int n, Show show) {
        for (int i = 1; i <= n; i++) {
            List<Integer> ran = new ArrayList<>();
            View.OnClickListener[] l = new View.OnClickListener[n];
            // k copies the 1-based button number because the lambda needs an effectively final
            // value; each listener only records it.
            for (int j = 0; j < n; j++) { int k = j + 1; l[j] = v -> ran.add(k); }
            show.show(l);
            AlertDialog d = shown();
            Button b = d.findViewById(BUTTONS[i - 1]);
            assertEquals("b" + i, b.getText().toString());
            b.performClick();
            // A list holding exactly i shows that no other listener fired; for example, tapping
            // button 2 of 3 must give [2].
            assertEquals(List.of(i), ran);
            assertFalse(d.isShowing());
        }
    }

    @Test public void oneButton() {
        clicks(1, l -> new DialogOneButton(a, "T", "D", "b1", l[0]).createAndShow());
        // With a blank title, a null listener, false and 30, the asserts below expect the title
        // hidden, its text size 30, the dialog non-cancelable, and the button still closing it.
        new DialogOneButton(a, " ", "D", "b1", null, false, 30).createAndShow();
        AlertDialog d = shown();
        assertEquals(View.GONE, d.findViewById(R.id.title).getVisibility());
        assertEquals(30f, ((TextView) d.findViewById(R.id.title)).getTextSize(), 0.01f);
        assertFalse(shadowOf(d).isCancelable());
        d.findViewById(R.id.button1).performClick();
        assertFalse(d.isShowing());
    }

    @Test public void oneButtonWithImage() {
        clicks(1, l -> new DialogOneButtonWithImage(a, "T", "D", "b1", l[0], null).createAndShow());
        Drawable img = new ColorDrawable();
        // Empty title with an image: the asserts expect the title hidden, the exact drawable in
        // imgView and the description aligned to text start.
        new DialogOneButtonWithImage(a, "", "D", "b1", null, img, true, true).createAndShow();
        AlertDialog d = shown();
        assertSame(img, ((ImageView) d.findViewById(R.id.imgView)).getDrawable());
        assertEquals(View.GONE, d.findViewById(R.id.title).getVisibility());
        assertEquals(View.TEXT_ALIGNMENT_TEXT_START, d.findViewById(R.id.desc).getTextAlignment());
    }

    @Test public void twoButtons() {
        clicks(2, l -> new DialogTwoButtons(a, "T", "D", "b1", "b2", l[0], l[1]).createAndShow());
        // Null listeners must not stop a button from closing the dialog.
        new DialogTwoButtons(a, "T", "D", "b1", "b2", null, null).createAndShow();
        AlertDialog d = shown();
        d.findViewById(R.id.button1).performClick();
        assertFalse(d.isShowing());
    }

    @Test public void twoButtonsWithImage() {
        clicks(2, l -> new DialogTwoButtonsWithImage(a, "T", "D", "b1", "b2", l[0], l[1], new ColorDrawable()).createAndShow());
    }

    @Test public void stackedButtons() {
        clicks(2, l -> new DialogTwoButtonsUntereinander(a, "T", "D", "b1", "b2", l[0], l[1]).createAndShow());
        clicks(3, l -> new DialogThreeButtonsUntereinander(a, "T", "D", "b1", "b2", "b3", l[0], l[1], l[2]).createAndShow());
        clicks(4, l -> new DialogFourButtonsUntereinander(a, "T", "D", "b1", "b2", "b3", "b4", l[0], l[1], l[2], l[3]).createAndShow());
        clicks(4, l -> new DialogFourButtonsUntereinander_KleinerText(a, "T", "D", "b1", "b2", "b3", "b4", l[0], l[1], l[2], l[3]).createAndShow());
        clicks(5, l -> new DialogFiveButtonsUntereinander(a, "T", "D", "b1", "b2", "b3", "b4", "b5", l[0], l[1], l[2], l[3], l[4]).createAndShow());
    }

    @Test public void waitDialog() {
        // The wait dialog has no buttons. It is expected to show Loading... by default, refuse
        // cancel, and update its title in place through setMessage.
        DialogWarte w = new DialogWarte(a);
        w.createAndShow();
        AlertDialog d = shown();
        TextView title = d.findViewById(R.id.title);
        assertEquals("Loading...", title.getText().toString());
        assertFalse(shadowOf(d).isCancelable());
        w.setMessage("50%");
        assertEquals("50%", title.getText().toString());
        w.dismiss();
        assertFalse(w.isShowing());
    }

    @Test public void cancelableWaitDialogs() {
        new DialogWarteAbbrechbar(a).createAndShow();
        checkButtonDismisses("Loading...");
        new DialogWarteVersteckbar(a, "Upload").createAndShow();
        checkButtonDismisses("Upload");
    }

    /**
     * Shared check for the cancelable wait dialogs: the message appears in the title, the dialog
     * is cancelable, and its single R.id.button closes it.
     */
    private static void checkButtonDismisses(String message) {
        AlertDialog d = shown();
        assertEquals(message, ((TextView) d.findViewById(R.id.title)).getText().toString());
        assertTrue(shadowOf(d).isCancelable());
        d.findViewById(R.id.button).performClick();
        assertFalse(d.isShowing());
    }
}
