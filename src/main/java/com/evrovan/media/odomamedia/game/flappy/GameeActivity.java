/*
 * Shows the game's lobby: it applies the saved app language, loads a localized prize text from the
 * realtime database, and lists two top-ten leaderboards, highscores and reputation, through
 * Firebase-backed recycler adapters. The play and AI buttons both put a GamingFragment over the
 * whole content area under one fixed tag. They differ only in the static AI flags and the
 * fragment's aiMode, and the AI path first asks for confirmation. onBackPressed uses that tag to
 * ignore back presses while a game is visible. Both adapters are built in onCreate and receive
 * data only between onResume and onPause.
 */
package com.evrovan.media.odomamedia.game.flappy;

import app.binding.ListDetailBinding;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.ScrollUsus;
import com.evrovan.media.odomamedia.Utils.ToolFromDingh;
import com.evrovan.media.odomamedia.ui.DialogOneButtonWithImage;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.maga.R;

import app.model.HighscoreEntry;
import app.model.UserProfile;

import friends.FriendClickListener;
import friends.FriendProfileClickListener;
import friends.FriendViewHolder;
import friends.SearchFriendViewHolder;

import loaders.UserImageLoader;
import com.bumptech.glide.request.RequestOptions;

import java.util.Locale;

public class GameeActivity extends FragmentActivity {

    public static Home home;

    /**
     * Static flags read outside this class: both are reset before every game, and aiPlayRequested
     * becomes true only for a game started through the AI dialog.
     */
    public static boolean aiPlayRequested, aiPlayFinished;
    public ListDetailBinding binding;

    // Adapters
    public FirebaseRecyclerAdapter<HighscoreEntry, FriendViewHolder> highscoreAdapter;
    public LinearLayoutManager highscoreLayoutManager;
    /**
     * Adapters are kept as fields because onPause and onResume must reach them to stop and start
     * their database listening.
     */
    public FirebaseRecyclerAdapter<UserProfile, SearchFriendViewHolder> reputationAdapter;
    public LinearLayoutManager reputationLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Language
        String chosenLanguage = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("KEY___APP_LANGUAGE_CHOSEN", "en");
        // Only "en" and "de" are handled; each branch sets the process default locale and the base
        // context's resource configuration, so later getString calls resolve in that language.
        if(chosenLanguage.equalsIgnoreCase("en")){
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            Configuration config = getBaseContext().getResources().getConfiguration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } else if(chosenLanguage.equalsIgnoreCase("de")){
            Locale locale = new Locale("de");
            Locale.setDefault(locale);
            Configuration config = getBaseContext().getResources().getConfiguration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } else {
            // Any other stored value, e.g. "fr", falls back to English, and chosenLanguage is
            // rewritten so the database lookup below uses the "EN" node rather than "FR".
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            Configuration config = getBaseContext().getResources().getConfiguration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            chosenLanguage = "en";
        }

        // Binding
        binding = ListDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Placeholder that stays if the text node is missing or the read is cancelled.
        binding.prizeText.setText("-");

        // Texte laden
        DatabaseReference textReference = FirebaseDatabase.getInstance().getReference("Strings").child("Gewinnspiel").child(chosenLanguage.toUpperCase());
        // Reads Strings/Gewinnspiel/<upper-case language> once, e.g. Strings/Gewinnspiel/DE, and
        // does not follow later changes.
        textReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A missing node leaves the placeholder in place; an existing one is shown through
                // its string form, whatever type it holds.
                if (dataSnapshot.exists()){
                    binding.prizeText.setText(dataSnapshot.getValue().toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // Game
        new GameState();

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Normal play clears both static flags before the game screen opens, so a previous
                // AI run does not carry over.
                aiPlayRequested = false;
                aiPlayFinished = false;
                GamingFragment gamingFragment = new GamingFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                // Replaces the whole activity content, not a container from the layout; the tag is
                // how onBackPressed finds the game again.
                fragmentTransaction.replace(android.R.id.content, gamingFragment, "GAMING_FRAGMENT___IMPORTANT").commit();
            }
        });

        binding.aiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this listener starts the AI game; cancelClick is empty, so cancelling
                // starts nothing.
                View.OnClickListener continueClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aiPlayRequested = true;
                        aiPlayFinished = false;
                        GamingFragment gamingFragment = new GamingFragment();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                        fragmentTransaction.replace(android.R.id.content, gamingFragment, "GAMING_FRAGMENT___IMPORTANT").commit();
                        // commit() only schedules the transaction, so aiMode is assigned in the
                        // same main-thread pass before the fragment's lifecycle runs.
                        gamingFragment.aiMode = true;
                    }
                };
                View.OnClickListener cancelClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                };
                // Warns that AI games don't count toward the highscore before one is started.
                new DialogTwoButtons(GameeActivity.this, "", getString(R.string.ai_mode_doesnt_count_for_highscore), getString(R.string.cancel), getString(R.string.continue_string), cancelClick, continueClick).createAndShow();
            }
        });

        binding.prizeBox.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Captured as final, so the copy listener copies the text as it was at long-press
                // time, e.g. the placeholder "-" if the database text has not arrived yet.
                final String text = binding.prizeText.getText().toString();

                // Blank or whitespace-only text skips both vibration and dialog, but the long
                // press is still consumed below.
                if (text != null && !text.trim().isEmpty()) {
                    ToolFromDingh.vibrate(GameeActivity.this);

                    View.OnClickListener copyClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(text);
                            UtilActivity.showCopiedToast(GameeActivity.this);
                        }
                    };
                    View.OnClickListener cancelClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    };
                    new DialogTwoButtons(GameeActivity.this, "", getString(R.string.copy_text), getString(R.string.cancel), getString(R.string.yes), cancelClick, copyClick).createAndShow();
                }

                // Returning true marks the long press as handled, so no normal click follows it.
                return true;
            }
        });

        binding.reputationInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogOneButtonWithImage(GameeActivity.this, "", getString(R.string.Reputation_Info), getString(R.string.ok_caps), null, getResources().getDrawable(R.drawable.applogo), true, true).createAndShow();
            }
        });

        // TITLE

        binding.gameTitle.setText(getString(R.string.bewegung_name) + " " + getString(R.string.Game));

        // Firebase

        Query highscoreQuery = Home.getRootReference().child("leaderboards").child("highscores").orderByChild("highscore").limitToFirst(10);

        // Options
        FirebaseRecyclerOptions highscoreOptions = new FirebaseRecyclerOptions.Builder<HighscoreEntry>()
                .setQuery(highscoreQuery, HighscoreEntry.class)
                .build();

        // Adapter
        highscoreAdapter = new FirebaseRecyclerAdapter<HighscoreEntry, FriendViewHolder>(highscoreOptions) {
            // Highscores are stored negated, so the ascending orderByChild query with
            // limitToFirst(10) returns the ten highest real scores. This method runs each time a
            // row is shown for one of them. Holders are recycled between rows, which is why the
            // timestamp is cleared on every bind.
            @Override
            public void onBindViewHolder(@NonNull FriendViewHolder friendViewHolder, int position, @NonNull HighscoreEntry highscoreEntry) {

                friendViewHolder.activity = GameeActivity.this;

                friendViewHolder.timestamp.setText("");

                // Name
                if (highscoreEntry.getUsername() != null) {
                    final String name = highscoreEntry.getUsername();
                    friendViewHolder.userName.setText(name);
                    friendViewHolder.userName.setVisibility(View.VISIBLE);

                } else {
                    // Without a username the name view is left as it was and only a verbose log
                    // line is written.
                    Log.v("DraugasD", "MessageBinding (chat): Kein Name, name = null");
                }

                // Image
                if (highscoreEntry.getUserimage() != null) {
                    // The image is requested at 250 by 250 pixels; loading is handed to
                    // UserImageLoader through GlideUsus with the image view's context.
                    RequestOptions requestOptions = new RequestOptions().override(250, 250);

                    GlideUsus.execute(friendViewHolder.userImage.getContext(), new UserImageLoader(friendViewHolder, requestOptions, highscoreEntry));
                    friendViewHolder.userImage.setVisibility(View.VISIBLE);
                }

                // Score (stored negated)
                friendViewHolder.lastMessage.setText("Score: " + (-highscoreEntry.getHighscore()));
                // Negation restores the real value, e.g. a stored -42 is shown as "Score: 42".
                friendViewHolder.lastMessage.setVisibility(View.VISIBLE);

                // On user click
                friendViewHolder.wrapper.setOnClickListener(new FriendClickListener(friendViewHolder, highscoreEntry));
            }

            @NonNull
            @Override
            public FriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Both leaderboards inflate the same friends_single_layout row.
                return new FriendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.friends_single_layout, parent, false));
            }
        };

        // Recycler View 1 (highscores)
        highscoreLayoutManager = new LinearLayoutManager(GameeActivity.this);
        // Stacking from the end anchors the rows to the bottom of the list view when they don't
        // fill it.
        highscoreLayoutManager.setStackFromEnd(true);
        binding.highscoreList.setLayoutManager(highscoreLayoutManager);
        binding.highscoreList.setAdapter(highscoreAdapter);

        // Position zero holds the lowest stored value, which is the top-ranked entry; the helper
        // is asked to bring it into view.
        ScrollUsus.smoothScrollToZero(binding.highscoreList, false);

        // Same pattern as the highscores: reputation is stored negated, so ascending order with
        // limitToFirst(10) yields the ten highest reputations.
        Query reputationQuery = Home.getRootReference().child("leaderboards").child("reputation").orderByChild("reputation").limitToFirst(10);

        // Options
        FirebaseRecyclerOptions reputationOptions = new FirebaseRecyclerOptions.Builder<UserProfile>()
                .setQuery(reputationQuery, UserProfile.class)
                .build();

        // Adapter
        reputationAdapter = new FirebaseRecyclerAdapter<UserProfile, SearchFriendViewHolder>(reputationOptions) {
            // Mirrors the highscore binding, but uses UserProfile rows and a
            // SearchFriendViewHolder, and opens a profile click listener instead of a friend click
            // listener.
            @Override
            public void onBindViewHolder(@NonNull SearchFriendViewHolder searchFriendViewHolder, int position, @NonNull UserProfile userProfile) {

                searchFriendViewHolder.activity = GameeActivity.this;

                searchFriendViewHolder.timestamp.setText("");

                // Name
                if (userProfile.getUsername() != null) {
                    final String name = userProfile.getUsername();
                    searchFriendViewHolder.userName.setText(name);
                    searchFriendViewHolder.userName.setVisibility(View.VISIBLE);

                } else {
                    Log.v("DraugasD", "MessageBinding (chat): Kein Name, name = null");
                }

                // Image
                if (userProfile.getUserimage() != null) {
                    RequestOptions requestOptions = new RequestOptions().override(250, 250);

                    GlideUsus.execute(searchFriendViewHolder.userImage.getContext(), new UserImageLoader(searchFriendViewHolder, requestOptions, userProfile));
                    searchFriendViewHolder.userImage.setVisibility(View.VISIBLE);
                }

                // Reputation (stored negated)
                searchFriendViewHolder.lastMessage.setText("Reputation: " + (-userProfile.getReputation()));
                // E.g. a stored reputation of -15 is shown as "Reputation: 15".
                searchFriendViewHolder.lastMessage.setVisibility(View.VISIBLE);

                // On user click
                searchFriendViewHolder.wrapper.setOnClickListener(new FriendProfileClickListener(searchFriendViewHolder, userProfile));
            }

            @NonNull
            @Override
            public SearchFriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new SearchFriendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.friends_single_layout, parent, false));
            }
        };

        // Recycler View 2 (reputation)
        reputationLayoutManager = new LinearLayoutManager(GameeActivity.this);
        // Same bottom-anchored layout as the highscore list.
        reputationLayoutManager.setStackFromEnd(true);
        binding.reputationList.setLayoutManager(reputationLayoutManager);
        binding.reputationList.setAdapter(reputationAdapter);

        ScrollUsus.smoothScrollToZero(binding.reputationList, false);
    }

    @Override
    public void onBackPressed() {
        // Looks up the game by the tag used when it was added.
        Fragment gamingFragment = this.getSupportFragmentManager().findFragmentByTag("GAMING_FRAGMENT___IMPORTANT");
        // While the game is visible, back presses are swallowed entirely; otherwise the default
        // back handling runs and leaves this activity.
        if (gamingFragment != null && gamingFragment.isVisible()) {
            // Do Nothing
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        // Stops database listening while the screen is not in the foreground; each pause here is
        // paired with a start in onResume.
        highscoreAdapter.stopListening();
        reputationAdapter.stopListening();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adapters fetch and fill their lists only after this call, so both lists stay empty until
        // the first resume.
        highscoreAdapter.startListening();
        reputationAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
