/*
 * Fills a whole profile screen from one snapshot of the user's Users node, mapped to User. It
 * starts a read for the scaled large profile photo, falling back to the User's own photo URL. It
 * writes counts, scores, name and bio, and starts the status chain through OnlineStatusListener
 * and LastSeenListener. It enables or greys out each social link button, then reveals the content
 * in place of the loading view and wires the title, followers, followings and posts clicks. Every
 * field is a view or context passed in by ProfileHelper.loadUserProfile and read by the follow-up
 * listeners.
 */
package app.comments.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Profile.FollowersFollowing;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.OpenSocialMedia;
import com.evrovan.media.odomamedia.Utils.StringsUtilOD;
import com.evrovan.nnkphbs.maga.R;

import app.model.User;

public class ProfileListener implements ValueEventListener {
    /**
     * Id of the profile shown; used in every follow-up database path and passed to the followers
     * screen.
     */
    public final String targetUserId;
    public final AppCompatActivity activity;
    public final ImageView profilePhotoImageView;
    public final Context context;
    public final Activity fragmentActivity;
    public final TextView postCountTextView;
    public final TextView followingCountTextView;
    public final TextView followersCountTextView;
    public final TextView reputationTextView;
    public final TextView highscoreTextView;
    public final TextView fullNameTextView;
    public final TextView bioTextView;
    /**
     * Shared with OnlineStatusListener and LastSeenListener, which both write the online or
     * last-seen text here.
     */
    public final TextView statusTextView;
    public final ImageButton btn_yt;
    public final ImageButton btn_insta;
    public final ImageButton btn_tiktok;
    public final ImageButton btn_twitter;
    public final ImageButton btn_website;
    public final TextView titleTextView;
    /**
     * Stays visible until the end of onDataChange, where it is hidden while fragmentScrollView is
     * shown.
     */
    public final View loadingView;
    public final ScrollView fragmentScrollView;
    public final View btn_followers;
    public final View btn_followings;
    /**
     * Click targets wired at the end of onDataChange, so nothing is clickable until the Users read
     * succeeds.
     */
    public final View btn_posts;

    public ProfileListener(String targetUserId, AppCompatActivity activity, ImageView profilePhotoImageView, Context context, Activity fragmentActivity, TextView postCountTextView, TextView followingCountTextView, TextView followersCountTextView, TextView reputationTextView, TextView highscoreTextView, TextView fullNameTextView, TextView bioTextView, TextView statusTextView, ImageButton btn_yt, ImageButton btn_insta, ImageButton btn_tiktok, ImageButton btn_twitter, ImageButton btn_website, TextView titleTextView, View loadingView, ScrollView fragmentScrollView, View btn_followers, View btn_followings, View btn_posts) {
        this.targetUserId = targetUserId;
        this.activity = activity;
        this.profilePhotoImageView = profilePhotoImageView;
        this.context = context;
        this.fragmentActivity = fragmentActivity;
        this.postCountTextView = postCountTextView;
        this.followingCountTextView = followingCountTextView;
        this.followersCountTextView = followersCountTextView;
        this.reputationTextView = reputationTextView;
        this.highscoreTextView = highscoreTextView;
        this.fullNameTextView = fullNameTextView;
        this.bioTextView = bioTextView;
        this.statusTextView = statusTextView;
        this.btn_yt = btn_yt;
        this.btn_insta = btn_insta;
        this.btn_tiktok = btn_tiktok;
        this.btn_twitter = btn_twitter;
        this.btn_website = btn_website;
        this.titleTextView = titleTextView;
        this.loadingView = loadingView;
        this.fragmentScrollView = fragmentScrollView;
        this.btn_followers = btn_followers;
        this.btn_followings = btn_followings;
        this.btn_posts = btn_posts;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // getValue(User.class) maps the snapshot onto User; the resulting user is captured by
        // every click handler below.
        User user = dataSnapshot.getValue(User.class);
        // A missing node maps to null: only an error toast appears and the loading view stays up,
        // since nothing below runs.
        if (user == null) {
            UtilActivity.showErrorToast(activity);
            return;
        }

        // Looks for a scaled large photo under BilderSkaliert, the user id, profilePhoto and
        // Gross.
        DatabaseReference largePhotoRef = Home.getRootReference().child("BilderSkaliert").child(targetUserId).child("profilePhoto").child("Gross");

        largePhotoRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String photoUrl;

                if (dataSnapshot.exists()) {
                    photoUrl = dataSnapshot.getValue().toString();
                    // Photo setup runs only when this nested read returns, after the text fields
                    // below are already filled.
                    ProfileHelper.setupProfilePicture(activity, profilePhotoImageView, photoUrl, context, targetUserId, fragmentActivity);
                } else {
                    // try it with the default pp
                    photoUrl = user.getProfilePhoto();
                    ProfileHelper.setupProfilePicture(activity, profilePhotoImageView, photoUrl, context, targetUserId, fragmentActivity);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // try it with the default pp
                String photoUrl = user.getProfilePhoto();
                // A cancelled read falls back the same way as a missing node, so the picture is
                // set up whichever way this read ends.
                ProfileHelper.setupProfilePicture(activity, profilePhotoImageView, photoUrl, context, targetUserId, fragmentActivity);
            }
        });

        // Posts
        postCountTextView.setText(ProfileFragment.PrepareNumber(user.getPostCount()));
        // Following
        followingCountTextView.setText(ProfileFragment.PrepareNumber(user.getFollowingCount()));
        // Follower
        followersCountTextView.setText(ProfileFragment.PrepareNumber(user.getFollowerCount()));
        // Rep
        reputationTextView.setText(context.getString(R.string.Reputation__) + ": " + ProfileFragment.PrepareNumber(user.getReputation(), true));
        // Highscore
        highscoreTextView.setText(context.getString(R.string.Highscore__) + ": " + ProfileFragment.PrepareNumber(user.getHighscore(), true));
        // FullName
        fullNameTextView.setText(user.getFullName());
        // Bio
        bioTextView.setText(user.getBio());

        // TextUtils.isEmpty treats null and "" alike, so either one hides the bio.
        if (TextUtils.isEmpty(user.getBio())) {
            bioTextView.setVisibility(View.GONE);
        }

        // Called after the bio text is set, so it receives the view with its final text.
        StringsUtilOD.setTags(bioTextView, context, fragmentActivity);

        // Online Status
        DatabaseReference onlineStatusReference = Home.getRootReference().child("onlinestatus").child(targetUserId);
        // Passing this gives OnlineStatusListener access to statusTextView, context and
        // targetUserId.
        onlineStatusReference.addListenerForSingleValueEvent(new OnlineStatusListener(this));

        // Buttons for YT, INSTA, TIKTOK, TWITTER, WEBSITE

        // YouTube
        if (user.getYoutubeLink() != null && !user.getYoutubeLink().trim().isEmpty()) {
            // Wired only when the value has non-space text; the handler captures user and trims
            // the stored value again on each click.
            btn_yt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenSocialMedia.openYT(user.getYoutubeLink().trim(), fragmentActivity);
                }
            });
        } else {
            // Without a usable value, the icon is tinted by multiplying with a light gray and the
            // button is disabled; for example, "  " trims to "" and lands here.
            btn_yt.setColorFilter(ContextCompat.getColor(fragmentActivity, R.color.lightgray_lighter), android.graphics.PorterDuff.Mode.MULTIPLY);
            btn_yt.setEnabled(false);
        }
        // Instagram
        if (user.getInstaUsername() != null && !user.getInstaUsername().trim().isEmpty()) {
            btn_insta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenSocialMedia.openIG(user.getInstaUsername().trim(), fragmentActivity);
                }
            });
        } else {
            // Same rule as the first button: a null or whitespace-only value tints and disables
            // the button.
            btn_insta.setColorFilter(ContextCompat.getColor(fragmentActivity, R.color.lightgray_lighter), android.graphics.PorterDuff.Mode.MULTIPLY);
            btn_insta.setEnabled(false);
        }

        // TikTok
        if (user.getTiktokUsername() != null && !user.getTiktokUsername().trim().isEmpty()) {
            btn_tiktok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenSocialMedia.openTikTok(user.getTiktokUsername().trim(), fragmentActivity);
                }
            });
        } else {
            // Same tint-and-disable rule for an empty or missing username.
            btn_tiktok.setColorFilter(ContextCompat.getColor(fragmentActivity, R.color.lightgray_lighter), android.graphics.PorterDuff.Mode.MULTIPLY);
            btn_tiktok.setEnabled(false);
        }
        // Twitter
        if (user.getTwitterUsername() != null && !user.getTwitterUsername().trim().isEmpty()) {
            btn_twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenSocialMedia.openTwitter(user.getTwitterUsername().trim(), fragmentActivity);
                }
            });
        } else {
            // Same tint-and-disable rule for an empty or missing username.
            btn_twitter.setColorFilter(ContextCompat.getColor(fragmentActivity, R.color.lightgray_lighter), android.graphics.PorterDuff.Mode.MULTIPLY);
            btn_twitter.setEnabled(false);
        }
        // Website
        if (user.getWebsite() != null && !user.getWebsite().trim().isEmpty()) {
            btn_website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenSocialMedia.openHomepage(user.getWebsite().trim(), fragmentActivity);
                }
            });
        } else {
            btn_website.setColorFilter(ContextCompat.getColor(fragmentActivity, R.color.lightgray_lighter), android.graphics.PorterDuff.Mode.MULTIPLY);
            btn_website.setEnabled(false);
        }

        // Title
        try {
            // Title, loading view and content visibility are set together inside the try, so an
            // exception can leave the loading view up alongside an error toast.
            titleTextView.setText(user.getUsername());
            loadingView.setVisibility(View.GONE);
            fragmentScrollView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            UtilActivity.showErrorToast(activity);
        }
        // Attached outside the try, so it is set even if setting the title fails.
        titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fullScroll(FOCUS_UP) jumps the scroll view to its top, giving the title a
                // scroll-to-top action.
                fragmentScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        // Btns

        btn_followers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the count as currently displayed, already formatted by PrepareNumber,
                // rather than the raw number from User.
                String number = followersCountTextView.getText().toString();

                // Both buttons open FollowersFollowing with the same id; only the title and number
                // extras differ between them.
                Intent intent = new Intent(fragmentActivity, FollowersFollowing.class);
                intent.putExtra("id", targetUserId);
                intent.putExtra("title", context.getString(R.string.followers));
                intent.putExtra("number", number);
                context.startActivity(intent);
            }
        });
        btn_followings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the followers button, but reads the following count's text.
                String number = followingCountTextView.getText().toString();

                Intent intent = new Intent(fragmentActivity, FollowersFollowing.class);
                intent.putExtra("id", targetUserId);
                intent.putExtra("title", context.getString(R.string.followings));
                intent.putExtra("number", number);
                context.startActivity(intent);
            }
        });
        // PostCountClickListener receives the mapped User and the post count view.
        btn_posts.setOnClickListener(new PostCountClickListener(context, postCountTextView, user));
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // A cancelled Users read only shows an error toast; the loading view is not hidden.
        UtilActivity.showErrorToast(activity);
    }
}
