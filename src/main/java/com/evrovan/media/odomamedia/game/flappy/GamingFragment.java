/*
 * Runs the flappy round inside a custom View whose onDraw advances the shared static GameState by
 * one frame. In AI mode it also applies the AI's flap. It then draws the pipes, bird and score,
 * and schedules the next frame until the round is over. Taps flap, end an AI round, or, once the
 * round is over, remove the fragment. When a round ends, roundFinished either flags the AI play as
 * done for GameeActivity or compares the score with the user's stored highscore and saves a higher
 * one together with a leaderboard entry.
 */
package com.evrovan.media.odomamedia.game.flappy;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.evrovan.media.odomamedia.Home;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.model.HighscoreEntry;
import app.model.User;

/** The flappy game over the hub: a tap flaps (in AI mode the AI flaps and a tap ends the round). A tap after the
 *  round returns to the hub; a round not played by the AI that beats the user's highscore is saved. */
public class GamingFragment extends Fragment {

    /**
     * Either set by the host before display or turned on from GameeActivity.aiPlayRequested. It is
     * read on every frame and on every tap.
     */
    public boolean aiMode;
    private final FlappyConfig config = new FlappyConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GamingFragment() { }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The |= keeps a true value the host has already set, so a false request never switches AI
        // mode off.
        aiMode |= GameeActivity.aiPlayRequested;
        // Constructing GameState resets the score and flags and clears started. The first step
        // therefore places the bird mid-field and lays the pipes out from the right edge.
        new GameState();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(120);
        View view = new View(getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                if (!GameState.over) {
                    // Stepping inside onDraw ties game speed to the frame rate, at one step per
                    // drawn frame. The AI decides after the step, so its flap takes effect on the
                    // next frame.
                    GameState.step(getWidth(), getHeight(), config);
                    if (aiMode && GameState.aiWantsFlap()) GameState.flap();
                    // roundFinished runs from the frame in which the round ends. After that no
                    // further frame is requested, so onDraw only repaints the final picture when
                    // something invalidates it.
                    if (GameState.over) roundFinished(); else postInvalidateOnAnimation();
                }
                canvas.drawColor(Color.rgb(112, 197, 206));
                paint.setColor(Color.rgb(84, 171, 58));
                for (int i = 0; i < GameState.PIPES; i++) {
                    // The top pipe spans from 0 to the gap's upper edge, and the bottom pipe from
                    // the gap's lower edge to the view bottom. Example: gapY 600 with GAP 420
                    // leaves 390 to 810 open.
                    canvas.drawRect(GameState.pipeX[i], 0, GameState.pipeX[i] + GameState.PIPE_WIDTH, GameState.gapY[i] - GameState.GAP / 2f, paint);
                    canvas.drawRect(GameState.pipeX[i], GameState.gapY[i] + GameState.GAP / 2f, GameState.pipeX[i] + GameState.PIPE_WIDTH, getHeight(), paint);
                }
                paint.setColor(Color.YELLOW);
                canvas.drawCircle(GameState.BIRD_X, GameState.birdY, GameState.RADIUS, paint);
                paint.setColor(Color.WHITE);
                // While playing, the score sits near the top at y 200. After the round it moves to
                // the vertical center.
                canvas.drawText(String.valueOf(GameState.score), getWidth() / 2f, GameState.over ? getHeight() / 2f : 200, paint);
            }
        };
        view.setSoundEffectsEnabled(config.soundEnabled);
        view.setOnClickListener(v -> {
            if (GameState.over) {
                // Removing the fragment is what returns the user to the hub underneath.
                getParentFragmentManager().beginTransaction().remove(this).commit();
            } else if (aiMode) {
                // Setting over before calling roundFinished stops onDraw from stepping. invalidate
                // then draws the final frame with the centered score.
                GameState.over = true;
                roundFinished();
                v.invalidate();
            } else {
                GameState.flap();
            }
        });
        return view;
    }

    private void roundFinished() {
        if (aiMode) {
            GameeActivity.aiPlayFinished = true;
            return;
        }
        // The score is copied before the asynchronous read, so a later round cannot change the
        // value that gets compared.
        final long score = GameState.score;
        final String me = Home.getCurrentUserId();
        Home.getRootReference().child("Users").child(me).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                User user = dataSnapshot.getValue(User.class);
                // Only a strictly higher score is saved. Example: with 12 stored, a score of 12
                // writes nothing, while a score of 15 writes highscore 15 and a leaderboard value
                // of -15.
                if (user == null || score <= user.getHighscore()) return;
                Home.getRootReference().child("Users").child(me).child("highscore").setValue(score);
                // stored negated, so that the leaderboard's ascending order lists the best first
                Home.getRootReference().child("leaderboards").child("highscores").child(me)
                        .setValue(new HighscoreEntry(me, -score, user.getUsername(), user.getProfilePhoto()));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) { }
        });
    }
}
