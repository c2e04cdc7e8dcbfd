/*
 * Opens another user's profile from the id in the intent. onCreate only checks Users/<id> through
 * UserExistsListener, which is handed this activity; the static onUserFound and onUserNotFound
 * take the activity as their argument. onUserFound fills the shared profile layout, starts the
 * view-count and visit-notification reads, and, when the profile is not my own, sets up messaging
 * and the follow toggle. The follow state lives in the following field and the button label, which
 * only setFollowing changes. Following and unfollowing write Following/<me>/<uid> and
 * Followers/<uid>/<me> and adjust both users' counters.
 */
package com.evrovan.media.odomamedia.Search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.firebase.InvertiereKey;
import com.evrovan.media.odomamedia.Utils.intern.NotificationStuff;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.media.odomamedia.ui.OptionMenu;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.nnkphbs.maga.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ProfileBinding;
import app.chat.listeners.ChatIdBuilder;
import app.model.Notification;
import search.ProfileVisitListener;
import search.UserExistsListener;
import search.ViewCountListener;

/** Another user's profile ("SearchedUserid"): profile, posts, views, visit notification, follow and options. */
public class UserSearchProfileActivity extends AppCompatActivity {

    /**
     * Static, so one list is shared by every instance and stays for as long as the process runs.
     */
    public static List<String> viewedUsers = new ArrayList<>();
    public ProfileBinding binding;
    public String userId;
    public boolean following;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        userId = getIntent().getStringExtra("SearchedUserid");
        Home.getRootReference().child("Users").child(userId).addListenerForSingleValueEvent(new UserExistsListener(this));
    }

    public static void onUserFound(UserSearchProfileActivity act) {
        ProfileBinding binding = act.binding;
        String uid = act.userId;
        // This reuses the own-profile filler, so both screens show the same views.
        ProfileFragment.showProfile(act, binding, uid);
        Home.getRootReference().child("UsersViews").child(uid).addListenerForSingleValueEvent(new ViewCountListener(act, uid));
        Home.getRootReference().child("NotificationStatistics").child(uid).child("lastViewNotification")
                .addListenerForSingleValueEvent(new ProfileVisitListener(act, uid));

        binding.menuButton.setOnClickListener(v -> {
            OptionMenu optionMenu = OptionMenu.newInstance();
            optionMenu.setType(2);
            optionMenu.setCurrent_userID(uid);
            act.getSupportFragmentManager().beginTransaction().add(optionMenu, "optionmenu").commitAllowingStateLoss();
        });

        String me = Home.getCurrentUserId();
        // On my own profile only the menu is set up: no message button, and the follow button is
        // left as it is.
        if (uid.equals(me)) return;
        binding.actionButton.setVisibility(android.view.View.VISIBLE);
        binding.actionButton.setOnClickListener(v -> act.startActivity(new Intent(act, MessageActivity.class)
                .putExtra("userid", uid).putExtra("chatuebersicht_id", ChatIdBuilder.chatIdFor(me, uid))));
        DatabaseReference followRef = Home.getRootReference().child("Following").child(me).child(uid);
        // The follow button is made visible only after this read has set its label; if the read is
        // cancelled, it is not made visible here.
        followRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                act.setFollowing(snapshot.exists());
                binding.followButton.setVisibility(android.view.View.VISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        binding.followButton.setOnClickListener(v -> {
            // The local flag, not a fresh read, decides the direction, so it must match the
            // database; setFollowing keeps the flag and the label together.
            if (!act.following) {
                // Only Following/<me>/<uid> is written here; the Followers side is written in
                // handleNewFollow, while unfollowing removes both entries directly.
                followRef.setValue(true);
                updateFollowersCount(uid, true);
                updateFollowingCount(me, true);
                handleNewFollow(uid, act);
                NotificationStuff.sendCollapsedNotification_Subscribed(uid, act, Home.username);
                act.setFollowing(true);
                return;
            }
            // Unfollowing asks for confirmation first, following does not.
            new DialogTwoButtons(act, "", act.getString(R.string.are_you_sure_unfollow), act.getString(R.string.cancel),
                    act.getString(R.string.yes), null, v2 -> {
                followRef.removeValue();
                Home.getRootReference().child("Followers").child(uid).child(me).removeValue();
                updateFollowersCount(uid, false);
                updateFollowingCount(me, false);
                act.setFollowing(false);
            }).createAndShow();
        });
    }

    public static void onUserNotFound(UserSearchProfileActivity act) {
        UtilActivity.showBottomToastNoImage(act, act.getString(R.string.user_does_not_exist));
        act.finish();
    }

    public void setFollowing(boolean following) {
        this.following = following;
        binding.followButton.setText(following ? R.string.following : R.string.follow);
    }

    /** Mirrors a new follow in Followers/<uid>/<me> and leaves the followed user a notification. */
    public static void handleNewFollow(String uid, Context context) {
        String me = Home.getCurrentUserId();
        Home.getRootReference().child("Followers").child(uid).child(me).setValue(true);
        DatabaseReference notifications = Home.getRootReference().child("Notifications").child(uid);
        // The last argument, minus the current time, gets smaller for later notifications, so
        // ascending order on that field puts the newest first.
        notifications.child(InvertiereKey.invertiereKey(notifications.push().getKey())).setValue(new Notification(me,
                context.getString(R.string.key___following_you), uid, false, ServerValue.TIMESTAMP, -System.currentTimeMillis()));
        Home.incrementNotifyCount(uid);
    }

    public static void updateFollowersCount(String uid, boolean increase) {
        updateCount(Home.getRootReference().child("Users").child(uid).child("followerCount"), increase);
    }

    public static void updateFollowingCount(String uid, boolean increase) {
        updateCount(Home.getRootReference().child("Users").child(uid).child("followingCount"), increase);
    }

    /**
     * The counter is read once, and then the adjusted value is written back.
     */
    public static void updateCount(DatabaseReference countRef, boolean increase) {
        countRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing counter counts as 0, and Math.max keeps the result from going below 0;
                // for example 0 with a decrease stays 0.
                long count = snapshot.exists() ? snapshot.getValue(Long.class) : 0;
                countRef.setValue(Math.max(0, count + (increase ? 1 : -1)));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }
}
