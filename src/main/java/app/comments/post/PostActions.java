/*
 * Static helpers that drive a post card in a feed. They bind a post's fields to its views, attach
 * the like, share, comment, copy and profile handlers, post comments, share posts, and run one
 * video player that all cards share. bindPost fills the views and installs the listeners; these
 * listeners call toggleLike, sharing and the comment sheet. playVideo, pausePlayer, stopPlayer and
 * toggleMute all act on the static player, currentVideoUrl, muted and savedVolume. The
 * likeInProgress and likeAnimating flags stop these handlers from running again while a call is
 * still pending. Database writes go to the PhotoInteraction subtree and to counters under Photo,
 * which are changed atomically on the server. Notifications are written under
 * Notifications/<owner> with an inverted push key.
 */
package app.comments.post;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ablanco.zoomy.DoubleTapListener;
import com.ablanco.zoomy.Zoomy;
import com.ablanco.zoomy.ZoomyConfig;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.ObjektPaar;
import com.evrovan.media.odomamedia.Utils.StringsUtilOD;
import com.evrovan.media.odomamedia.Utils.TimeLimits;
import com.evrovan.media.odomamedia.Utils.ToolFromDingh;
import com.evrovan.media.odomamedia.Utils.firebase.InvertiereKey;
import com.evrovan.media.odomamedia.Utils.intern.NotificationStuff;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.media.odomamedia.ui.OptionMenu;
import com.evrovan.nnkphbs.maga.R;

import app.comments.ViewCommentsSheet;
import app.common.NoNetworkListener;
import app.gardazo.FirebaseRefs;
import database.DatabaseHelper;
import helpers.ChildQuery;
import app.model.Comment;
import app.model.Notification;
import app.model.PhotoPost;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.hanks.library.bang.SmallBangView;

public class PostActions {

    /**
     * The single player that playVideo installs and that pausePlayer, stopPlayer and toggleMute
     * act on. It stays null until the first playVideo call with a non-null player.
     */
    public static SimpleExoPlayer player;
    /**
     * Id of the video last loaded by playVideo. A repeat request for the same id returns at once.
     * stopPlayer and the null-player case reset it to empty so the next call loads again.
     */
    public static String currentVideoUrl = "";
    /**
     * Guard for toggleLike. It is set before the like lookup and cleared only inside that lookup's
     * callbacks, so taps that arrive while a lookup is pending are dropped.
     */
    public static boolean likeInProgress = false;
    /**
     * Guard for animateLike. It stays true for the 700 ms between the fade-in and the delayed
     * fade-out, so calls that overlap are ignored.
     */
    public static boolean likeAnimating = false;
    /**
     * Created on first use by bindUsername. Maps a user id to the last username fetched for it, so
     * a rebound row can show a name at once while a fresh read is in flight.
     */
    public static Map<String, String> usernameCache;
    /**
     * Cached auto-play preference. It is meaningful only after isAutoPlayEnabled has set
     * autoPlayChecked.
     */
    public static boolean autoPlayEnabled = true;
    /**
     * Once true, isAutoPlayEnabled stops reading preferences and returns the cached value for the
     * rest of the process.
     */
    public static boolean autoPlayChecked = false;
    /**
     * Mute state shared by every video post. The mute button in bindPost flips it and toggleMute
     * applies it to the player.
     */
    public static boolean muted = false;
    /**
     * Last non-zero player volume, which toggleMute restores when unmuting. It starts at 0f until
     * a non-zero volume has been seen.
     */
    public static float savedVolume;


    /**
     * Returns (new comment count, comment) on success, or (-1, null) when offline, rate limited or
     * given an empty caption. The checks run in that order, so an offline user sees the no-network
     * dialog even with an empty caption. On success the comment is stored under
     * PhotoInteraction/<photoID>/Comments/<key> and the server counter is bumped. Example:
     * currentCommentCount 4 makes the view show 5 and returns 5.
     */
    public static ObjektPaar<Long, Comment> postComment(String caption, String photoID, long currentCommentCount, String userID, EditText commentEditText,
                                                         Activity activity, Context context, DatabaseReference databaseRef,
                                                         TextView commentCountTextView, boolean refreshFeedFragment) {

        if (Home.isNetworkAvailable(context)) {

            // isCommentingAllowed ?
            if (!TimeLimits.isActionAllowed(activity, "IS_COMMENTING_ALLOWED", 1000L)) {
                // When TimeLimits refuses the "IS_COMMENTING_ALLOWED" action for the 1000 ms
                // interval, the too-fast notice appears and nothing is written.
                TimeLimits.showStandardYoureTooFast(context, context.getString(R.string.YoureTooFast), context.getString(R.string.YoureTooFast_comment), false, activity);
                return new ObjektPaar<>(Long.valueOf(-1), null);
            }

            // prveri da li hoces nesto da napises
            if (TextUtils.isEmpty(caption)) {
                return new ObjektPaar<>(Long.valueOf(-1), null);
            }

            // treba u firebase nesto da se promeni
            String preparedComment = StringFormatStuff.prepareForPublishComments(caption);

            // push() here only creates a unique, time-ordered key. Nothing is written at
            // newCommentRef itself; the key is reused under PhotoInteraction below.
            DatabaseReference newCommentRef = databaseRef.push();
            String newCommentID = newCommentRef.getKey();

            // ServerValue.TIMESTAMP is a placeholder that the server replaces with its own time
            // when the value is written.
            Comment myComment = new Comment(newCommentID, caption, Home.getCurrentUserId(), ServerValue.TIMESTAMP, 0L);

            databaseRef.child("PhotoInteraction").child(photoID).child("Comments").child(newCommentID).setValue(myComment);
            // The returned count is derived from the caller's count. The stored counter is raised
            // atomically with ServerValue.increment, so comments posted at the same time by other
            // clients are not lost on the server.
            long newCommentCount = currentCommentCount + 1;
            databaseRef.child("Photo").child(photoID).child("commentCount").setValue(ServerValue.increment(1));


            // update GUI
            if (commentCountTextView != null) {
                commentCountTextView.setText(ProfileFragment.PrepareNumber(newCommentCount + "", false, false));
            }


            // prveri da li postoje Username@ -> ako da posalji notification
            List<String> taggedPeople = StringsUtilOD.getTags(caption);
            for (String username : taggedPeople) {
                FirebaseRefs.getReference("UsernameList", username.replace(".", "@")).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        try {
                            // An existing entry holds the tagged user's id, who gets both a stored
                            // notification and a push. A missing entry shows a "user does not
                            // exist" toast instead. Any exception is printed so that one bad tag
                            // does not affect the others.
                            if (dataSnapshot.exists()) {

                                try {
                                    String taggedPersonUserID = dataSnapshot.getValue().toString();

                                    // posalji notification i u notification gde ga je tagovao
                                    sendCommentNotification(myComment.getText(), taggedPersonUserID, photoID, context);
                                    NotificationStuff.sendCollapsedNotification_Comment(taggedPersonUserID, context, Home.username, preparedComment);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                UtilActivity.showBottomToastNoImage(activity, context.getString(R.string.user_does_not_exist));
                            }

                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        System.err.println("Listener was cancelled");
                    }
                });
            }


            // The input is cleared once the writes are queued, without waiting for the server or
            // for the tag lookups.
            commentEditText.setText("");


            // The flag only decides whether the "comment posted" toast appears. The writes happen
            // either way.
            if (refreshFeedFragment) {
                UtilActivity.showBottomToast(activity, activity.getString(R.string.comments_posted));
            }

            // The owner notification is skipped inside sendCommentNotification when the owner is
            // the current user. The collapsed push on the next line is sent without that check.
            sendCommentNotification(myComment.getText(), userID, photoID, context);
            NotificationStuff.sendCollapsedNotification_Comment(userID, context, Home.username, caption);
            return new ObjektPaar<>(Long.valueOf(newCommentCount), myComment);


        } else {
            try {
                NoNetworkListener handler = new NoNetworkListener();
                new DialogOneButton(context, context.getString(R.string.no_network), context.getString(R.string.no_network_desc), context.getString(R.string.ok_caps), handler, false).createAndShow();
            } catch (Exception e) {
                Log.d("DraugasD", "Show Dialog: " + e.getMessage());
            }
        }

        // Reached only from the offline branch, after the dialog has been shown or its failure
        // logged.
        return new ObjektPaar<>(Long.valueOf(-1), null);
    }


    /**
     * Both paths first read the owner's username from Users/<userID>/username. A blank or
     * whitespace-only image path shares plain text through an ACTION_SEND chooser. Otherwise the
     * image is shared by a ShareImageTask run through GlideUsus while a waiting dialog is shown. A
     * missing username or a cancelled read shows the error toast.
     */
    public static void sharePost(final PhotoPost currentPost, final Context context, final Activity activity) {
        String imageUrl = currentPost.getImagePath();
        String photoID = currentPost.getPhotoID();
        String userID = currentPost.getUserID();
        final String caption = currentPost.getCaption();

        if (imageUrl.trim().length() == 0) {
            DatabaseHelper.getReference("Users", userID, "username").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (!dataSnapshot.exists()) {
                        UtilActivity.showErrorToast(activity);
                        return;
                    }
                    final String username = dataSnapshot.getValue().toString();

                    // The share text is the caption, a blank line, a "by @username" line, then the
                    // app name and a store link built from this activity's package name.
                    String info = caption + "\n\n" + context.getString(R.string.SeeWholeInApp_Desc_ByXXX) + " @" + username + " \n" + context.getString(R.string.SeeWholeInApp2) + " " + context.getString(com.ablanco.zoomy.R.string.app_name) + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                    String subject = context.getString(R.string.share_subject) + " " + context.getString(R.string.bewegung_name) + " " + context.getString(R.string.App);

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, subject);
                    share.putExtra(Intent.EXTRA_TEXT, info);
                    context.startActivity(Intent.createChooser(share, context.getString(R.string.share_using)));
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    UtilActivity.showErrorToast(activity);
                }
            });
        } else {
            try {
                Home.getRootReference().child("Users").child(userID).child("username").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (!dataSnapshot.exists()) {
                            UtilActivity.showErrorToast(activity);
                            return;
                        }
                        final String username = dataSnapshot.getValue().toString();

                        // prepare, animate, send intent
                        final DialogWarte warte = new DialogWarte(context, false);
                        warte.createAndShow();
                        // Installs a VM policy built from an empty builder, so no VM checks are
                        // active. This replaces any existing policy for the whole process.
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());

                        String info = caption + "\n\n" + context.getString(R.string.SeeWholeInApp_Desc_ByXXX) + " @" + username + " \n" + context.getString(R.string.SeeWholeInApp2) + " " + context.getString(com.ablanco.zoomy.R.string.app_name) + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                        ShareImageTask shareImageTask = new ShareImageTask(imageUrl, info, activity, warte.getDialog(), context);
                        GlideUsus.execute(context, shareImageTask);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        UtilActivity.showErrorToast(activity);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                UtilActivity.showBottomToastNoImage(activity, activity.getString(R.string.error_occurred));
            }
        }
    }


    /**
     * Writes a "commented" notification into the owner's list unless the owner is the current
     * user, then raises the owner's unread count. A user must be signed in, because
     * getCurrentUser() is dereferenced directly.
     */
    public static void sendCommentNotification(String newComment, String owner, String photoID, Context context) {
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        if (!owner.equals(uid)) {
            // add to notification database
            DatabaseReference notiref = Home.getRootReference().child("Notifications");
            // The last argument is the negated current time, so sorting ascending on it lists the
            // newest entries first. Example: -1,700,000,000,000 sorts before the older
            // -1,600,000,000,000.
            Notification notification = new Notification(uid, context.getString(R.string.key___commented) + ": " + newComment, photoID, true, ServerValue.TIMESTAMP,-System.currentTimeMillis());
            // push() is called only to create a key. After inversion the notification is written
            // at a different child, not at newNotificationRef.
            DatabaseReference newNotificationRef = notiref.child(owner).push();
            String newNotificationID = newNotificationRef.getKey();
            // push ne invertuje sam
            newNotificationID = InvertiereKey.invertiereKey(newNotificationID);

            notiref.child(owner).child(newNotificationID).setValue(notification);
            Home.incrementNotifyCount(owner);
        }
    }

    /**
     * Wraps postComment for a PhotoPost. On success it sets the photo's comment count in place and
     * returns the comment; on any failure it returns the unchanged photo with a null comment.
     * Callers should treat a null second value as "nothing posted".
     */
    public static ObjektPaar<PhotoPost, Comment> postCommentAndUpdate(String caption, PhotoPost photo, EditText commentEditText,
            Activity activity, Context context, DatabaseReference mRef, TextView commentCountTextView, boolean refreshFeed) {

        ObjektPaar<Long, Comment> result = postComment(caption, photo.getPhotoID(), photo.getCommentCount(), photo.getUserID(),
                            commentEditText, activity, context, mRef, commentCountTextView, refreshFeed);

        // Both sentinels are checked, although postComment pairs -1 with null in every failure
        // path.
        if (result.getArg2() == null || result.getArg1() == -1) {
            // error
            return new ObjektPaar<PhotoPost, Comment>(photo, null);
        } else {
            // update photo :)

            photo.setCommentCount(result.getArg1());
            return new ObjektPaar<PhotoPost, Comment>(photo, result.getArg2());
        }
    }

    /**
     * Fades the heart overlay in over 200 ms and plays the pulse animation. After 700 ms it fades
     * the overlay out and releases the likeAnimating guard. The Handler binds to the calling
     * thread's looper, so this must run on the UI thread.
     */
    public static void animateLike(final ImageView likeImageView, Context context) {
        if (likeAnimating) return;
        likeAnimating = true;
        likeImageView.animate().alpha(1f).setDuration(200);
        final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.pulse_like);
        likeImageView.startAnimation(myAnim);
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                likeImageView.animate().alpha(0f).setDuration(200);
                likeAnimating = false;
            }
        }, 700);
    }

    /**
     * Counts whole days from the given epoch milliseconds to now, using integer division that
     * truncates toward zero. Example: 36 hours gives 129,600,000 ms /1000/60/60/24 = 1. A time
     * less than a day in the future gives 0, and -1 is returned only if an exception is caught.
     */
    public static long daysSince(long dateAndTimeInMili) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currentDate = c.getTime();
        String formattedDate = df.format(currentDate);

        long diff = -1;

        try {
            Date mDate = new Date(dateAndTimeInMili);
            diff = Math.round((currentDate.getTime() - mDate.getTime()) / 1000 / 60 / 60 / 24);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return diff;
    }

    /**
     * Reads "KEY___IST_AUTO_PLAY_AKTIVIERT" once, defaulting to true when the key is absent, then
     * serves the cached value. A change to the preference is seen only after autoPlayChecked is
     * reset.
     */
    public static boolean isAutoPlayEnabled(Context context) {
        if (autoPlayChecked) return autoPlayEnabled;
        autoPlayEnabled = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("KEY___IST_AUTO_PLAY_AKTIVIERT", true);
        autoPlayChecked = true;
        return autoPlayEnabled;
    }

    /**
     * Reads the current user's entry under PhotoInteraction/<photo>/Likes. With likeAnimation
     * (double tap) an existing like only replays the animations, so a double tap never unlikes.
     * Without it (the like button) an existing like is removed. When no like exists, both modes
     * add one, bump the server counter, select the bang view and notify the owner. Local counts
     * are changed optimistically on the post and the label.
     */
    public static void toggleLike(final boolean likeAnimation, final DatabaseReference databaseRef, final Context context, final PhotoPost post,
                                  final TextView likeNumberTextView, final ImageView likeImageView, final SmallBangView likeSmallBangView) {

        if (likeInProgress) return;
        likeInProgress = true;
        databaseRef.child("PhotoInteraction").child(post.getPhotoID()).child("Likes").child(Home.getCurrentUserId()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    if (likeAnimation) {
                        final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.pulse_like);
                        likeSmallBangView.startAnimation(myAnim);
                        animateLike(likeImageView, context);
                    } else {
                        databaseRef.child("PhotoInteraction").child(post.getPhotoID()).child("Likes").child(Home.getCurrentUserId()).removeValue();
                        long newLikeCount = post.getLikeCount() - 1;
                        // The local count is clamped at 0, so a stale count of 0 shows 0 while the
                        // server still gets increment(-1).
                        if (newLikeCount < 0) newLikeCount = 0;
                        databaseRef.child("Photo").child(post.getPhotoID()).child("likeCount").setValue(ServerValue.increment(-1));
                        post.setLikeCount(newLikeCount);

                        likeNumberTextView.setText(ProfileFragment.PrepareNumber(newLikeCount + "", false, false));
                        likeSmallBangView.setSelected(false);
                    }
                } else {
                    databaseRef.child("PhotoInteraction").child(post.getPhotoID()).child("Likes").child(Home.getCurrentUserId()).setValue(true);
                    long newLikeCount = post.getLikeCount() + 1;
                    databaseRef.child("Photo").child(post.getPhotoID()).child("likeCount").setValue(ServerValue.increment(1));
                    post.setLikeCount(newLikeCount);


                    likeNumberTextView.setText(ProfileFragment.PrepareNumber(newLikeCount + "", false, false));
                    if (likeAnimation) {
                        animateLike(likeImageView, context);
                        // The burst animation runs only when the view was not already selected, so
                        // a view that already shows a like does not burst again.
                        if (!likeSmallBangView.isSelected()) {
                            likeSmallBangView.setSelected(true);
                            likeSmallBangView.likeAnimation();
                        }
                    } else {
                        if (!likeSmallBangView.isSelected()) {
                            likeSmallBangView.setSelected(true);
                            likeSmallBangView.likeAnimation();
                        }
                    }

                    // sende liked to user
                    String owner = post.getUserID();
                    String photoID = post.getPhotoID();

                    // The stored notification is skipped for one's own post. The collapsed push
                    // below is sent for every new like.
                    if (!owner.equals(Home.getCurrentUserId())) {
                        DatabaseReference notiref = Home.getRootReference().child("Notifications");
                        Notification notification = new Notification(FirebaseAuth.getInstance().getCurrentUser().getUid(), context.getString(R.string.key___liked_your_post), photoID, true, ServerValue.TIMESTAMP,-System.currentTimeMillis());
                        DatabaseReference newNotificationRef = notiref.child(owner).push();
                        String newNotificationID = newNotificationRef.getKey();
                        // push ne invertuje sam
                        newNotificationID = InvertiereKey.invertiereKey(newNotificationID);

                        notiref.child(owner).child(newNotificationID).setValue(notification);
                        Home.incrementNotifyCount(owner);
                    }

                    NotificationStuff.sendCollapsedNotification_Like(post.getUserID(), context, Home.username);
                }

                // Cleared after either branch; onCancelled clears it as well, so a failed read
                // does not block later likes.
                likeInProgress = false;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                likeInProgress = false;
            }
        });
    }

    /**
     * Pauses by clearing play-when-ready. The loaded media and currentVideoUrl are kept, so a
     * playVideo call for the same id will not reload.
     */
    public static void pausePlayer() {
        if (player != null) {
            try {
                player.setPlayWhenReady(false);
                player.getPlaybackState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops playback and clears currentVideoUrl so the next playVideo call loads its video again,
     * even with the same id. The player reference itself is kept.
     */
    public static void stopPlayer() {
        if (player != null) {
            try {
                player.stop();
                currentVideoUrl = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void clearUsernameCache() {
        if (usernameCache != null) {
            usernameCache.clear();
        }
    }

    /**
     * Shows a cached name at once, or a blank-padded placeholder bar on a cache miss. It then
     * always issues a fresh read, which replaces the text and updates the cache. A missing
     * username shows "-" and leaves the cache as it was. On cancellation the placeholder stays.
     */
    public static void bindUsername(final PhotoPost post, final TextView usernameTextView, DatabaseReference mRef) {
        if (usernameCache == null) usernameCache = new HashMap<>();

        if (usernameCache.containsKey(post.getUserID())) {
            usernameTextView.setBackgroundResource(0);
            usernameTextView.setText(usernameCache.get(post.getUserID()));
        } else {
            usernameTextView.setText("                             ");
            usernameTextView.setBackgroundResource(R.drawable.text_init_bar_nostroke);
        }

        mRef.child("Users").child(post.getUserID()).child("username").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                usernameTextView.setBackgroundResource(0);
                if (dataSnapshot.exists()) {
                    usernameTextView.setText(dataSnapshot.getValue().toString());
                    usernameCache.put(post.getUserID(), dataSnapshot.getValue().toString());
                } else {
                    usernameTextView.setText("-");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


    }




    /**
     * Fills the views from the post's own fields first (time, location, edited mark, caption,
     * counts, media). It then starts single reads for the profile photos, own like state, follow
     * state and verified badge, and installs every tap and gesture handler. Video playback is not
     * started here; for video posts only the mute button is wired, and playVideo is called
     * separately.
     */
    public static void bindPost(final DatabaseReference mRef, final PhotoPost post, final Context context, final TextView upTime, final TextView location,
                                final View locationSeparator,
                                final View editedLabel, final View editedSeparator, final View captionContainer, final TextView captionText,
                                final View readMoreContainer, final View imageContainer,
                                final TextView likeCountTextView, final TextView commentTextView, final TextView shareNumberTextView,
                                final ImageView imageView, final ImageView userPhotoImageView, final ImageView photoFromUserImageView,
                                final Activity activity, final View likeContainer, final View commentContainer, final SmallBangView likeSmallBangView,
                                final TextView usernameTextView, final View optionButton, final View verifiedIcon, final ImageView likeImageView,
                                final AppCompatActivity appCompatActivity, boolean isUserViewProfile, View shareContainer, final View shareButton,
                                ImageView followButton, SimpleExoPlayerView playerView, final ImageView muteButton) {

        // region gui



        // Uptime
        try {
            // Today's posts get a relative "ago" label and older ones a full date. Any exception
            // here is printed so the rest of the binding still runs.
            long dateTimeInMiliFromUnschoenerFormat = (long) post.getTimestamp();
            long daysAgo = daysSince(dateTimeInMiliFromUnschoenerFormat);
            String uploadTime;
            if (daysAgo == 0) {
                uploadTime = StringFormatStuff.getFormattedTimeFromTimeStamp_Today_AgoFormat(dateTimeInMiliFromUnschoenerFormat);
            } else {
                uploadTime = StringFormatStuff.getFormattedTimeFromTimeStamp(dateTimeInMiliFromUnschoenerFormat, context);
            }
            upTime.setText(uploadTime);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Standort
        String postLocation = post.getLocation();
        // An empty location hides both the text and its separator, so no stray separator is left.
        if (TextUtils.isEmpty(postLocation)) {
            location.setVisibility(View.GONE);
            locationSeparator.setVisibility(View.GONE);
        } else {
            location.setVisibility(View.VISIBLE);
            locationSeparator.setVisibility(View.VISIBLE);
            location.setText(postLocation);
        }

        // hat er das post bearbeitet?
        if (post.isWasEdited()) {
            editedLabel.setVisibility(View.VISIBLE);
            editedSeparator.setVisibility(View.VISIBLE);
        } else {
            editedLabel.setVisibility(View.GONE);
            editedSeparator.setVisibility(View.GONE);
        }
        // koment

        String captionString = post.getCaption();

        // setTags runs after setText because it works on the text already in the view.
        if (TextUtils.isEmpty(captionString)) {
            captionContainer.setVisibility(View.GONE);
        } else {
            captionContainer.setVisibility(View.VISIBLE);
            captionText.setText(captionString);
            StringsUtilOD.setTags(captionText, context, activity);
        }

        // read more
        captionText.post(new Runnable() {
            @Override
            public void run() {
                if (captionText.getLineCount() > 10) {
                    readMoreContainer.setVisibility(View.VISIBLE);
                    captionText.setMaxLines(10);
                } else {
                    readMoreContainer.setVisibility(View.GONE);
                }
            }
        });
        // Expanding lifts the line limit entirely and hides the control. Nothing collapses the
        // caption again.
        readMoreContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                captionText.setMaxLines(Integer.MAX_VALUE);
                readMoreContainer.setVisibility(View.GONE);
            }
        });


        // like, comment, share number
        likeCountTextView.setText(ProfileFragment.PrepareNumber(post.getLikeCount() + "", false, false));
        commentTextView.setText(ProfileFragment.PrepareNumber(post.getCommentCount() + "", false, false));
        shareNumberTextView.setText(ProfileFragment.PrepareNumber(post.getShareCount() + "", false, false));


        // Bild, Video gedon?


        String imagePath = post.getImagePath();
        // With no image path, a video path makes the media container visible without the image.
        // Its mute button flips the shared muted flag and applies it to the shared player. With
        // neither path the container is hidden. An image hides the player view and loads through
        // GlideUsus.
        if (TextUtils.isEmpty(imagePath)) {
            if (!TextUtils.isEmpty(post.getVideoPath())) {
                imageContainer.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);

                muteButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        muted = !muted;
                        toggleMute(muteButton);
                    }
                });
            } else {
                imageContainer.setVisibility(View.GONE);
            }
        } else {
            imageContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);

            ImageLoadTask imageTask = new ImageLoadTask(imagePath, imageView, 0);
            GlideUsus.execute(context, imageTask);
        }


        // profile photo
        mRef.child("Users").child(post.getUserID()).child("profilePhoto").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (!dataSnapshot.exists()) return;

                String profilePhotoString = dataSnapshot.getValue().toString();
                if (TextUtils.isEmpty(profilePhotoString)) {
                    userPhotoImageView.setImageResource(R.drawable.default_profile_pic);
                } else {
                    ImageLoadTask imageTask = new ImageLoadTask(profilePhotoString, userPhotoImageView, 1);
                    GlideUsus.execute(context, imageTask);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // Same handling for photoFromUserImageView, but it reads the query that ChildQuery builds
        // from the Users reference and "profilePhoto" rather than the owner's node.
        ChildQuery.of(mRef.child("Users"), "profilePhoto").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (!dataSnapshot.exists()) return;

                String profilePhotoString = dataSnapshot.getValue().toString();
                if (TextUtils.isEmpty(profilePhotoString)) {
                    photoFromUserImageView.setImageResource(R.drawable.default_profile_pic);
                } else {
                    ImageLoadTask imageTask = new ImageLoadTask(profilePhotoString, photoFromUserImageView, 2);
                    GlideUsus.execute(context, imageTask);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


        // Has I Like This or not?
        mRef.child("PhotoInteraction").child(post.getPhotoID()).child("Likes").child(Home.getCurrentUserId()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                likeSmallBangView.setSelected(dataSnapshot.exists());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });



        // optionenmenu - bin ich der Owner?
        if (Home.getCurrentUserId().equals(post.getUserID())) {
            followButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        } else {

            DatabaseReference rootRef = Home.getRootReference();
            rootRef.child("BlockedUsers").child(post.getUserID()).child(Home.getCurrentUserId()).addListenerForSingleValueEvent(new FollowStateListener(followButton, shareButton, mRef, post, context));
        }

        // The like button calls toggleLike without animation, so it both likes and unlikes.
        likeContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleLike(false, mRef, context, post, likeCountTextView, likeImageView, likeSmallBangView);
            }
        });

        // Both share controls use one listener. It reads the current user's Shares entry for this
        // post and hands the result to ShareCountListener.
        OnClickListener openShareLinks = new OnClickListener() {
            @Override
            public void onClick(View view) {
                mRef.child("PhotoInteraction").child(post.getPhotoID()).child("Shares").child(Home.getCurrentUserId()).addListenerForSingleValueEvent(new ShareCountListener(mRef, post, shareNumberTextView, context, activity));
            }
        };
        shareContainer.setOnClickListener(openShareLinks);
        shareButton.setOnClickListener(openShareLinks);


        commentContainer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                // The interstitial is requested before the sheet opens, on every tap.
                UtilActivity.showInterstitialAd(activity);

                try {
                    ViewCommentsSheet showCommentsSheet = new ViewCommentsSheet();
                    // ViewCommentsSheet is configured through static fields, so they must be set
                    // before the transaction commits. Opening another sheet overwrites them.
                    ViewCommentsSheet.activity = activity;
                    ViewCommentsSheet.photoId = post.getPhotoID();
                    ViewCommentsSheet.ownerId = post.getUserID();
                    ViewCommentsSheet.commentCountView = commentTextView;

                    FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(showCommentsSheet, "ViewComments");
                    // commitAllowingStateLoss avoids an IllegalStateException after the activity's
                    // state is saved, but the sheet may then be lost on restore.
                    fragmentTransaction.commitAllowingStateLoss();

                } catch (Exception e) {
                    UtilActivity.showErrorToast(appCompatActivity);
                }
            }
        });

        // Double taps are limited by the "IS_LIKING_POST_ALLOWED" check with a 400 ms interval.
        // They then call toggleLike with animation, which only adds likes.
        final DoubleTapListener listener = new DoubleTapListener() {
            @Override
            public void onDoubleTap(View view) {
                // isLikingPostAllowed ?
                if (!TimeLimits.isActionAllowed(activity, "IS_LIKING_POST_ALLOWED", 400L)) {
                    return;
                }

                toggleLike(true, mRef, context, post, likeCountTextView, likeImageView, likeSmallBangView);
            }
        };

        // Zoomy's default config is global and is reset on every bind with immersive mode off. The
        // image view is registered for zoom with the double-tap like listener.
        final ZoomyConfig config = new ZoomyConfig();
        config.setImmersiveModeEnabled(false);
        Zoomy.setDefaultConfig(config);


        Zoomy.Builder zoomyBuilder = new Zoomy.Builder(activity).target(imageView).doubleTapListener(listener);

        zoomyBuilder.register();

        // Build GestureDetector

        // bei komentar doppel click
        final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

                String text = captionText.getText().toString();

                // A long press on a blank caption does nothing. Otherwise the device vibrates and
                // a two-button dialog offers to copy the caption text.
                if (text == null || text.trim().isEmpty()) return;

                ToolFromDingh.vibrate(context);

                // Copies the text that the caption showed when the long press started.
                OnClickListener yes = new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(text);
                        UtilActivity.showCopiedToast(activity);

                    }

                };

                OnClickListener no = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                };

                String copyText = context.getString(R.string.copy_text);
                String cancel = context.getString(R.string.cancel);

                new DialogTwoButtons(context, "", copyText, cancel, context.getString(R.string.yes), no, yes).createAndShow();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

        });

        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap on the caption goes through the same listener as the image, so it
                // gets the same rate limit and like-only behavior.
                listener.onDoubleTap(captionText);
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });

        // make comment click able
        captionText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the TextView's own handling, so tag spans
                // and scrolling still work while the detector watches.
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });

        // profil oeffnen bild, benutzername angeklick
        OnClickListener profileclick = new OnClickListener() {

            @Override
            public void onClick(View view) {

                UtilActivity.showInterstitialAd(activity);

                Intent profileIntent = new Intent(context, UserSearchProfileActivity.class);
                profileIntent.putExtra("SearchedUserid", post.getUserID());
                context.startActivity(profileIntent);

            }
        };

        usernameTextView.setOnClickListener(profileclick);
        userPhotoImageView.setOnClickListener(profileclick);


        // optionenmenu
        optionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu requires Home.instance. Type 0 is used for one's own post and type 1
                // for anyone else's.
                if (Home.instance == null) {
                    UtilActivity.showErrorToast(appCompatActivity);
                    return;
                }
                int type;
                if (post.getUserID().equals(Home.getCurrentUserId())) {
                    type = 0;
                } else {
                    type = 1;
                }

                OptionMenu optionMenu = OptionMenu.newInstance();
                optionMenu.setType(type);
                optionMenu.setPost(post.getPhotoID(), post.getImagePath());
                optionMenu.setCurrent_userID(post.getUserID());

                FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(optionMenu, "optionmenu");
                fragmentTransaction.commitAllowingStateLoss();

            }
        });

        // verified user?
        Home.getRootReference().child("verifiedusers").child(post.getUserID()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    verifiedIcon.setVisibility(View.VISIBLE);
                } else {
                    verifiedIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        // endregion
    }




    /**
     * Repeat requests for the loaded id return at once. Otherwise the shared player is stopped and
     * replaced by newPlayer, which gets a looping HTTP media source for downloadUrl, so the video
     * repeats without end. A null newPlayer clears the id and returns after the stop, leaving the
     * old player in the field.
     */
    public static void playVideo(String videoID, SimpleExoPlayer newPlayer, String downloadUrl, SimpleExoPlayerView playerView,
                                         final View loadingView, final ImageView muteButton, final Context context) {

        if (currentVideoUrl.equals(videoID)) return;

        currentVideoUrl = videoID;

        // stop old player
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (newPlayer == null) {
            currentVideoUrl = "";
            return;
        }
        player = newPlayer;

        // The loading view covers the player until a state other than buffering arrives.
        loadingView.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.INVISIBLE);

        Uri videoUri = Uri.parse(downloadUrl);
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ExtractorMediaSource videoSource = new ExtractorMediaSource(videoUri, dataSourceFactory, extractorsFactory, null, null);
        LoopingMediaSource loopingSource = new LoopingMediaSource(videoSource);
        playerView.setPlayer(player);

        player.prepare(loopingSource);

        // Playback starts on its own only when the auto-play preference is on; otherwise the media
        // is prepared but paused.
        if (isAutoPlayEnabled(context)) {
            player.setPlayWhenReady(true);
        }
        // Applies the shared mute state to the new player at once, so every video matches the last
        // mute choice.
        toggleMute(muteButton);

        // A new listener is added on each call that passes the same-id check.
        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // Any state other than buffering (idle, ready or ended) shows the player and hides
                // the loading view.
                if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    loadingView.setVisibility(View.VISIBLE);
                    playerView.setVisibility(View.INVISIBLE);
                } else {
                    loadingView.setVisibility(View.INVISIBLE);
                    playerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity() {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }
        });
    }

    /**
     * Applies the current muted flag; it does not flip it. The button is selected while sound is
     * on. Example: volume 1.0, mute saves 1.0 and sets 0; unmute finds volume 0, keeps the saved
     * 1.0 and restores it. With no player, the exception is caught and only the button changes.
     */
    public static void toggleMute(ImageView muteButton) {

        if (muteButton != null) muteButton.setSelected(!muted);

        if (muted) {
            try {
                if (player.getVolume() != 0f) savedVolume = player.getVolume();
                player.setVolume(0f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (player.getVolume() != 0f) savedVolume = player.getVolume();
                player.setVolume(savedVolume);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
