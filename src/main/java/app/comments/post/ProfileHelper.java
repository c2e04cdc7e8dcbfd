/*
 * Static entry points that connect a profile screen to the database. loadUserProfile starts one
 * read of the user's record and hands it to ProfileListener, which later calls
 * setupProfilePicture. setupUserPosts builds the shared postIds and imagePaths lists, the grid
 * adapter and PostGridCallbacks. It then starts OnScrollLoadMoreHelper and a separate read of the
 * join date. setupVerifiedBadge toggles a badge from a single existence check; like the others it
 * uses a single-value read, so later database changes do not refresh the views.
 */
package app.comments.post;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.GridImageAdapter;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMoreHelper;
import com.evrovan.media.odomamedia.Utils.intern.ExpandableHeightGridView;
import com.evrovan.nnkphbs.maga.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.gardazo.FirebaseRefs;

public class ProfileHelper {
    public static void setupProfilePicture(AppCompatActivity activity, ImageView ppImage, String photoUrl, Context context, String targetUserId, Activity fragmentActivity) {
        // The image load starts before any listener is attached, so the picture can appear while
        // the story timestamp is still being read.
        GlideUsus.execute(fragmentActivity, new ImageLoadTask(photoUrl, ppImage, 3));

        // long click displays the profile picture in fullscreen
        FullscreenClickListener fullscreenClickListener = new FullscreenClickListener(photoUrl, activity);
        // The same FullscreenClickListener instance is passed to StoryTimestampListener below.
        ppImage.setOnLongClickListener(new ClickForwarder(fullscreenClickListener));

        // Reads the user's Story_LastTimestamp entry once; what happens with it is left to
        // StoryTimestampListener.
        Home.getRootReference().child("Story_LastTimestamp").child(targetUserId).addListenerForSingleValueEvent(new StoryTimestampListener(ppImage, fullscreenClickListener, targetUserId, context, activity));
    }

    public static void setupUserPosts(Context context, Activity fragmentActivity, AppCompatActivity activity, String targetUserId, ExpandableHeightGridView gridView, View labelNoResults, View ll_contentHolder, View footerView, TextView tv_memberSince, ScrollView scrollView) {
        // imagePaths is both the adapter's data and the list that PostGridCallbacks appends
        // thumbnails to, so its appends appear after notifyDataSetChanged.
        final ArrayList<String> imagePaths = new ArrayList<>();
        ArrayList<String> postIds = new ArrayList<>();
        GridImageAdapter adapter = new GridImageAdapter(context, R.layout.layout_grid_imageview, "", imagePaths);
        gridView.setAdapter(adapter);
        // postIds goes both to the callbacks and, below, to the load helper, so both work on one
        // list.
        PostGridCallbacks postGridCallbacks = new PostGridCallbacks(postIds, labelNoResults, ll_contentHolder, footerView, gridView, context, fragmentActivity, targetUserId, activity, imagePaths, adapter);

        // loadUserPosts
        DatabaseReference photosReferenceNew;
        photosReferenceNew = FirebaseRefs.getReference("UserPostList", targetUserId);
        OnScrollLoadMoreHelper onScrollLoadMoreHelper = new OnScrollLoadMoreHelper(fragmentActivity, scrollView, postIds, null, photosReferenceNew, 15, false, postGridCallbacks, false, false, false, String.class, true);
        // getItems starts loading from the target user's UserPostList node.
        onScrollLoadMoreHelper.getItems();

        Home.getRootReference().child("Users").child(targetUserId).child("timestampJoined").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    long timeStamp = (long) snapshot.getValue();

                    // A zero join timestamp is replaced by a fixed fallback time before
                    // formatting.
                    if (timeStamp == 0) {
                        timeStamp = 1641419038660L;
                    }

                    Date current = new Date(timeStamp);
                    // Gives day, abbreviated month and four-digit year separated by dots, with
                    // month names in the device's default locale.
                    String date = new SimpleDateFormat("dd.MMM.yyyy").format(current);
                    // JoinedOn takes two format arguments: the app name string, then the formatted
                    // date.
                    tv_memberSince.setText(String.format(context.getString(R.string.JoinedOn), context.getString(com.ablanco.zoomy.R.string.app_name), date));

                } else {
                    // A missing timestampJoined hides footerView, the same footer
                    // PostGridCallbacks shows, so its final visibility depends on which callback
                    // runs last.
                    footerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    public static void setupVerifiedBadge(String targetUserId, View runningPlusBadge) {
        // Only the node's existence matters; its value is never read.
        DatabaseReference runningPlusReference = FirebaseRefs.getReference("verifiedusers", targetUserId);

        runningPlusReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Both branches set visibility, so the badge is hidden for other users even if the
                // layout shows it by default.
                if (snapshot.exists()) runningPlusBadge.setVisibility(View.VISIBLE);
                else runningPlusBadge.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    public static void loadUserProfile(Context context, Activity fragmentActivity, String targetUserId, AppCompatActivity activity, TextView postCountTextView, TextView followingCountTextView, TextView followersCountTextView, TextView reputationTextView, TextView highscoreTextView, TextView bioTextView, TextView fullNameTextView, TextView statusTextView, ImageView profilePhotoImageView, View btn_followings, View btn_followers, View btn_posts, TextView titleTextView, View loadingView, ScrollView fragmentScrollView, ImageButton btn_yt, ImageButton btn_insta, ImageButton btn_tiktok, ImageButton btn_twitter, ImageButton btn_website) {
        DatabaseReference userListReference = FirebaseRefs.getReference("Users", targetUserId);

        // All views go straight to ProfileListener, which fills them once the Users node arrives.
        userListReference.addListenerForSingleValueEvent(new ProfileListener(targetUserId, activity, profilePhotoImageView, context, fragmentActivity, postCountTextView, followingCountTextView, followersCountTextView, reputationTextView, highscoreTextView, fullNameTextView, bioTextView, statusTextView, btn_yt, btn_insta, btn_tiktok, btn_twitter, btn_website, titleTextView, loadingView, fragmentScrollView, btn_followers, btn_followings, btn_posts));
    }
}
