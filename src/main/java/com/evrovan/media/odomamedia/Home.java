/*
 * Runs the app's main bottom-navigation screen. onCreate applies the saved dark-mode and language
 * settings, sends the user to Login when no one is signed in, warns about an unverified email or a
 * missing network, and shows the home feed fragment. It then builds Realtime Database listeners
 * for the private chat count, the global chat count, notifications, premium state, username and
 * ban status. These are only stored in a list: onResume attaches them and onPause removes them.
 * Their callbacks write shared counters that drive the chat and likes badges. Static helpers give
 * other screens the branch root reference, the current user id and read-then-write counters for
 * notifications and reputation. Tab changes go through switchFragment, which uses each fragment's
 * class name as both its tag and its back stack name. onBackPressed depends on that naming to
 * restore the selected tab.
 */
package com.evrovan.media.odomamedia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.HomeFragment;
import app.feed.ReputationPopupRunnable;
import app.chats.ChatsFragment;
import app.model.Post;
import app.model.UserProfile;
import app.model.User;
import search.SearchFragment;
import likes.LikesFragment;

import com.aghajari.emojiview.AXEmojiManager;
import com.aghajari.emojiview.appleprovider.AXAppleEmojiProvider;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.installations.FirebaseInstallations;
import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.Utils.ImmerListener_Reference_Paar;
import com.evrovan.media.odomamedia.Utils.InternetUsus;
import com.evrovan.media.odomamedia.Utils.intern.UpdateChecker;
import com.evrovan.media.odomamedia.ui.AppRater;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogOneButtonWithImage;
import com.evrovan.media.odomamedia.ui.DialogTwoButtonsUntereinander;
import com.evrovan.media.odomamedia.ui.PremiumAlerts;
import com.evrovan.media.odomamedia.ui.Rechtlich2;
import com.evrovan.nnkphbs.maga.R;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import helpers.ChildQuery;
import database.DatabaseHelper;
import helpers.EmailSentAction;
import helpers.FirebaseTokenListener;
import helpers.IpAddressCallback;

public class Home extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCreate from the same view id as bottomNavigationView, so both fields point at
     * one view. The badge code, the back-stack tab selection and the menu retitling all go through
     * this field.
     */
    public static BottomNavigationView navigationView;
    public static FirebaseAuth auth;

    public static FirebaseDatabase database;

    /**
     * Built only when the stored agreement flag is false. The agree button in its layout dismisses
     * it through this field, so it must be assigned before that button can be clicked.
     */
    public AlertDialog agreementDialog = null;

    public static BottomNavigationMenuView bottomNavigationMenuView;

    /**
     * Stays "-" until the username listener receives an existing value, and is overwritten on each
     * later change while that listener is attached.
     */
    public static String username = "-";

    /**
     * Each entry pairs a listener with the reference it watches. The list is created before
     * onCreate's early return for a signed-out user, so onPause and onResume always find a list,
     * even an empty one.
     */
    public List<ImmerListener_Reference_Paar> listeners;

    // chat badge counters
    public long newGlobalChatCount;
    /**
     * Holds the number of children under Chats_AnzahlNeue for the current user. newGlobalChatCount
     * holds the unread global messages, clamped at zero. updateBadge combines the two, and each of
     * them is written only by its listener.
     */
    public long newChatsCount;

    /**
     * Holds the icon view of the bottom bar's third item. onCreate enlarges it and pulseRunnable
     * animates it.
     */
    public View tabIconView;
    /**
     * Created on the thread that constructs the activity. onDestroy clears every callback posted
     * to it, which stops the pulse loop.
     */
    public Handler handler = new Handler();

    /**
     * Checks whether the user has posted today and, if not, pulses the third tab icon. It reposts
     * itself every 70 seconds whether or not it pulsed, so once started it loops until onDestroy
     * clears the handler. The first run is scheduled 30 seconds after onCreate.
     */
    public Runnable pulseRunnable = new Runnable() {

        @Override

        public void run() {

            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // A missing key gives 0, the epoch, which DateUtils.isToday reports as not today. A
            // user who has never posted therefore gets the pulse too.
            long lastPostTimestamp = sharedPreferences.getLong("LAST_POST_TIMESTAMP", 0);

            // Check if last post was not today

            if(!DateUtils.isToday(lastPostTimestamp)) {

                // Pulse the tab icon

                Animation pulse = AnimationUtils.loadAnimation(Home.this, R.anim.pulse_schneller);

                tabIconView.startAnimation(pulse);

            }

            // Check again after a delay

            handler.postDelayed(pulseRunnable, 70000);

        }

    };

    /**
     * The minimum gap, in milliseconds, between two accepted fragment switches. For example, taps
     * at t=1000 and t=1100 differ by 100 ms, so the second tap is ignored.
     */
    private static final int RATE_LIMIT_DELAY = 150;

    /**
     * Static, so it is shared by every Home instance. It is updated only when a replace
     * transaction is actually committed, never for rejected or reselected taps.
     */
    public static long lastNavigationTime;

    /**
     * Filled lazily by getRootReference and reused on every later call.
     */
    public static DatabaseReference rootReference;


    public static boolean canDeleteMessages;
    public static boolean isAdmin;
    public static boolean canDeleteStories;

    /**
     * Assigned in onCreate. The static code uses it as the Context for Login intents because it
     * has no activity of its own.
     */
    public static Home instance;
    /**
     * Set by the first back press on the root screen and reset 2 seconds later. A second press
     * while it is true closes the activity.
     */
    public static boolean exitPending;

    public static BottomNavigationView bottomNavigationView;


    // NOTIFIES COUNT

    public static long likesCount;
    /**
     * Copied from TotalNotifiesCount. likesCount is that total minus the last seen count. Both
     * values are handed to LikesFragment when its tab opens.
     */
    public static long totalNotifies;

    /**
     * Reads the account's TotalNotifiesCount once, adds one and writes the result back. A missing
     * node counts as 0, so the first call writes 1. Read errors are ignored and nothing is
     * written.
     */
    public static void incrementNotifyCount(String accountUID) {


        DatabaseHelper.getReference("UserEigenschaftenspeicher", accountUID, "TotalNotifiesCount").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                long currentNotifiesCounter = 0;

                if (dataSnapshot.exists()) {

                    // Realtime Database returns whole numbers as Long, which is why the value can
                    // be cast straight to long.
                    currentNotifiesCounter = (long) dataSnapshot.getValue();

                }

                currentNotifiesCounter += 1;

                Home.getRootReference().child("UserEigenschaftenspeicher").child(accountUID)
                        .child("TotalNotifiesCount").setValue(currentNotifiesCounter);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

    }

    /**
     * Builds the Firestore collection name from the uppercased branch prefix, an underscore and
     * the given name. For example, "Posts" becomes "TESTHUB_Posts".
     */
    public static CollectionReference getFirestoreCollection(String branch) {

        return FirebaseFirestore.getInstance().collection("TESTHUB".toUpperCase() + "_" + branch);

    }

    /**
     * Creates the FirebaseDatabase instance if needed, then caches the reference to the uppercased
     * branch node. All later calls return that cached reference.
     */
    public static DatabaseReference getRootReference() {

        if(rootReference != null) {
            return rootReference;
        }

        if (database == null) {
            database = FirebaseDatabase.getInstance();
        }
        String branch = "TESTHUB";

        rootReference = database.getReference().child(branch.toUpperCase());

        return rootReference;
    }

    /**
     * Unlike getRootReference, returns the database's top level rather than the branch node.
     * onCreate uses it for the BannedUsers path.
     */
    public static DatabaseReference getDatabaseRoot() {
        if(database == null) {
            database = FirebaseDatabase.getInstance();
        }
        return database.getReference();
    }

    /**
     * Returns the signed-in user's uid. With no user it signs out, starts Login as a fresh task
     * and returns null, so callers get null in that case.
     */
    public static String getCurrentUserId() {
        if(auth == null) {
            auth = FirebaseAuth.getInstance();
        }
        FirebaseUser currentUser = auth.getCurrentUser();

        if(currentUser != null) {
            return currentUser.getUid();
        } else {
            // no user found-> logout and restart app

            auth.signOut();

            Log.v("DraugasD", "inspKo: 3");

            // If instance is null or the start fails, the exception is only printed and the method
            // still returns null.
            try {
                Intent i = new Intent(instance, Login.class);
                // NEW_TASK with CLEAR_TASK makes Login the only activity in a new task, so the
                // back button cannot return to Home.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                instance.startActivity(i);

                Log.v("DraugasD", "inspKo: 4");
            } catch (Exception ex) {
                Log.v("DraugasD", "inspKo: 5");
                ex.printStackTrace();

            }
            Log.v("DraugasD", "inspKo: 6");
            return null;
        }
    }

    /**
     * True only when an active network exists and is both connected and available. A null
     * NetworkInfo, meaning no active network, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null)
            return networkInfo.isConnected() && networkInfo.isAvailable();
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated views use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // DARK / LIGHT MODE
        int darkModeIntEinstellung = sharedPreferences.getInt("KEY___DARK_MODE_INT_EINSTELLUNG", 0);
        // The stored setting maps 0 to never dark and 1 to always dark. Any other value follows
        // the system. A missing key reads as 0.
        if (darkModeIntEinstellung == 0) {
            // always off
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (darkModeIntEinstellung == 1) {
            // always on
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            // use system default
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }

        // Assigned before any path below that builds a Login intent from instance.
        instance = this;

        // bottom-navigation-view

        navigationView = findViewById(R.id.insta_bottom_navigation);

        // Created before the signed-in check so the lifecycle loops in onPause and onResume never
        // meet a null list.
        listeners = new ArrayList<>();

        auth = FirebaseAuth.getInstance();

        // Fetched once here and captured by the listener classes below. The username listener, for
        // example, writes UsernameList through it.
        DatabaseReference rootRef = Home.getRootReference();

        // With no signed-in user, the rest of onCreate is skipped: no fragment, listeners or
        // dialogs are set up.
        if(Home.auth.getCurrentUser() == null) {
            // no user signed in -> go to Login

            auth.signOut();
            Intent i = new Intent(instance, Login.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            instance.startActivity(i);
            return;

        }

        InternetUsus.getPublicIPAddress(new IpAddressCallback(this));

        // reload runs asynchronously. Its result is not waited for before the verification check
        // below.
        Home.auth.getCurrentUser().reload(); // reload the user to get the latest data (email verified or not)

        // For an unverified email, shows a two-button dialog. The resend button sends a
        // verification mail and then shows a one-button confirmation. The other button's listener
        // is empty.
        if (!Home.auth.getCurrentUser().isEmailVerified()) {

            View.OnClickListener listenerDismiss = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // nth
                }
            };

            View.OnClickListener listenerOk = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Home.auth.getCurrentUser().sendEmailVerification();

                    EmailSentAction toDoWhenDismissedDialog_EmailSent = new EmailSentAction(
                            Home.this
                    );

                    DialogOneButton dialogOneButton_EmailSent = new DialogOneButton(Home.this, "", getString(R.string.email_sent), getString(R.string.ok_caps),
                            toDoWhenDismissedDialog_EmailSent, false);
                    dialogOneButton_EmailSent.createAndShow();
                }
            };

            new DialogTwoButtonsUntereinander(this, getString(R.string.please_verify_email___obligatorisch), getString(R.string.please_verify_email___obligatorisch_desc),
                    getString(R.string.resend_verify_mail), getString(R.string.ok_caps), listenerOk, listenerDismiss, false).createAndShow();

        }

        // When offline, the retry dialog is shown but onCreate continues setting everything up.
        if(!isNetworkAvailable(this)) {
            // offline
            showNoNetworkDialog();
        }

        navigationView.setOnNavigationItemSelectedListener(this);

        try {
            bottomNavigationView = findViewById(R.id.insta_bottom_navigation); // global
            bottomNavigationMenuView = ((BottomNavigationMenuView) bottomNavigationView.getChildAt(0)); // global

            // Stops at index 2 or when the menu view has fewer children. Only index 2, the third
            // item, is changed.
            for (int i = 0; i < bottomNavigationMenuView.getChildCount() && i <= 2; i++) {

                if(i == 2) {
                    // global
                    tabIconView = bottomNavigationMenuView.getChildAt(i).findViewById(androidx.media.R.id.icon);

                    // Enlarge the post tab icon to 41dp
                    ViewGroup.LayoutParams layoutParams = tabIconView.getLayoutParams();
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    // For example, at a density of 3.0, 41 dp becomes 123 px. The cast truncates
                    // any fraction.
                    layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 41, displayMetrics);
                    layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 41, displayMetrics);
                    tabIconView.setLayoutParams(layoutParams);

                }

            }

            // A null tint list makes the icons draw in their own colors instead of the selected
            // and unselected tint.
            bottomNavigationView.setItemIconTintList(null);

        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown after printing, so a layout that doesn't match these casts still stops
            // onCreate.
            throw e;
        }

        // In a fresh process lastNavigationTime is 0, so this first switch passes the rate check.
        // It also adds the first back stack entry.
        switchFragment(new HomeFragment(), R.id.Home);


        UtilActivity.preloadInterstitialAd(Home.this);


        // Two emoji libraries are installed, one through AXEmojiManager and one through
        // EmojiManager, each with its own provider.
        AXEmojiManager.install(this, new AXAppleEmojiProvider(this));

        EmojiManager.install(new IosEmojiProvider());

        // USER FIREBASE
        database = FirebaseDatabase.getInstance();




        auth = FirebaseAuth.getInstance();

        // NEW CHATS COUNT

        ValueEventListener vel_newChatsCount = new ValueEventListener() {

            @Override

            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // Reset on each change so a deleted node brings the count back to zero.
                newChatsCount = 0;

                if(snapshot.exists()) {

                    newChatsCount = snapshot.getChildrenCount();

                }

                updateBadge();

            }

            @Override

            public void onCancelled(@NonNull DatabaseError error) {

            }

        };

        // Only recorded here; onResume attaches it. The path uses the current uid, which
        // getCurrentUserId resolves at this point.
        listeners.add(new ImmerListener_Reference_Paar(vel_newChatsCount, rootRef.child("Chats_AnzahlNeue").child(Home.getCurrentUserId())));

        // NEW GLOBAL CHATS COUNT

        if(!sharedPreferences.getBoolean("LEFT_GLOBAL_CHAT", false)) {

            ValueEventListener vel_newGlobalChatCount = new ValueEventListener() {

                @Override

                public void onCancelled(@NonNull DatabaseError error) {

                }

                @Override

                public void onDataChange(@NonNull DataSnapshot messageCountSnapshot) {

                    long globalChatMessageCount = 0;

                    if (messageCountSnapshot.exists()) {

                        // A missing MessageCount node counts as 0 messages.
                        globalChatMessageCount = (long) messageCountSnapshot.getValue();

                    }

                    // Copied into a local that is never reassigned, so the inner listener class
                    // can use it.
                    long finalGlobalChatMessageCount = globalChatMessageCount;

                    ChildQuery.of(Home.getRootReference().child("GlobalChat"), "LastMessageCount").addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override

                        public void onDataChange(@NonNull DataSnapshot lastMessageCountSnapshot) {

                            long lastMessageCount = 0;

                            if (lastMessageCountSnapshot.exists()) {

                                lastMessageCount = (long) lastMessageCountSnapshot.getValue();

                            }

                            // For example, a MessageCount of 120 with a LastMessageCount of 115
                            // gives 5 unread. A larger last count gives a negative result, which
                            // is clamped to 0.
                            newGlobalChatCount = finalGlobalChatMessageCount - lastMessageCount;

                            if (newGlobalChatCount < 0) {

                                newGlobalChatCount = 0;

                            }

                            updateBadge();

                        }

                        @Override

                        public void onCancelled(@NonNull DatabaseError error) {

                        }

                    });

                }

            };

            listeners.add(new ImmerListener_Reference_Paar(vel_newGlobalChatCount, rootRef.child("GlobalChat").child("MessageCount")));

        }



        // Acts only when TotalNotifiesCount exists. It then reads the last seen count once and
        // updates or removes the likes badge. When the total is missing, the counters and badge
        // are left as they were.
        ValueEventListener vel_notifiesCount = new ValueEventListener() {


            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if(dataSnapshot.exists()) {


                    totalNotifies = (long) dataSnapshot.getValue();

                    ChildQuery.of(Home.getRootReference().child("UserEigenschaftenspeicher"), "LastNotifiesSeenCount").addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(@NonNull DataSnapshot lastSeenCountSnapshot) {

                            if(lastSeenCountSnapshot.exists()) {

                                long lastNumberSeen = (long) lastSeenCountSnapshot.getValue();

                                // For example, a total of 40 with 37 seen gives a badge of 3. With
                                // no seen value, the whole total is shown.
                                likesCount = totalNotifies - lastNumberSeen;

                            } else {

                                likesCount = totalNotifies;
                            }

                            // Zero or a negative difference removes the likes badge instead of
                            // showing a number.
                            if(likesCount > 0) {

                                @NonNull BadgeDrawable badgeDrawable =  navigationView.getOrCreateBadge(R.id.likes___bottomnav);
                                badgeDrawable.setNumber((int) likesCount);

                            } else {
                                // remove the badge
                                navigationView.removeBadge(R.id.likes___bottomnav);
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });


                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };

        listeners.add(new ImmerListener_Reference_Paar(vel_notifiesCount, ChildQuery.of(rootRef.child("UserEigenschaftenspeicher"), "TotalNotifiesCount")));


        // premium status of the user

        ValueEventListener vel_isPaid = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Only whether verifiedusers/uid exists matters; its value is never read. Either
                // branch runs on every change delivered while the listener is attached.
                if(dataSnapshot.exists()) {
                    PremiumAlerts.premiumWasSuccessful(Home.this);
                } else {
                    //nicht gefunden -> nicht bezahlt
                    PremiumAlerts.premiumNotSuccessful(Home.this);
                }

            }
        };

        listeners.add(new ImmerListener_Reference_Paar(vel_isPaid, rootRef.child("verifiedusers").child(getCurrentUserId())));

        ValueEventListener vel_username = new ValueEventListener() {

            @Override

            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if(dataSnapshot.exists()) {

                    username = dataSnapshot.getValue().toString();

                    // make compatible with old accounts

                    final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                    // Stored per install. Once true, the UsernameList write below is skipped on
                    // later username updates.
                    boolean alreadyInitedCompatibility = sharedPreferences.getBoolean("ALREADY_KOMPATIBEL_INIT_USERNAMELIST", false);

                    if(!alreadyInitedCompatibility) {

                        // Lowercases the name and replaces dots, since Realtime Database keys
                        // cannot contain '.'. For example, "Max.Power" becomes "max@power".
                        String usernameKey = username.toLowerCase().replace(".", "@");

                        rootRef.child("UsernameList").child(usernameKey).setValue(Home.getCurrentUserId());

                        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

                        ed.putBoolean("ALREADY_KOMPATIBEL_INIT_USERNAMELIST", true);

                        // commit writes synchronously, so the flag is stored before this callback
                        // returns.
                        ed.commit();

                    }

                } else {

                    // U N E R W A R T E T E R   Logout

                    UtilActivity.showErrorToast(Home.this);

                    // A missing username node is treated as a broken session: error toast,
                    // sign-out, then Login in a cleared task.
                    if (auth == null) {
                        auth = FirebaseAuth.getInstance();
                    }

                    auth.signOut();

                    Intent profileLoginIntent = new Intent(instance, Login.class);
                    profileLoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    instance.startActivity(profileLoginIntent);

                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }

        };

        listeners.add(new ImmerListener_Reference_Paar(vel_username, ChildQuery.of(rootRef.child("Users"), "username")));

        // BannedUsers is read from the database top level, not from the branch node.
        DatabaseReference databaseRootRef = Home.getDatabaseRoot();

        ValueEventListener vel_isBanned = new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // Any value at BannedUsers/uid counts as banned. The dialog's button closes the
                // task, and a separate timer closes it after 10 seconds anyway.
                if(snapshot.exists()) {

                    View.OnClickListener listenerOK = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // close the app
                            Home.this.finishAndRemoveTask();
                        }
                    };

                    DialogOneButton dialogOneButtonBanned = new DialogOneButton(Home.this, getString(R.string.YouAreBanned), "",
                            getString(R.string.ok_caps), listenerOK, false);
                    dialogOneButtonBanned.createAndShow();

                    // Posted on a new Handler, not the handler field, so onDestroy's
                    // removeCallbacksAndMessages does not cancel this timer.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // close the app
                            Home.this.finishAndRemoveTask();
                        }
                    },10000);

                }

            }
        };

        listeners.add(new ImmerListener_Reference_Paar(vel_isBanned, databaseRootRef.child("BannedUsers").child(Home.getCurrentUserId())));

        // LANGUAGE SETTINGS


        String languageChosen = sharedPreferences.getString("KEY___APP_LANGUAGE_CHOSEN", "en");


        Log.v("DraugasD", "LanguageCode: " + languageChosen);


        Locale locale;

        // Only "en" and "de" are recognized, ignoring case. Any other stored value, such as "fr",
        // falls back to English.
        if (languageChosen.equalsIgnoreCase("en")) {

            // English

            locale = new Locale("en");

        } else if (languageChosen.equalsIgnoreCase("de")) {

            // German

            locale = new Locale("de");

        } else {

            // Default: English

            locale = new Locale("en");

        }

        // Updates both the JVM default locale and the base context's resources. The menu titles
        // set below are therefore looked up in the chosen language.
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        // BOTTOMNAVIGATION TRANSLATION ------

        navigationView.getMenu().getItem(1).setTitle(R.string.chat);
        // Items 1, 3 and 4 get new titles from resources. Items 0 and 2 keep the titles from the
        // menu definition.
        navigationView.getMenu().getItem(3).setTitle(R.string.inbox);
        navigationView.getMenu().getItem(4).setTitle(R.string.me);

        // LAW THINGS ---
        final SharedPreferences sharedPreferencesLawThings = PreferenceManager.getDefaultSharedPreferences(this);

        // A missing key reads as true, so the agreement dialog appears only when false has been
        // stored explicitly.
        boolean alreadyAgreedToLawStuff_sharedPref = sharedPreferencesLawThings.getBoolean(Rechtlich2.AGRRED_TO_LAWSTUFF_KEY, true);




        if (!alreadyAgreedToLawStuff_sharedPref) {

            AlertDialog.Builder builderAlertDialog = new AlertDialog.Builder(this);

            LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
            View whichPopMenuLawView = layoutInflaterAndroid.inflate(R.layout.revoked_agreement__problem, null);

            Button read = whichPopMenuLawView.findViewById(R.id.read_lawwww);
            Button agree = whichPopMenuLawView.findViewById(R.id.agree_lawww);
            Button cancel = whichPopMenuLawView.findViewById(R.id.cancel_lawww);



            read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The static flag on Rechtlich2 is set before that screen starts. The dialog
                    // stays open underneath it.
                    Rechtlich2.rejectButton = false;

                    Intent i = new Intent(Home.this, Rechtlich2.class);
                    startActivity(i);

                }
            });

            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    // Storing true keeps the dialog from appearing on later starts. Then the
                    // dialog is closed through the agreementDialog field.
                    ed.putBoolean(Rechtlich2.AGRRED_TO_LAWSTUFF_KEY, true);
                    ed.commit();
                    agreementDialog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Cancel closes the whole task, so the app cannot be used without agreeing.
                    Home.this.finishAndRemoveTask();

                }
            });

            builderAlertDialog.setView(whichPopMenuLawView);
            agreementDialog = builderAlertDialog.create();
            // Not cancelable, so the back button and outside taps cannot dismiss it. Only agree
            // and cancel can close it.
            agreementDialog.setCancelable(false);

            // A transparent window background lets the custom layout's own shape and background
            // show.
            agreementDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            agreementDialog.show();



        }

        // APP RATER
        FirebaseApp.initializeApp(this);

        AppRater.app_launched(this);

        // UPDATE CHECKER
        UpdateChecker.checkAll(this, false);

        // START THE PULSING CHECK
        handler.postDelayed(new Runnable() {
            // Fires once after 30 seconds. From then on pulseRunnable reschedules itself every 70
            // seconds.
            @Override
            public void run() {

                // Start the periodic check
                pulseRunnable.run();
            }
        }, 30000);
        // ----

        // refresh the installation token
        try {

            // getToken(true) forces a new installation token instead of returning a cached one.
            // The result goes to FirebaseTokenListener.
            FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener(new FirebaseTokenListener(this));

        } catch (Exception e) {

            e.printStackTrace();
            Log.v("DraugasD", "TOKEN UPDATE FAILED! ErrorPrint in Run-Tab.");



        }

    }

    /**
     * Adds one for any unread global chat messages, however many there are. For example, 3 private
     * chats plus 12 global messages give a badge of 4. The badge sits on the search item, which
     * opens ChatsFragment.
     */
    public void updateBadge() {

        long newMessages = newChatsCount;

        if(newGlobalChatCount > 0) {

            newMessages += 1;

        }

        if(newMessages > 0) {

            @NonNull BadgeDrawable badgeDrawable =  navigationView.getOrCreateBadge(R.id.search);
            badgeDrawable.setNumber((int) newMessages);

        } else {
            // remove the badge
            navigationView.removeBadge(R.id.search);
        }

    }

    /**
     * Doubles the amount for premium users when allowed, so 5 becomes 10. It adds the amount to
     * the stored reputation, then writes a leaderboard entry with the negated total. For example,
     * a new total of 10 is stored as -10. The popup check runs on the possibly doubled amount.
     */
    public static void addReputation(int reputationAmount, Activity callingActivity, boolean canBeDoubledByPremium) {

        if(canBeDoubledByPremium) {

            if(PremiumAlerts.isUserPremium(callingActivity)) {

                reputationAmount = reputationAmount * 2;

            }

        }

        int finalReputationAmount = reputationAmount;

        ChildQuery.of(Home.getRootReference().child("Users"), "reputation").addListenerForSingleValueEvent(new ValueEventListener() {

            @Override

            public void onCancelled(@NonNull DatabaseError error) {

            }

            @Override

            public void onDataChange(@NonNull DataSnapshot snapshot) {

                long currentReputation = 0;

                if(snapshot.exists()) {

                    // Parsed from its string form, so both numeric and string values are accepted.
                    // A missing value starts from 0.
                    currentReputation = Integer.valueOf(snapshot.getValue().toString());

                }

                currentReputation += finalReputationAmount;

                ChildQuery.of(Home.getRootReference().child("Users"), "reputation").setValue(currentReputation);

                // the game hub's reputation top 10, stored negated like the highscores
                final long reputation = currentReputation;
                Home.getRootReference().child("Users").child(getCurrentUserId()).addListenerForSingleValueEvent(new ValueEventListener() {

                    @Override

                    public void onCancelled(@NonNull DatabaseError error) {

                    }

                    @Override

                    public void onDataChange(@NonNull DataSnapshot user) {

                        // Reads the whole user node to get the username and profile photo for the
                        // leaderboard entry.
                        User profile = user.getValue(User.class);

                        Home.getRootReference().child("leaderboards").child("reputation").child(getCurrentUserId())
                                .setValue(new UserProfile(getCurrentUserId(), -reputation, profile.getUsername(), profile.getProfilePhoto()));

                    }

                });

            }

        });

        try {

            // Any exception from the HomeFragment statics below is caught and logged, so
            // reputation is still saved.
            ArrayList<Post> correspondingPostsList = HomeFragment.posts;

            // Only 5 or more is high enough to show the animation
            if(reputationAmount >= 5) {

                // Hide the logo

                HomeFragment.logoWrapper.setVisibility(View.GONE);

                // Show the reputation popup after 500 ms

                new Handler().postDelayed(new ReputationPopupRunnable(reputationAmount, callingActivity), 500);

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.v("DraugasD", "ERRORdd: " + e.getMessage());
        }

    }

    /**
     * Checks in order: home feed scroll, likes list, search input and clear button, chats list.
     * Each of these can consume the press. Only then does it pop the back stack or handle the
     * double-press exit.
     */
    @Override
    public void onBackPressed() {

        // Essentially:
        // If not on top -> post to the top
        // If on top -> Nth

        // Check if you're able to handle back:

        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());


        // scrollToTopAndExpand returns false while the feed is not yet at the top. That press only
        // scrolls and is consumed.
        if(homeFragment != null && homeFragment.isVisible()) {

            // return true = is scrolled to top
            // return false = is still scrolling or sending the scroll command

            if(!HomeFragment.scrollToTopAndExpand()) {

                return;

            }

        }

        LikesFragment likesFragment = (LikesFragment) getSupportFragmentManager().findFragmentByTag(LikesFragment.class.getName());

        if(likesFragment != null && likesFragment.isVisible()) {

            // If the likes list is not at the top, the press is consumed here and nothing else
            // runs.
            if(!LikesFragment.isListAtTop()) {
                return;
            }

        }

        SearchFragment searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag(SearchFragment.class.getName());

        if(searchFragment != null && searchFragment.isVisible()) {

            RecyclerView userResultsView = SearchFragment.userResultsView;

            // true = search input is empty, go on with the back handling
            boolean handledButtonPress = false;

            try {

                // Non-empty input is cleared and the press consumed. Empty input lets handling
                // continue. An exception counts as empty, so handling also continues.
                handledButtonPress = SearchFragment.searchInput.getText().toString().length() == 0;

                if(!handledButtonPress) {

                    SearchFragment.searchInput.setText("");

                }

            } catch (Exception e) {

                e.printStackTrace();

                handledButtonPress = true;

            }

            // Dont do double-back-button-handle
            if(!handledButtonPress) {

                return;

            }

            // ------

            // Clear button shown -> reset the search view

            View clearButton = SearchFragment.clearButton;

            // A visible clear button resets the search screen: results hidden, suggestions shown,
            // keyboard closed, focus cleared. The press is consumed. If that reset throws,
            // handling falls through to the chats and back stack checks.
            if(clearButton.getVisibility() == View.VISIBLE) {

                try {

                    SearchFragment.searchInput.setText("");
                    SearchFragment.clearButton.setVisibility(View.GONE);
                    SearchFragment.hideHints();
                    SearchFragment.instance.binding.suggestedList.setVisibility(View.VISIBLE);
                    SearchFragment.hintResultsView.setVisibility(View.GONE);
                    SearchFragment.userResultsView.setVisibility(View.GONE);

                    // Close the keyboard
                    View view = SearchFragment.instance.getActivity().getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager)SearchFragment.instance.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    SearchFragment.searchInput.clearFocus();

                    // Dont do double-back-button-handle

                    return;

                } catch (Exception e) {

                    e.printStackTrace();

                }

            }


        }

        ChatsFragment chatsFragment = (ChatsFragment) getSupportFragmentManager().findFragmentByTag(ChatsFragment.class.getName());

        if(chatsFragment != null && chatsFragment.isVisible()) {

            // A chats list that is not at the top consumes the press.
            if(!ChatsFragment.isListAtTop()) {

                return;

            }

        }


        // ** We are on a backstack

        if(getSupportFragmentManager().getBackStackEntryCount() > 1) {

            // Picks the entry that will be on top after the pop: count minus 2. For example, 3
            // entries give index 1. popBackStack runs asynchronously, so that entry can still be
            // read right after the call.
            int newBackStackEntryZahl = getSupportFragmentManager().getBackStackEntryCount()-2;

            if(newBackStackEntryZahl < 0) {

                newBackStackEntryZahl = 0;

            }

            getSupportFragmentManager().popBackStack();

            String lastActiveTag = getSupportFragmentManager().getBackStackEntryAt(newBackStackEntryZahl).getName();

            // Works because switchFragment uses the class name as both the tag and the back stack
            // name.
            Fragment lastActiveFragment = getSupportFragmentManager().findFragmentByTag(lastActiveTag);

            // and select it

            if(lastActiveFragment.getClass().equals(HomeFragment.class)) {

                // Menu indices 0, 1, 3 and 4 match the home, chats, likes and profile fragments.
                // Any other class leaves the selection unchanged.
                navigationView.getMenu().getItem(0).setChecked(true);

            } else if(lastActiveFragment.getClass().equals(ChatsFragment.class)) {

                navigationView.getMenu().getItem(1).setChecked(true);

            } else if(lastActiveFragment.getClass().equals(LikesFragment.class)) {

                navigationView.getMenu().getItem(3).setChecked(true);

            } else if(lastActiveFragment.getClass().equals(ProfileFragment.class)) {

                navigationView.getMenu().getItem(4).setChecked(true);

            }

            // ** Or we are on top

        } else {

            // Press back twice to exit the app

            if(exitPending) {

                // This is the second press within 2 seconds: the hint toast is cancelled and the
                // activity finishes.
                UtilActivity.cancelCurrentToast();

                finish();

            } else {

                // On the first press the flag is set, a toast is shown at the top, and the flag is
                // cleared after 2 seconds.
                exitPending = true;

                LayoutInflater inflater = getLayoutInflater();

                View layout = inflater.inflate(R.layout.top_toast_click_again_exit,
                        findViewById(R.id.toast_layout_root));

                Toast toast = new Toast(getApplicationContext());

                // Places the toast 5 dp below the top edge, converted to pixels for the current
                // density.
                toast.setGravity(Gravity.TOP, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));

                toast.setDuration(Toast.LENGTH_SHORT);

                toast.setView(layout);

                UtilActivity.toastHelper(toast);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;

                    }
                }, 2000);

            }

        }

    }

    @Override

    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Runs before the switch statement, so every tab tap, the post item included, goes through
        // it.
        UtilActivity.maybeShowInterstitialAd(false, this);

        int item_id = -1;

        Fragment newFragment = null;

        switch (item.getItemId()) {

            case R.id.Home:

                newFragment = new HomeFragment();
                item_id = R.id.Home;

                break;

            case R.id.search:

                // The item with id search opens ChatsFragment, not a search screen.
                newFragment = new ChatsFragment();
                item_id = R.id.search;

                break;

            case R.id.likes___bottomnav:

                // The likes badge is removed as soon as the tab opens. The current counts go to
                // the new fragment.
                navigationView.removeBadge(R.id.likes___bottomnav);

                newFragment = new LikesFragment(likesCount, totalNotifies);
                item_id = R.id.likes___bottomnav;

                break;

            case R.id.profile:

                newFragment = new ProfileFragment();
                item_id = R.id.profile;

                break;

            case R.id.post:

                // The post item leaves newFragment null, so switchFragment returns false. The
                // bottom bar therefore does not mark this item as selected.
                Intent goToPostActivityIntent = new Intent(this, PostActivity.class);
                startActivity(goToPostActivityIntent);

                this.overridePendingTransition(R.anim.act_slideup, R.anim.act_slidedown);

                break;

        }

        return switchFragment(newFragment, item_id);

    }

    /**
     * Returns true only when a replace is committed. It returns false in three cases: a tap within
     * 150 ms, a null fragment, or reselecting the fragment class already shown. In the reselect
     * case it asks that fragment to scroll to its top instead. That check applies only when the
     * back stack is not empty.
     */
    public final boolean switchFragment(Fragment targetFragment, int targetItemId) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastNavigationTime) < RATE_LIMIT_DELAY) {
            // Too fast navigation, ignore the request
            Log.v("DraugasD", "Fragment nicht neuladen: Zu schnell");
            return false;
        }

        if (targetFragment != null) {
            // If the current fragment is of the same class as the target fragment and the back stack is not empty
            if (getSupportFragmentManager().getBackStackEntryCount() != 0 &&
                    getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                            .getClass().equals(targetFragment.getClass())) {

                // Handle specific actions based on the item ID
                if (targetItemId == R.id.Home) {
                    HomeFragment.scrollToTopAndExpand();
                } else if (targetItemId == R.id.likes___bottomnav) {
                    // The return values of these calls are ignored here.
                    LikesFragment.isListAtTop();
                } else if (targetItemId == R.id.profile) {
                    ProfileFragment.scrollToTop();
                } else if (targetItemId == R.id.search) {
                    ChatsFragment.isListAtTop();
                }

                return false;
            }

            // Each switch adds a back stack entry named after the fragment's class, which
            // onBackPressed later reads.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, targetFragment, targetFragment.getClass().getName())
                    .addToBackStack(targetFragment.getClass().getName())
                    .commit();

            // Update the last navigation time
            lastNavigationTime = currentTime;

            return true;
        }

        return false;


    }

    /**
     * The retry button checks the network again. Online, it runs checkLoginState; still offline,
     * it opens the same dialog again. Errors while building the dialog are only logged.
     */
    public void showNoNetworkDialog() {

        try {

            View.OnClickListener tryAgainListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Connected to the internet?

                    if (isNetworkAvailable(Home.this)) {

                        checkLoginState();

                    } else {
                        showNoNetworkDialog();
                    }

                }


            };

            Drawable drawable = getResources().getDrawable(R.drawable.ic_no_wifi_no_internet);

            DialogOneButtonWithImage dialogOneButtonWithImage = new DialogOneButtonWithImage(this, getString(R.string.no_network), getString(R.string.no_network_desc), getString(R.string.try_again), tryAgainListener,
                    drawable, false);
            dialogOneButtonWithImage.createAndShow();

        } catch (Exception e) {

            Log.d("DraugasD", "Show Dialog: " + e.getMessage());

        }

    }

    /**
     * Preloads an interstitial ad. With no signed-in user it opens Login and finishes this
     * activity.
     */
    public void checkLoginState() {

        UtilActivity.preloadInterstitialAd(Home.this);

        if (auth.getCurrentUser() != null) {

            auth.getCurrentUser().isEmailVerified();

        } else {

            // not logged in

            // Go to login screen

            startActivity(new Intent(this,Login.class));
            finish();

        }

    }

    /**
     * Removes every stored listener, so badge counters and the ban and username checks get no
     * updates while the activity is not in the foreground.
     */
    @Override

    public void onPause() {

        for(ImmerListener_Reference_Paar iListener : listeners) {

            iListener.getReference().removeEventListener(iListener.getValueEventListener());

        }

        super.onPause();

    }

    @Override

    public void onResume() {

        // Re-attaches every listener. Realtime Database delivers each path's current value on
        // attach, so counters refresh on every resume.
        for(ImmerListener_Reference_Paar iListener : listeners) {

            iListener.getReference().addValueEventListener(iListener.getValueEventListener());

        }

        super.onResume();

        // mark the user as online and set the values written on disconnect

        try {


            DatabaseReference branch_onlinestatus = Home.getRootReference().child("onlinestatus");
            // Marks the user online now. The onDisconnect write is registered on the server and
            // sets the flag to false when this client's connection drops.
            branch_onlinestatus.child(Home.getCurrentUserId()).setValue(true); // active

            branch_onlinestatus.child(Home.getCurrentUserId()).onDisconnect().setValue(false); // false

            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // With last seen enabled, which is the default, a disconnect stores the server's
            // timestamp. Otherwise it stores 0.
            if(sharedPreferences.getBoolean("KEY___SHOW_LAST_SEEN", true)) {

                Home.getRootReference().child("lastseen").child(Home.getCurrentUserId()).onDisconnect().setValue(ServerValue.TIMESTAMP);

            } else {

                Home.getRootReference().child("lastseen").child(Home.getCurrentUserId()).onDisconnect().setValue(0L);

            }

        } catch (Exception e) {
            // nth
            e.printStackTrace();
        }

    }

    /**
     * Clears only callbacks posted to the handler field, which stops the pulse loop. Timers posted
     * on separate Handler instances still fire.
     */
    @Override

    public void onDestroy() {

        // stop the pulsing check
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();

    }

}
