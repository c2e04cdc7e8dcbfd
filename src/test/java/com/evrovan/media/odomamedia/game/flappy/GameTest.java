/*
 * Runs the flappy game hub against a seeded database. It checks that the high-score list puts the
 * best entry first, then plays one round by drawing frames and tapping whenever
 * GameState.aiWantsFlap() asks, and checks that the better score is saved. Leaderboard entries
 * hold negated scores, so -42 is shown as 42 and ranks above -7.
 */
package com.evrovan.media.odomamedia.game.flappy;

import static com.evrovan.media.odomamedia.StandIns.idle;
import static com.evrovan.media.odomamedia.StandIns.read;
import static com.evrovan.media.odomamedia.StandIns.signUp;

import static org.junit.Assert.*;

import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.maga.R;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.model.HighscoreEntry;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Test
    public void hubListsTheBestAndABetterRoundIsSaved() {
        FirebaseDatabase.reset();
        String me = signUp();
        DatabaseReference root = Home.getRootReference();
        // A stored highscore of 1 makes the round of 3 a better result that must replace it.
        root.child("Users").child(me).setValue(Map.of("userID", me, "username", "me", "highscore", 1L));
        root.child("leaderboards").child("highscores").child("u1").setValue(new HighscoreEntry("u1", -7, "bob", null));
        root.child("leaderboards").child("highscores").child("u2").setValue(new HighscoreEntry("u2", -42, "anna", null));
        GameeActivity hub = Robolectric.buildActivity(GameeActivity.class).setup().get();
        idle();
        // Measuring and laying out the list makes it bind its rows; without this,
        // findViewHolderForAdapterPosition(0) would find no holder.
        hub.binding.highscoreList.measure(0, 0);
        hub.binding.highscoreList.layout(0, 0, 1000, 2000);
        View best = hub.binding.highscoreList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("anna", ((TextView) best.findViewById(R.id.FriendSingle_userName)).getText().toString());
        assertEquals("Score: 42", ((TextView) best.findViewById(R.id.FriendSingle_lastMsg)).getText().toString());

        hub.binding.playButton.performClick();
        idle();
        View game = hub.getSupportFragmentManager().findFragmentByTag("GAMING_FRAGMENT___IMPORTANT").getView();
        // The game view needs a size before it can be drawn, here 1000 by 700.
        game.layout(0, 0, 1000, 700);
        Canvas canvas = new Canvas();
        // play well (tap when the AI would flap) past three pipes, then let the bird fall
        for (int i = 0; i < 5000 && !GameState.over; i++) {
            game.draw(canvas);
            if (GameState.score < 3 && !GameState.over && GameState.aiWantsFlap()) game.performClick();
        }
        idle();
        assertEquals(3L, read(root.child("Users").child(me).child("highscore")));
        // The leaderboard gets the score negated, 3 stored as -3, in the same form as the seeded
        // entries.
        assertEquals(-3L, read(root.child("leaderboards").child("highscores").child(me).child("highscore")));
    }
}
