/*
 * A RecyclerView adapter for the home feed that shows two kinds of rows: items that are a TextPost
 * become one horizontal story bar, and every other item becomes a post row bound through
 * PostActions. Each post row has a quick-comment field, and a shared Handler loop writes a random
 * hint into the registered fields every INTERVAL milliseconds. The loop's pause flag, the hint
 * pool, the registered fields and the last bound adapter instance are all static, so every adapter
 * instance shares them. Sending a quick comment checks that the email is verified, then reads the
 * author's block list once, and only then posts the comment.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.intern.NumberUsus;
import com.evrovan.media.odomamedia.ui.DialogTwoButtonsUntereinander;
import com.evrovan.nnkphbs.maga.R;

import app.feed.HomeFragment;
import app.model.Comment;
import app.model.Post;
import app.model.PhotoPost;
import app.model.TextPost;
import app.comments.post.PostActions;
import app.story.StoriesAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xyz.hanks.library.bang.SmallBangView;

/**
 * The row type comes from getItemViewType, onCreateViewHolder inflates the layout for it, and
 * onBindViewHolder fills either the story bar or a post from the ViewHolder's stored VIEW_TYPE.
 */
public class HomeFragmentPostViewListAdapter extends RecyclerView.Adapter<HomeFragmentPostViewListAdapter.ViewHolder>{
    private static final String TAG = "HomePostViewListAdapter";

    private Context mContext;
    /**
     * Feed items by adapter position; bind casts non-story items to PhotoPost.
     */
    private List<Post> photos;
    private HomeFragment homeFragment;
    /**
     * Database root taken once from Home.getRootReference and handed to the PostActions bind and
     * comment calls.
     */
    private DatabaseReference mReference;
    private Activity mActivity;
    private StoriesAdapter storyAdapter;
    private boolean currentlyThereIsA_DoubleTapLikeAnimation;

    /**
     * The two story lists are parallel by index (user id i pairs with seen flag i), and
     * sortiereStoriesUndNotify reorders both in place.
     */
    public HomeFragmentPostViewListAdapter(@NonNull Context context, @NonNull List<Post> photos, HomeFragment homeFragment, @NonNull Activity activity, List<String> story_UIDList, List<Boolean> storyList_Seen) {
        mContext = context;
        mActivity = activity;
        this.photos = photos;
        mReference = Home.getRootReference();
        this.homeFragment = homeFragment;
        this.storyList_Seen = storyList_Seen;
        this.story_UIDList = story_UIDList;
    }

    /**
     * Shared with every StoriesAdapter this adapter creates, so in-place changes here are what the
     * story bar shows after a notify.
     */
    private List<Boolean> storyList_Seen;
    private List<String> story_UIDList;

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Only TextPost items map to the story bar; PhotoPost and any other Post subtype map to
     * TYPE_POST.
     */
    @Override
    public int getItemViewType(int position) {
        if(photos.get(position) instanceof TextPost){
            return TYPE_STORYBAR;
        } else if( photos.get(position) instanceof PhotoPost){
            return TYPE_POST;
        } else {
            return TYPE_POST;
        }
    }

    public static final int TYPE_POST = 0;
    public static final int TYPE_STORYBAR = 1;


    /**
     * A single holder class serves both row types, so fields whose ids are missing from the
     * inflated layout stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        // widgets:
        public PhotoPost photo;
        public TextView username, timePosted, likeCount, commentCount, shareCount, caption, location, edited;
        public TextView viewmoreText, editedTrenner, locationTrenner;
        public ImageButton options;
        public CircleImageView profileImage, myQuickProfileImage;
        public View videoProgressbar;
        public ImageView postImage, verified, heartOnPostImage;
        public SmallBangView heartImageView;
        public ImageView followButton;

        public View captionWrapper;
        public View imageWrapper;
        public View likeWrapper;
        public View commentsWrapper;
        public View shareWrapper;
        public View shareButton;

        public RecyclerView storyRecyclerView;

        /**
         * Holds the viewType passed to onCreateViewHolder; onBindViewHolder reads it rather than
         * calling getItemViewType again.
         */
        public int VIEW_TYPE;


        public SimpleExoPlayerView playVideo;
        public ImageView playVideoMuteButton;





        // ---------------------------- QUICK ------------------------------------

        public ImageView quickReload;
        public ImageButton quickSendButton;
        public EditText quickEditText;





        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            username = itemView.findViewById(R.id.username);
            profileImage = itemView.findViewById(R.id.userImage);

            // The quick-comment widgets are looked up only inside this container, so a layout
            // without it leaves all four of them null.
            View mainQuickView = itemView.findViewById(R.id.quick_comment);
            if(mainQuickView != null){
                myQuickProfileImage = mainQuickView.findViewById(R.id.my_profile_img);

                quickReload = itemView.findViewById(R.id.quick_comment).findViewById(R.id.quick_reload);
                quickSendButton = itemView.findViewById(R.id.quick_comment).findViewById(R.id.quick_send_btn);
                quickEditText = itemView.findViewById(R.id.quick_comment).findViewById(R.id.quickEditText);
            }

            commentsWrapper = itemView.findViewById(R.id.commentWrapper);
            likeWrapper = itemView.findViewById(R.id.likeWrapper);
            shareWrapper = itemView.findViewById(R.id.shareWrapper);
            shareButton = itemView.findViewById(R.id.shareButton);
            followButton = itemView.findViewById(R.id.followButton);
            captionWrapper = itemView.findViewById(R.id.captionWrapper);
            imageWrapper = itemView.findViewById(R.id.imageWrapper);
            heartImageView = itemView.findViewById(R.id.heartImageView);
            heartOnPostImage = itemView.findViewById(R.id.heartOnPostImage);
            likeCount = itemView.findViewById(R.id.likeCount);
            commentCount = itemView.findViewById(R.id.commentCount);
            shareCount = itemView.findViewById(R.id.shareCount);
            caption = itemView.findViewById(R.id.caption);
            location = itemView.findViewById(R.id.location);
            edited = itemView.findViewById(R.id.editedBoolean);
            timePosted = itemView.findViewById(R.id.timePosted);
            viewmoreText = itemView.findViewById(R.id.viewmore_text);
            editedTrenner = itemView.findViewById(R.id.edited_Trenner);
            locationTrenner = itemView.findViewById(R.id.location_Trenner);
            options = itemView.findViewById(R.id.options);
            videoProgressbar = itemView.findViewById(R.id.videoProgressbar);
            postImage = itemView.findViewById(R.id.postImage);
            verified = itemView.findViewById(R.id.verified);

            storyRecyclerView = itemView.findViewById(R.id.story_RecyclerView);

            playVideo = itemView.findViewById(R.id.playVideo);
            // The mute button is searched inside the player view, so it is looked up only when the
            // player exists.
            if(playVideo != null){
                playVideoMuteButton = playVideo.findViewById(R.id.muteVideoAudio);
            }


            VIEW_TYPE = viewType;
        }
    }




    /**
     * Returns a new hint only when forced by a click or when the field is empty; otherwise it
     * returns an empty string, so on interval ticks a field alternates: an empty field gets a
     * hint, and on the next tick that now-filled field is cleared.
     */
    public static String getRandomQuickHint(String akthint, boolean afterClick){
        if(afterClick || TextUtils.isEmpty(akthint)){
            // The pool is refilled from quickHintList_Init once it is used up, and each drawn
            // entry is removed, so a hint repeats within one cycle only if the initial list holds
            // it more than once.
            if(quickHintList==null || quickHintList.size()==0){
                quickHintList = new ArrayList<>();
                quickHintList.addAll(quickHintList_Init);
            }

            // The index is drawn between 0 and the last index of the current pool, and that entry
            // is removed right after, so the pool shrinks by one per call.
            int rnd = NumberUsus.getRandomNumber(0, quickHintList.size() -1 );
            String hint = quickHintList.get(rnd);
            quickHintList.remove(rnd);

            return hint;
        } else{
            return "";
        }
    }

    /**
     * Template copied into quickHintList whenever that pool runs empty; it is never modified
     * itself.
     */
    public static final List<String> quickHintList_Init = new ArrayList<>(Arrays.asList("\ud83d\ude02",
            "\ud83d\ude0a", "\ud83d\ude0e", "\ud83d\udc4c", "\u270c\ufe0f", "\ud83d\udc4d", "\ud83d\ude4f",
            "\ud83d\ude0d", "\ud83d\ude0b", "\ud83d\udd25", "\ud83d\udca5", "\ud83c\udf89", "\ud83e\udd0d",
            "\ud83d\ude04", "\ud83d\ude02", "\ud83d\udc4b", "\ud83d\udc4b", "\u2764\ufe0f", "\ud83d\udc9e",
            "\ud83d\udd96", "\ud83e\udd18", "\ud83e\udd19", "\ud83d\udcaa", "\ud83e\udd1e", "\ud83d\udc4a",
            "\ud83e\udd1b", "\ud83d\udc4f"));
    /**
     * Working pool of hints still to be drawn in the current cycle, shared by all adapter
     * instances.
     */
    private static List<String> quickHintList = new ArrayList<>();
    /**
     * Field that last had its reload button clicked; aktQuickVorschlaege(true) writes only to this
     * one.
     */
    private static EditText aktuellesEditTexts_NachKlick;
    /**
     * Fields updated on each interval tick, newest first, capped at five by registerEditText.
     */
    private static List<EditText> aktuelleEditTexts_FuerIntervall;
    private static final int INTERVAL = 6000; //6 sekunden
    /**
     * Static, so the hint loop is started by the first post bind of any adapter instance and later
     * binds skip it.
     */
    private static boolean notStartedYet = true;

    /**
     * Inserts a new field at the front and drops the last one when the list grows past five, so
     * only the five most recently registered distinct fields get interval hints; a field already
     * in the list is neither re-added nor moved to the front.
     */
    public static void registerEditText(EditText editText){
        if(aktuelleEditTexts_FuerIntervall == null){ aktuelleEditTexts_FuerIntervall = new ArrayList<>(); }

        // unterschiedliche EditTexts:
        if(!aktuelleEditTexts_FuerIntervall.contains(editText)){
            aktuelleEditTexts_FuerIntervall.add(0, editText);
        }

        // max 5 elemente:
        if(aktuelleEditTexts_FuerIntervall.size() > 5){
            aktuelleEditTexts_FuerIntervall.remove(aktuelleEditTexts_FuerIntervall.size()-1);
        }
    }

    //Variable to allow the repeat
    private static boolean repeatingTask_bool = true;


    //Handler to allow to repeat in a specific interval
    public Handler mHandler_Quick = new Handler();

    /**
     * Each run updates the registered fields only while repeatingTask_bool is true, but it always
     * reposts itself after INTERVAL, so the loop keeps ticking until stopRepeatingTask removes the
     * callback.
     */
    public Runnable mHandlerTask_Quick = new Runnable() {

        @Override
        public void run() {
            // An exception from updating the fields is printed and swallowed so that the repost
            // below still happens.
            try {
                //If variable is true it is allowed to repeat. Otherwise it is stopped

                if(repeatingTask_bool){
                    aktQuickVorschlaege(false);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            //Specifies the interval

            //The previously defined interval is applied to the handler
            mHandler_Quick.postDelayed(mHandlerTask_Quick, INTERVAL);
        }
    };

    /**
     * Works through the adapter instance that was bound last; an index outside the seen list, or a
     * story adapter not yet created, ends in the printed exception instead of a crash.
     */
    public static void updateStorySeen(int position, boolean isSeen){
        try{
            if(instance != null){
                instance.storyList_Seen.set(position, isSeen);
                instance.storyAdapter.notifyDataSetChanged();
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Set on every onBindViewHolder call, so it refers to whichever adapter bound a row most
     * recently.
     */
    private static HomeFragmentPostViewListAdapter instance;

    /**
     * With afterClick true and a clicked field recorded, only that field gets a fresh hint;
     * otherwise every registered field is passed through getRandomQuickHint with its current text.
     */
    public void aktQuickVorschlaege(boolean afterClick){
        // Nothing to update before the first registerEditText call has created the list.
        if(aktuelleEditTexts_FuerIntervall == null){return;}
        if(afterClick && aktuellesEditTexts_NachKlick != null){
            aktuellesEditTexts_NachKlick.setText(getRandomQuickHint(aktuellesEditTexts_NachKlick.getText().toString(), afterClick));
        } else {
            for (int i = 0; i < aktuelleEditTexts_FuerIntervall.size(); i++) {
                aktuelleEditTexts_FuerIntervall.get(i).setText(getRandomQuickHint(aktuelleEditTexts_FuerIntervall.get(i).getText().toString(), afterClick));
            }
        }
    }

    /**
     * Calls run directly, so the first update happens at once and the next is scheduled INTERVAL
     * milliseconds later.
     */
    public void startRepeatingTask() {
        mHandlerTask_Quick.run();
    }

    /**
     * Removes only the pending callback; repeatingTask_bool is left as it is and must be set
     * separately by callers.
     */
    public void stopRepeatingTask() {
        mHandler_Quick.removeCallbacks(mHandlerTask_Quick);
    }

    // --------------------------------------------------------------------------------------



    public void initQuickStuff(ViewHolder holder){
        // Wires the quick-comment controls of a post holder; it dereferences quickEditText,
        // quickReload and quickSendButton, so it needs a layout that has the quick_comment
        // container.
        if(notStartedYet){startRepeatingTask(); notStartedYet=false;}

        registerEditText(holder.quickEditText);

        // Any focus change, gained or lost, stops the hint loop and disables it, so typed text is
        // not replaced; the field is also published as HomeFragment.inputField.
        holder.quickEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                stopRepeatingTask(); repeatingTask_bool = false;
                HomeFragment.inputField = holder.quickEditText;
            }
        });


        holder.quickReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Recording the field first makes the afterClick branch of aktQuickVorschlaege
                    // update only this field.
                    aktuellesEditTexts_NachKlick = holder.quickEditText;
                    aktQuickVorschlaege(true);
                    repeatingTask_bool = true;
                    // Removing the pending callback before reposting keeps a single scheduled tick
                    // and gives the next automatic update a full INTERVAL after the click.
                    stopRepeatingTask(); mHandler_Quick.postDelayed(mHandlerTask_Quick, INTERVAL);
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        });


        holder.quickSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only text that is non-blank after trimming leads to any network call.
                if(!holder.quickEditText.getText().toString().trim().isEmpty()){
                    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                    // The user is reloaded first so that isEmailVerified reflects the current
                    // server state rather than a cached value.
                    firebaseAuth.getCurrentUser().reload().addOnCompleteListener(reloaded -> {
                    boolean isVerified = firebaseAuth.getCurrentUser().isEmailVerified();

                    // An unverified user gets a dialog whose two listeners either resend the
                    // verification mail with a toast or do nothing; no comment is sent in this
                    // case.
                    if(!isVerified){
                        // email not verified yet --> show verify dialog:
                        final FirebaseAuth finalauth = firebaseAuth;
                        final View.OnClickListener listenerClickLeft  = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // nothing..
                            }
                        };
                        final View.OnClickListener listenerClickRight = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // resend email
                                finalauth.getCurrentUser().sendEmailVerification();
                                UtilActivity.showBottomToast(Home.instance, mContext.getString(R.string.email_sent));
                            }
                        };
                        // The final false is passed straight to the dialog constructor with the
                        // titles, button texts and both listeners.
                        new DialogTwoButtonsUntereinander(mContext,
                                mContext.getString(R.string.please_verify_email),
                                mContext.getString(R.string.please_verify_email_desc_post),
                                mContext.getString(R.string.resend_verify_mail),
                                mContext.getString(R.string.ok_caps), listenerClickRight, listenerClickLeft,
                                false).createAndShow();
                    } else {
                        // yes verified here -> now check whether the post's author has blocked the current user:
                        Home.getRootReference().child("BlockedUsers").child(holder.photo.getUserID()).child(Home.getCurrentUserId()).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                // The single read targets BlockedUsers, then the post author's id,
                                // then the current user's id, so any stored value there means the
                                // author has blocked this user and the comment is refused.
                                if (dataSnapshot.exists()) {
                                    UtilActivity.showBottomToastWithImage(mActivity, mActivity.getString(R.string.you_are_blocked_by_this_user), mActivity.getResources().getDrawable(R.drawable.ic_report1));
                                } else {
                                    // user is not blocked by the other user, we can give the user a comment yay
                                    // ----------------------------- COMMENT THE COMMENT -----------------------------

                                    //get the comment from the quick edit text:
                                    String commentString = holder.quickEditText.getText().toString().trim();

                                    // The trimmed text, the holder's post, the field and the
                                    // comment count view are handed over; the returned pair's
                                    // first value is the updated post or null.
                                    ObjektPaar<PhotoPost, Comment> postAndComment = PostActions.postCommentAndUpdate(commentString, holder.photo, holder.quickEditText, mActivity, mContext, mReference, holder.commentCount, true);

                                    //jetzt da comment online, am besten den global postViewer direkt aktuell halten
                                    //damit wenn andere schauen er auch gleich aktuell ist, auch wenn noch nicht refresht
                                    //daher wenn post nicht null, global post viewer aktualisieren
                                    if(postAndComment.getArg1() != null){
                                        // Keeping the holder's post in sync lets later actions on
                                        // this row see the new comment before the feed is
                                        // refreshed.
                                        holder.photo = postAndComment.getArg1();
                                    }



                                    // After a successful send the loop stays stopped so the field
                                    // is not refilled with a hint.
                                    stopRepeatingTask(); repeatingTask_bool = false;
                                }
                            }

                            // A failed or cancelled block-list read does nothing, so the comment
                            // is simply not sent.
                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) { }
                        });



                    }
                    });

                }
            }
        });

        //--------------------------------------------------------------------------------------
    }



    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Uses the type stored at creation; the item at this position is read only in the post
        // branch.
        boolean holdIsStory = holder.VIEW_TYPE == TYPE_STORYBAR;

        // Lets the static updateStorySeen reach this adapter's story lists and story adapter.
        instance = this;

        // Each story-bar bind builds a new horizontal layout manager and a new StoriesAdapter over
        // the shared lists, then reshuffles them.
        if(holdIsStory){
            // ------------------- STORYBAR HIER --------------------------------
            HomeFragment.secondaryRecycler = holder.storyRecyclerView;


            // configure recyclerview:
            LinearLayoutManager groupLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            holder.storyRecyclerView.setLayoutManager(groupLayoutManager);

            // configure adapter:
            storyAdapter = new StoriesAdapter(mContext, mActivity, story_UIDList, storyList_Seen, homeFragment);
            holder.storyRecyclerView.setAdapter(storyAdapter);

            // Must follow the assignment of storyAdapter, because the sort ends by notifying it.
            sortiereStoriesUndNotify(story_UIDList, storyList_Seen);

        } else {
            // ------------------- POST HIER --------------------------------

            // set the visibility gone first, important, because due to recycling it needs to be set
            // explicitly here
            if( holder.videoProgressbar != null ){
                holder.videoProgressbar.setVisibility(View.GONE);
            }

            try{
                // An item that is neither TextPost nor PhotoPost reaches this cast as TYPE_POST,
                // throws here, and is handled by the outer catch with an error toast.
                PhotoPost post = (PhotoPost) photos.get(position);

                // Compares against the post the recycled holder showed before; when both are by
                // the same user the username binding is kept, e.g. two posts in a row from one
                // author.
                boolean isNotFirst = (holder.photo != null && holder.photo.getUserID().equals(post.getUserID()));

                holder.photo = post;

                if(!isNotFirst){ // only rebind the username when the user changed
                    PostActions.bindUsername(post, holder.username, mReference);
                }


                try {
                    // Binds every visible part of the post; Home.instance and the false flag are
                    // passed through unchanged to PostActions.
                    PostActions.bindPost(mReference, holder.photo, mContext, holder.timePosted, holder.location,
                            holder.locationTrenner, holder.edited, holder.editedTrenner, holder.captionWrapper,
                            holder.caption, holder.viewmoreText, holder.imageWrapper, holder.likeCount,
                            holder.commentCount, holder.shareCount, holder.postImage, holder.profileImage,
                            holder.myQuickProfileImage, mActivity, holder.likeWrapper, holder.commentsWrapper,
                            holder.heartImageView, holder.username, holder.options, holder.verified,
                            holder.heartOnPostImage, Home.instance, false, holder.shareWrapper, holder.shareButton,
                            holder.followButton, holder.playVideo, holder.playVideoMuteButton);

                    // Runs after a successful bind, so a failing bind also leaves the
                    // quick-comment field unregistered and unwired for this row.
                    initQuickStuff(holder);


                } catch (Exception e) { // post binding error
                    // A bind error shows an error toast for this row instead of crashing the list.
                    UtilActivity.showErrorToast(mActivity);
                    e.printStackTrace();
                }

            } catch(Exception e){ // class cast error etc - unknown error:
                UtilActivity.showErrorToast(mActivity);
                e.printStackTrace();
            }

        }



    }




    /**
     * Shuffles both parallel lists with 100 random paired swaps among indices from 1 to the last
     * index, leaving index 0 fixed, and then moves every seen entry to the end so unseen stories
     * come first.
     */
    public void sortiereStoriesUndNotify(List<String> storyList_UserIDs, List<Boolean> storyList_Seen){
        // list is sorted like that: first user in list will be first story item :)
        if(storyList_UserIDs.size() > 1){
            // --------- achtung, zum mischen eins gleich 0, da eins doch mich representiert -----------

            int leng = storyList_UserIDs.size() - 1;
            // Every swap applies the same two indices to both lists, which keeps each user id
            // paired with its seen flag; a swap of an index with itself changes nothing.
            for(int i = 0; i < 100; i++){
                int pos1 = IntegerUsus.randInt(1, leng);
                int pos2 = IntegerUsus.randInt(1, leng);

                String tempS = storyList_UserIDs.get(pos1);
                boolean tempB = storyList_Seen.get(pos1);

                storyList_UserIDs.set(pos1, storyList_UserIDs.get(pos2));
                storyList_Seen.set(pos1, storyList_Seen.get(pos2));

                storyList_UserIDs.set(pos2, tempS);
                storyList_Seen.set(pos2, tempB);
            }

        }

        // LETZTE RAUS SCHIEBEN
        int counter = 0;
        // counter is the number of seen entries already moved to the tail; the scan stops on
        // reaching that tail, so moved entries are not visited again.
        for(int i = 0; i < storyList_Seen.size(); i++){
            if(storyList_Seen.size() == counter){
                break;
            }
            // Example with seen flags F,T,F,T: the T at index 1 moves to the end giving F,F,T,T
            // with counter 1; the next T at index 2 moves, counter becomes 2, and the loop stops
            // at index 2 since that is 4 minus 2.
            if(i == storyList_Seen.size() - counter){
               break;
            }
            // Index 0 is not excluded here, so a seen first entry is also moved behind the unseen
            // ones.
            if(storyList_Seen.get(i)){
                // leztze raus
                boolean seen = storyList_Seen.get(i);
                String userId = storyList_UserIDs.get(i);

                storyList_Seen.remove(i);
                storyList_Seen.add(seen);
                storyList_UserIDs.remove(i);
                storyList_UserIDs.add(userId);

                // Removal shifts the next entry into index i, so i is stepped back to check that
                // index again.
                i--;
                counter++;
            }
        }

        // Requires storyAdapter to be set already, which onBindViewHolder does before calling this
        // method.
        storyAdapter.notifyDataSetChanged();

    }



    /**
     * Story bars get storybar_layout; TYPE_POST and any unexpected type get the post layout, and
     * the type is kept in the holder for binding.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_POST) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_post_viewer, parent, false);
            return new HomeFragmentPostViewListAdapter.ViewHolder(view, viewType);

        } else if (viewType == TYPE_STORYBAR) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.storybar_layout, parent, false);
            return new HomeFragmentPostViewListAdapter.ViewHolder(view, viewType);

        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_post_viewer, parent, false);
            return new HomeFragmentPostViewListAdapter.ViewHolder(view, viewType);

        }

    }


}
