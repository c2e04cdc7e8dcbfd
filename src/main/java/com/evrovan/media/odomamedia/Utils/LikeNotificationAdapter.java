/*
 * Turns a list of notification entries into RecyclerView rows of four kinds: a date banner, a
 * new-entries count, a summary with total and unseen counts, and a regular notification row.
 * getItemViewType picks the kind from each entry's runtime class, onCreateViewHolder inflates the
 * matching layout and stores the kind in the holder, and onBindViewHolder fills the row by that
 * stored kind. Regular rows fetch the sender's name, photo, verified badge and post image with
 * one-shot Realtime Database reads. Views are tagged with the user id so late answers for a
 * recycled row are dropped.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.comments.PostViewerFragment;
import database.DatabaseHelper;
import app.model.BannerNotification;
import app.model.Notification;
import app.model.NotificationCount;
import app.model.NotificationSummary;

import com.bumptech.glide.RequestManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.media.odomamedia.ui.OptionMenu_FriendChat;
import com.evrovan.nnkphbs.maga.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.hanks.library.bang.SmallBangView;

public class LikeNotificationAdapter extends RecyclerView.Adapter<LikeNotificationAdapter.ViewHolder> {

    /**
     * Held by reference, so the removal done from the long-press callback changes the caller's
     * list too, and changes made elsewhere need a notify call on this adapter.
     */
    private List<Notification> mNotification;
    Context mcontext;
    public String TAG = "LikeNotificationAdapter";
    /**
     * Maps user id to display name once a read found the node; it lives as long as the adapter and
     * is never cleared here, so a renamed user keeps the old name until a new adapter is built.
     * Empty names are stored as the deleted-user text.
     */
    private Map<String, String> uid_Username_Map;

    /**
     * Makes the summary row's bang animation play only once per adapter, even though that row may
     * be bound many times while scrolling or refreshing.
     */
    private boolean newNotifyAnimationAlreadyPlayed;


    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the holder
     * keeps the code so onBindViewHolder can branch on it.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_NOTIFICATION = 1;
    public static final int TYPE_NEW_INDIKATOR = 2;
    public static final int TYPE_INFO = 3;

    /**
     * Each new adapter starts with an empty name cache and an unplayed animation.
     */
    public LikeNotificationAdapter(Context mcontext, List<Notification> mNotification) {
        this.mcontext = mcontext;
        this.mNotification = mNotification;
        newNotifyAnimationAlreadyPlayed = false;
        uid_Username_Map = new HashMap();
    }


    /**
     * Public wrappers let other classes apply the same placeholders with a RequestManager obtained
     * elsewhere.
     */
    public static void setPostImagePlaceholder(ImageView imageView, RequestManager requestManager) {
        applyPostPlaceholder(imageView, requestManager);
    }

    public static void setUserImagePlaceholder(ImageView imageView, RequestManager requestManager) {
        applyUserPlaceholder(imageView, requestManager);
    }

    /**
     * Shows a grey placeholder at once, then reads the post's image path once; PostImageListener
     * puts in the real or a default image when the read returns.
     */
    private void getPostImage(final ImageView imageView, final String postId) {

        // Show the placeholder until the post image is loaded
        GlideUsus.execute(mcontext, requestManager -> setPostImagePlaceholder(imageView, requestManager));
        // The listener keeps this adapter only to reach its context for Glide and string lookups.
        Home.getRootReference().child("Photo").child(postId).child("imagePath").addListenerForSingleValueEvent(new PostImageListener(this, imageView));
    }

    /**
     * Maps the key text stored in a notification to the localized sentence shown in the row; keys
     * are compared with string resources by calling methods on the key, so the key must not be
     * null. Unknown keys give the loading-failed text.
     */
    public static String getTextInLanguage(String key, Context mcontext) {
        String result = mcontext.getString(R.string.loading_failed);

        if (key.equals(mcontext.getString(R.string.key___liked_your_post))) {
            result = mcontext.getString(R.string.liked_your_post);
        } else if (key.contains(mcontext.getString(R.string.key___commented))) {
            result = key.replace(mcontext.getString(R.string.key___commented), mcontext.getString(R.string.commented_your_post));
        } else if (key.equals(mcontext.getString(R.string.key___following_you))) {
            result = mcontext.getString(R.string.started_following_you);
        } else if (key.equals(mcontext.getString(R.string.key___mentioned_in_global_chat))) {
            result = mcontext.getString(R.string.mentioned_you_in_the_global_chat);
        } else if (key.equals(mcontext.getString(R.string.key___visited_profile))) {
            result = mcontext.getString(R.string.visited_your_profile);
        }

        return result;
    }

    /**
     * Fills a row's username and profile photo; the name comes from the cache when present,
     * otherwise from a one-shot read, while the photo is read again on every bind.
     */
    private void getUserInfo(final ImageView imageView, final TextView username, final String publisherId) {
        username.setText("");
        // Holders are reused, so the tag records which user the row was last bound to; the read
        // callback compares against it before writing.
        username.setTag(publisherId); // the user this row shows now

        GlideUsus.execute(mcontext, requestManager -> setUserImagePlaceholder(imageView, requestManager));

        // Cache hit: clear any loading bar background left from an earlier pending lookup and show
        // the name at once.
        if (uid_Username_Map.containsKey(publisherId)) {

            username.setBackgroundResource(0);
            username.setText(uid_Username_Map.get(publisherId));

        } else {

            // Cache miss: a run of blanks on the bar background gives the field width and shows a
            // loading bar until the name arrives.
            username.setBackgroundResource(R.drawable.text_init_bar);
            String currentContentPlaceholder = "                             ";
            username.setText(currentContentPlaceholder);

            Home.getRootReference().child("Users").child(publisherId).child("username").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // If the row was rebound to another publisher while this read was pending, the
                    // result is ignored and neither the text nor the cache is touched.
                    if (!publisherId.equals(username.getTag())) return; // row shows another user now

                    username.setBackgroundResource(0);

                    // A missing node shows the deleted-user text but is not cached, so that id is
                    // read again on every later bind.
                    if (dataSnapshot.exists()) {

                        String user = dataSnapshot.getValue().toString();

                        if (TextUtils.isEmpty(user)) {
                            user = mcontext.getString(R.string.deleted_username);
                        }

                        username.setText(user);
                        // Only existing nodes are cached; later binds for this id skip the read.
                        uid_Username_Map.put(publisherId, user);

                    } else {

                        username.setText(mcontext.getString(R.string.deleted_username));

                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

        }


        // If the photo node is missing, the default picture set above stays.
        DatabaseHelper.getReference("Users", publisherId, "profilePhoto").addListenerForSingleValueEvent(new ProfilePhotoListener(this, imageView));
    }


    private static void applyPostPlaceholder(ImageView imageView, RequestManager requestManager) {
        requestManager.load(R.color.hint_gray2).into(imageView);
    }

    private static void applyUserPlaceholder(ImageView imageView, RequestManager requestManager) {
        requestManager.load(R.drawable.default_profile_pic).into(imageView);
    }

    /**
     * Counts every entry, including banner, count and summary entries, not only real
     * notifications.
     */
    @Override
    public int getItemCount() {
        return mNotification.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Any entry that is none of the three special classes becomes a regular notification row.
        if (mNotification.get(position) instanceof BannerNotification) {
            return TYPE_BANNER;
        }

        if (mNotification.get(position) instanceof NotificationCount){
            return TYPE_NEW_INDIKATOR;
        }

        if (mNotification.get(position) instanceof NotificationSummary){
            return TYPE_INFO;
        }

        return TYPE_NOTIFICATION;
    }

    /**
     * Branches on the type stored in the holder at creation; banner, count and summary rows return
     * early, so everything after the summary block applies to regular rows only.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        boolean newNotificationIndikator = holder.VIEW_TYPE == TYPE_NEW_INDIKATOR;
        boolean infoNotification = holder.VIEW_TYPE == TYPE_INFO;
        boolean bannernotification = holder.VIEW_TYPE == TYPE_BANNER;

        if (bannernotification) {                // BANNER

            BannerNotification banner = (BannerNotification) mNotification.get(position);
            // The banner's date is written through holder.username, the field looked up by the
            // like_each_item_username id in every layout.
            holder.username.setText(banner.getDate());

            return;
        }

        if (newNotificationIndikator) {                // New notifications indicator

            NotificationCount notificationBanner = (NotificationCount) mNotification.get(position);
            holder.username.setText(notificationBanner.getNrNew());

            return;
        }

        if (infoNotification) {                // Notification Summary



            NotificationSummary notification = (NotificationSummary) mNotification.get(position);

            // Set Total Number of notifications
            holder.totalCount.setText(ProfileFragment.PrepareNumber(notification.getCountGesamtNotifies()));

            // Set Number of UnSeen notifications
            holder.newCount.setText(ProfileFragment.PrepareNumber(notification.getCountNewNotifies()));


            // The row shows the total through ProfileFragment.PrepareNumber, while this dialog
            // states the raw long value.
            holder.totalCountWrapper.setOnClickListener(new View.OnClickListener() {



                // Kept as a field of the listener so the OK button's listener, created before the
                // dialog exists, can reach it; it is assigned before show, so it is set by the
                // time OK can be pressed. Each click replaces it with a new dialog.
                public AlertDialog dialog = null;


                @Override
                public void onClick(View view) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);

                    long amountNotifies = notification.getCountGesamtNotifies();
                    View mView = LayoutInflater.from(mcontext).inflate(R.layout.amount_of_notifications, null);

                    TextView amountofposts_desc_text = mView.findViewById(R.id.amountofposts_desc_text);
                    TextView amountofposts_okaybutton = mView.findViewById(R.id.amountofposts_okaybutton);


                    String notificationWord = mcontext.getString(R.string.notifications);
                    // Singular wording only for exactly one: 1 gives the singular word, 0 or 12
                    // give the plural.
                    if (amountNotifies == 1){
                        notificationWord = mcontext.getString(R.string.notification);
                    }

                    amountofposts_desc_text.setText(mcontext.getString(R.string.YouHaveATotalOf) + " " + notification.getCountGesamtNotifies() + " " + notificationWord);


                    amountofposts_okaybutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    builder.setView(mView);

                    dialog = builder.create();
                    // A transparent window background means only the inflated layout is drawn,
                    // without the dialog's default background.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
            });

            // With no unseen entries the wrapper is hidden and the method returns, so the
            // selection, delayed animation and tap listener below are set up only when the unseen
            // count is above zero.
            if (notification.getCountNewNotifies() > 0){
                holder.newNotifiesWrapper.setVisibility(View.VISIBLE);
            }else{
                holder.newNotifiesWrapper.setVisibility(View.GONE);
                return;
            }



            holder.newCountWrapper.setSelected(true);

            // Starte Bling_Animation for newnotificates wrapper.
            Handler h = new Handler();
            // Starts the animation 500 ms after binding; the flag is checked inside the runnable,
            // so several binds queued within that time still play it only once. Exceptions while
            // animating are printed and swallowed.
            h.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {

                        if (!newNotifyAnimationAlreadyPlayed) {
                            holder.newCountWrapper.likeAnimation();
                            newNotifyAnimationAlreadyPlayed = true;
                        }

                    } catch (Exception e){ e.printStackTrace(); }

                }
            }, 500);


            // A tap replays the animation every time, regardless of the once-only flag.
            holder.newCountWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.newCountWrapper.likeAnimation();
                }
            });


            return;
        }






        // Normale Notification Item

        final Notification notification = mNotification.get(position);
        // The stored text is a key, or a key plus content, that getTextInLanguage turns into
        // display text.
        String text = getTextInLanguage(notification.getText(), mcontext);
        // Flatten line breaks and double spaces
        text = text.replace("\n", " ");
        // One pass of replace, so each pair of spaces becomes one: two spaces become one, three or
        // four become two.
        text = text.replace("  ", " ");


        // Falls diese Notification ein Ergebnis eines Sammelns einer oder mehrerer Notifications ist, wird die Vorzahl gesetzt !
        int notificationsCollapsedIntoThisOne_Count = notification.getNotificationsCollapsedIntoThisOne_Count();
        // Entries merged from several notifications show a count prefix, for example 3 gives "3x";
        // a count of 0 or 1 hides it.
        if (notificationsCollapsedIntoThisOne_Count > 1) {
            String txt = notificationsCollapsedIntoThisOne_Count + "x";
            holder.collapsedAmount.setText(txt);
            holder.collapsedAmount.setVisibility(View.VISIBLE);
            holder.collapsedAmountTrenner.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space of the prefix and its separator, so the
            // row layout does not shift between rows with and without a prefix.
            holder.collapsedAmount.setVisibility(View.INVISIBLE);
            holder.collapsedAmountTrenner.setVisibility(View.INVISIBLE);
        }


        holder.text.setBackgroundResource(0);
        // The text is parsed as HTML, so markup in the localized strings or in appended content is
        // rendered as formatting rather than shown literally.
        holder.text.setText(Html.fromHtml(text));


        // User Profile Bild setzen
        getUserInfo(holder.profileImage, holder.username, notification.getUserid());

        // Post Bild setzen.
        if (notification.isIspost()) {
            // Post entries show the post image; other entries hide it with GONE, so it takes no
            // space.
            Log.d(TAG, "onBindViewHolder: Notification for Post");
            holder.postImage.setVisibility(View.VISIBLE);
            getPostImage(holder.postImage, notification.getPostid());
        } else {
            holder.postImage.setVisibility(View.GONE);
        }



        // Only a Long timestamp is shown: uhrzeit gets the clock time from StringFormatStuff and
        // date a relative span from DateUtils, for example five minutes before now gives "5
        // minutes ago" in English. Null or other types leave both fields unchanged.
        Object timestampValue = notification.getTimestamp();
        if (timestampValue != null) {
            if (timestampValue instanceof Long){
                long timestamp = (Long) timestampValue;
                holder.date.setBackgroundResource(0);
                holder.uhrzeit.setBackgroundResource(0);


                holder.uhrzeit.setText(StringFormatStuff.getFormattedTimeFromTimeStamp(timestamp, false, mcontext, false, false, true));
                holder.date.setText(DateUtils.getRelativeTimeSpanString(timestamp).toString());
            }
        }



        // Avatar and name both open the sender's profile, whether or not the entry is about a
        // post.
        holder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile(notification);
            }
        });

        holder.username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile(notification);
            }
        });



         /* ################### Notification Item Klick ########################### */

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Post entries open the post viewer; all others open the sender's profile.
                if (notification.isIspost()) {       // Öffne Post Page


                    Log.d(TAG, "onClick: Notification Item Clicked: Redirecting to ViewPost page");


                    // Built with the post id, the sender id and Home.instance, and placed through
                    // Home.instance's fragment manager, so Home must be alive when the row is
                    // tapped.
                    PostViewerFragment fragment =
                            new PostViewerFragment(notification.getPostid(), notification.getUserid(), Home.instance);
                    FragmentTransaction ft = Home.instance.getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in, com.thefinestartist.helpers.R.anim.fade_out, com.thefinestartist.helpers.R.anim.fade_in, R.anim.slide_out);
                    // Replacing android.R.id.content puts the fragment over the activity's whole
                    // content area; adding to the back stack lets Back return to the list.
                    ft.replace(android.R.id.content, fragment);
                    ft.addToBackStack(null);
                    ft.commit();


                } else {



                    Log.d(TAG, "onClick: Notification Item Clicked: Redirecting to Profile page");
                    openProfile(notification);





                }
            }
        });


        // Hidden first so a recycled row does not keep the previous user's badge while the read is
        // pending; the tag marks the user this row now belongs to.
        holder.verified.setVisibility(View.GONE);
        holder.verified.setTag(notification.getUserid()); // the user this row shows now

        Home.getRootReference().child("verifiedusers").child(notification.getUserid())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError error) {

                    }

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The snapshot key is the last path segment, the user id, so comparing it
                        // with the tag drops answers meant for a row that has since been rebound.
                        if (!dataSnapshot.getKey().equals(holder.verified.getTag())) return; // row shows another user now
                        if (dataSnapshot.exists()) {
                            holder.verified.setVisibility(View.VISIBLE);
                        } else {
                            holder.verified.setVisibility(View.GONE);
                        }
                    }
                });





        // Long Click for deleting a notification //

        holder.wrapper.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                FragmentActivity activity = Home.instance;
                // Without a live Home the long press is not consumed, and no vibration or menu
                // happens.
                if (activity == null) return false;

                ToolFromDingh.vibrate(mcontext);

                OptionMenu_FriendChat optionMenu = OptionMenu_FriendChat.newInstance();
                optionMenu.setMyUID(Home.getCurrentUserId());
                optionMenu.setUserID(notification.getUserid());
                optionMenu.setIsNotChat();
                optionMenu.setIsNotfication(true, notification, new StandardEineMethodeCallback() {
                    @Override
                    public void einfachesCallback() {
                        // When the option menu calls back, the entry at the position captured at
                        // bind time is removed from the shared list and the whole list is redrawn.
                        mNotification.remove(position);
                        LikeNotificationAdapter.this.notifyDataSetChanged();
                    }
                });
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                ft.add(optionMenu, "optionmenu");
                // commitAllowingStateLoss lets the menu be added even after the activity saved its
                // state, in which case the transaction is not restored with that state.
                ft.commitAllowingStateLoss();

                return true;
            }
        });

    }

    /**
     * Each view type gets its own layout; attachToRoot is false because RecyclerView attaches the
     * row itself.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_BANNER) {  // BANNER

            View view;
            view = LayoutInflater.from(mcontext).inflate(R.layout.like_datumbanner_layout, parent, false);
            return new ViewHolder(view, viewType);

        } else if (viewType == TYPE_NOTIFICATION) {
            View view;
            view = LayoutInflater.from(mcontext).inflate(R.layout.like_each_item_layout, parent, false);
            return new ViewHolder(view, viewType);



        } else if (viewType == TYPE_NEW_INDIKATOR) {             // New Notifications BANNER
            View view;
            view = LayoutInflater.from(mcontext).inflate(R.layout.like_new_indikator_layout, parent, false);
            return new ViewHolder(view, viewType);



        } else if (viewType == TYPE_INFO) {             // Notification Summary
            View view;
            view = LayoutInflater.from(mcontext).inflate(R.layout.like_info_layout, parent, false);
            return new ViewHolder(view, viewType);



        } else {
            return new ViewHolder(null, viewType);
        }
    }

    /**
     * Every field is looked up in every layout; ids absent from a given layout leave those fields
     * null, so each bind branch must use only views its layout has.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View wrapper;
        public ImageView profileImage;
        public ImageView postImage;
        public TextView username;
        public TextView totalCount;
        public TextView newCount;
        public ImageView verified;
        public ImageView ultrauser;
        public TextView text;
        public TextView collapsedAmount;
        public View collapsedAmountTrenner;
        public TextView date;
        public TextView uhrzeit;
        public View newNotifiesWrapper;
        public View totalCountWrapper;

        public SmallBangView newCountWrapper;
        public int VIEW_TYPE;

        public ViewHolder(@NonNull View itemView, int VIEW_TYPE) {
            super(itemView);

            profileImage = itemView.findViewById(R.id.like_each_item_user_img);
            postImage = itemView.findViewById(R.id.like_each_item_post_image);
            username = itemView.findViewById(R.id.like_each_item_username);
            verified = itemView.findViewById(R.id.verified);
            ultrauser = itemView.findViewById(R.id.ultrauser);
            text = itemView.findViewById(R.id.like_each_item_comment);
            date = itemView.findViewById(R.id.like_date);
            uhrzeit = itemView.findViewById(R.id.like_uhrzeit);
            wrapper = itemView.findViewById(R.id.wrapper_alles_notification);
            collapsedAmount = itemView.findViewById(R.id.amountCollapses);
            collapsedAmountTrenner = itemView.findViewById(R.id.amountCollapsesTrenner);
            totalCount = itemView.findViewById(R.id.totalCount);
            newCount = itemView.findViewById(R.id.newCount);
            newCountWrapper = itemView.findViewById(R.id.textViewAnimation_smallbang);
            this.newNotifiesWrapper = itemView.findViewById(R.id.newNotifiesWrapper);
            this.totalCountWrapper = itemView.findViewById(R.id.totalCountWrapper);

            // Stored so onBindViewHolder can branch on the type chosen at creation.
            this.VIEW_TYPE = VIEW_TYPE;

        }
    }

    /**
     * Opens the profile screen for the notification's sender, passing the id under the
     * "SearchedUserid" extra; any exception while starting it is printed and ignored.
     */
    public void openProfile(final Notification notification) {

        try {
            Intent new_intent = new Intent(mcontext, UserSearchProfileActivity.class);
            new_intent.putExtra("SearchedUserid", notification.getUserid());
            mcontext.startActivity(new_intent);
        }catch (Exception e){
            e.printStackTrace();
        }


    }


}
