/*
 * Shows one post on its own screen. onCreateView inflates the layout, looks up every required
 * child view and wraps them in binding objects. It then reads the post's record once from the
 * database and, in the callback, passes the views to PostActions.bindPost, attaches the
 * quick-comment listeners and starts video when the post has a path. A Handler-driven runnable
 * rewrites the quick-comment text on a timer: it starts on the first bind and stops on focus
 * change or when the view is destroyed. The shared PostActions player follows the fragment
 * lifecycle: it may resume in onResume, is paused in onPause and stopped in onStop.
 */
package app.comments;

import app.binding.QuickCommentBinding;
import app.binding.PostViewBinding;
import app.binding.SettingsBinding;
import app.comments.post.PostActions;
import app.model.PhotoPost;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.HomeFragmentPostViewListAdapter;
import com.evrovan.nnkphbs.maga.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import xyz.hanks.library.bang.SmallBangView;

/**
 * The framework recreates fragments through the empty constructor, so anything needed after
 * recreation must come from the arguments bundle. Only photoId is put there; the activity is
 * recovered from the host in onCreateView instead.
 */
public class PostViewerFragment extends Fragment {
    /**
     * Key of the post under the database's Photo node; if it is still null after onCreateView
     * checks the arguments, no view is returned.
     */
    public String photoId;
    /**
     * Filled by the single database read in onDataChange and null until then; public, and this
     * fragment is handed to QuickCommentSendListener.
     */
    public PhotoPost post;
    /**
     * Guards the start of the text rotation: setupListeners runs the runnable only while this is
     * true and then clears it, so calling setupListeners twice on one view cannot start two chains
     * that each change the text every six seconds. onDestroyView sets it back to true so the next
     * view starts its own chain.
     */
    public boolean firstPass = true;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the fragment; hintRotator reschedules itself through it.
     */
    public Handler handler = new Handler();
    // Replaces the quick comment text with a new random hint every six seconds, until the
    // field gets focus or the fragment's view is destroyed.
    public Runnable hintRotator = new Runnable() {
        // Each run first changes the text and then reposts itself, so an exception from
        // setRandomQuickHint is only logged and does not end the chain. The chain ends when
        // removeCallbacks drops the pending post, which the shown code does on focus change and in
        // onDestroyView.
        @Override
        public void run() {
            try {
                setRandomQuickHint(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 6000 ms between changes; with the first run called directly from setupListeners, the
            // text changes at 0 s, 6 s, 12 s and so on.
            handler.postDelayed(hintRotator, 6000L);
        }
    };
    /**
     * Holds every looked-up view of the screen. It is assigned near the end of onCreateView and
     * read by the database callback, the listeners and setRandomQuickHint, so none of these may
     * run before it is set.
     */
    public SettingsBinding binding;
    /**
     * Parent passed to onCreateView; may be null, as its annotation allows.
     */
    @Nullable public ViewGroup container;
    /**
     * Host activity passed to PostActions.bindPost; set by the three-argument constructor or,
     * after recreation, taken from getActivity in onCreateView.
     */
    public AppCompatActivity activity;

    static {
        new ArrayList<>();
    }

    /**
     * Used by the framework on recreation; photoId and activity stay null here and onCreateView
     * fills them from the arguments and the host.
     */
    public PostViewerFragment() {}

    /**
     * Stores the photo id both in the field and in the arguments under the key photoId, so a copy
     * recreated through the empty constructor can read it back. The activity reference lives only
     * in the field.
     */
    public PostViewerFragment(String photoId, String accountId, AppCompatActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("photoId", photoId);
        setArguments(bundle);
        this.photoId = photoId;
        this.activity = activity;
    }

    /**
     * Inflates the layout and resolves each required view in a fixed nested order. Any missing
     * view drops out of the nesting to the exception at the end. With every view found and a photo
     * id present, it stores the binding, starts a one-shot database read, wires the back button
     * and returns the root at once; the post's content is filled later, when the read completes.
     */
    @Override
    @Nullable
    public View onCreateView(
        LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        this.container = container;
        // The field takes precedence: a fragment built with the three-argument constructor already
        // has photoId, while a recreated one reads it from the bundle.
        if (photoId == null && getArguments() != null) photoId = getArguments().getString("photoId");
        // Throws ClassCastException if the host is not an AppCompatActivity, and stays null if the
        // fragment is not attached.
        if (activity == null) activity = (AppCompatActivity) getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.activity_posts_viewer, container, false);
        // id always holds the resource id about to be searched for. When a lookup returns null,
        // control falls out of the nested ifs and the exception at the end names exactly that
        // view. For example, if the toolbar is absent, id is post_View_toolbar when the search
        // fails.
        int id = R.id.back_from_post_viewer;
        // findChildViewById searches the given view's descendants and returns null when none has
        // the id. Top-level views are searched in rootView, post-panel views in postView, and
        // quick-comment views in quickCommentView.
        ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_from_post_viewer);
        if (backButton != null) {
            id = R.id.linearlayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearlayout);
            if (linearLayout != null) {
                id = R.id.post_View_toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.post_View_toolbar);
                if (toolbar != null) {
                    id = R.id.postview;
                    // From here on, the panel's own children are looked up inside postView rather
                    // than in the whole tree.
                    View postView = ViewBindings.findChildViewById(rootView, R.id.postview);
                    if (postView != null) {
                        id = R.id.caption;
                        TextView caption = ViewBindings.findChildViewById(postView, R.id.caption);
                        if (caption != null) {
                            id = R.id.captionWrapper;
                            LinearLayout captionWrapper = ViewBindings.findChildViewById(postView, R.id.captionWrapper);
                            if (captionWrapper != null) {
                                id = R.id.commentCount;
                                TextView commentCount = ViewBindings.findChildViewById(postView, R.id.commentCount);
                                if (commentCount != null) {
                                    id = R.id.commentIcon;
                                    ImageView commentIcon = ViewBindings.findChildViewById(postView, R.id.commentIcon);
                                    if (commentIcon != null) {
                                        id = R.id.commentWrapper;
                                        LinearLayout commentWrapper = ViewBindings.findChildViewById(postView, R.id.commentWrapper);
                                        if (commentWrapper != null) {
                                            id = R.id.editedBoolean;
                                            TextView editedBoolean = ViewBindings.findChildViewById(postView, R.id.editedBoolean);
                                            if (editedBoolean != null) {
                                                id = R.id.edited_Trenner;
                                                TextView editedTrenner = ViewBindings.findChildViewById(postView, R.id.edited_Trenner);
                                                if (editedTrenner != null) {
                                                    id = R.id.followButton;
                                                    ImageView followButton = ViewBindings.findChildViewById(postView, R.id.followButton);
                                                    if (followButton != null) {
                                                        id = R.id.heartImageView;
                                                        SmallBangView heartImageView = ViewBindings.findChildViewById(postView, R.id.heartImageView);
                                                        if (heartImageView != null) {
                                                            id = R.id.heartOnPostImage;
                                                            ImageView heartOnPostImage = ViewBindings.findChildViewById(postView, R.id.heartOnPostImage);
                                                            if (heartOnPostImage != null) {
                                                                id = R.id.imageView;
                                                                ImageView imageView = ViewBindings.findChildViewById(postView, R.id.imageView);
                                                                if (imageView != null) {
                                                                    id = R.id.imageWrapper;
                                                                    LinearLayout imageWrapper = ViewBindings.findChildViewById(postView, R.id.imageWrapper);
                                                                    if (imageWrapper != null) {
                                                                        id = R.id.likeCount;
                                                                        TextView likeCount = ViewBindings.findChildViewById(postView, R.id.likeCount);
                                                                        if (likeCount != null) {
                                                                            id = R.id.likeWrapper;
                                                                            LinearLayout likeWrapper = ViewBindings.findChildViewById(postView, R.id.likeWrapper);
                                                                            if (likeWrapper != null) {
                                                                                id = R.id.location;
                                                                                TextView location = ViewBindings.findChildViewById(postView, R.id.location);
                                                                                if (location != null) {
                                                                                    id = R.id.location_Trenner;
                                                                                    TextView locationTrenner = ViewBindings.findChildViewById(postView, R.id.location_Trenner);
                                                                                    if (locationTrenner != null) {
                                                                                        id = R.id.options;
                                                                                        ImageButton options = ViewBindings.findChildViewById(postView, R.id.options);
                                                                                        if (options != null) {
                                                                                            id = R.id.playVideo;
                                                                                            // SimpleExoPlayerView is a FrameLayout subclass,
                                                                                            // which is why the callback can later read this view
                                                                                            // into a FrameLayout variable.
                                                                                            SimpleExoPlayerView playVideo = ViewBindings.findChildViewById(postView, R.id.playVideo);
                                                                                            if (playVideo != null) {
                                                                                                id = R.id.postImage;
                                                                                                ImageView postImage = ViewBindings.findChildViewById(postView, R.id.postImage);
                                                                                                if (postImage != null) {
                                                                                                    id = R.id.quick_comment;
                                                                                                    // The quick-comment row is a nested group. Its four
                                                                                                    // children are searched inside it, and once all are
                                                                                                    // found they are wrapped in a QuickCommentBinding
                                                                                                    // before the rest of the panel is looked up.
                                                                                                    View quickCommentView = ViewBindings.findChildViewById(postView, R.id.quick_comment);
                                                                                                    if (quickCommentView != null) {
                                                                                                        id = R.id.my_profile_img;
                                                                                                        CircleImageView myProfileImg = ViewBindings.findChildViewById(quickCommentView, R.id.my_profile_img);
                                                                                                        if (myProfileImg != null) {
                                                                                                            id = R.id.quickEditText;
                                                                                                            EditText quickEditText = ViewBindings.findChildViewById(quickCommentView, R.id.quickEditText);
                                                                                                            if (quickEditText != null) {
                                                                                                                id = R.id.quick_reload;
                                                                                                                ImageButton quickReload = ViewBindings.findChildViewById(quickCommentView, R.id.quick_reload);
                                                                                                                if (quickReload != null) {
                                                                                                                    id = R.id.quick_send_btn;
                                                                                                                    ImageButton quickSendBtn = ViewBindings.findChildViewById(quickCommentView, R.id.quick_send_btn);
                                                                                                                    if (quickSendBtn != null) {
                                                                                                                        // The row's root is cast to RelativeLayout; a layout
                                                                                                                        // whose root has another type would throw
                                                                                                                        // ClassCastException here instead of the
                                                                                                                        // missing-view exception.
                                                                                                                        QuickCommentBinding quickComment = new QuickCommentBinding((RelativeLayout)quickCommentView, myProfileImg, quickEditText, quickReload, quickSendBtn);
                                                                                                                        id = R.id.shareButton;
                                                                                                                        ImageView shareButton = ViewBindings.findChildViewById(postView, R.id.shareButton);
                                                                                                                        if (shareButton != null) {
                                                                                                                            id = R.id.shareCount;
                                                                                                                            TextView shareCount = ViewBindings.findChildViewById(postView, R.id.shareCount);
                                                                                                                            if (shareCount != null) {
                                                                                                                                id = R.id.shareIcon;
                                                                                                                                ImageView shareIcon = ViewBindings.findChildViewById(postView, R.id.shareIcon);
                                                                                                                                if (shareIcon != null) {
                                                                                                                                    id = R.id.shareWrapper;
                                                                                                                                    LinearLayout shareWrapper = ViewBindings.findChildViewById(postView, R.id.shareWrapper);
                                                                                                                                    if (shareWrapper != null) {
                                                                                                                                        id = R.id.timePosted;
                                                                                                                                        TextView timePosted = ViewBindings.findChildViewById(postView, R.id.timePosted);
                                                                                                                                        if (timePosted != null) {
                                                                                                                                            id = R.id.trennbar1;
                                                                                                                                            TableRow trennbar1 = ViewBindings.findChildViewById(postView, R.id.trennbar1);
                                                                                                                                            if (trennbar1 != null) {
                                                                                                                                                id = R.id.trennbar2;
                                                                                                                                                TableRow trennbar2 = ViewBindings.findChildViewById(postView, R.id.trennbar2);
                                                                                                                                                if (trennbar2 != null) {
                                                                                                                                                    id = R.id.userImage;
                                                                                                                                                    CircleImageView userImage = ViewBindings.findChildViewById(postView, R.id.userImage);
                                                                                                                                                    if (userImage != null) {
                                                                                                                                                        id = R.id.username;
                                                                                                                                                        TextView username = ViewBindings.findChildViewById(postView, R.id.username);
                                                                                                                                                        if (username != null) {
                                                                                                                                                            id = R.id.verified;
                                                                                                                                                            ImageView verified = ViewBindings.findChildViewById(postView, R.id.verified);
                                                                                                                                                            if (verified != null) {
                                                                                                                                                                id = R.id.videoProgressbar;
                                                                                                                                                                ProgressBar videoProgressbar = ViewBindings.findChildViewById(postView, R.id.videoProgressbar);
                                                                                                                                                                if (videoProgressbar != null) {
                                                                                                                                                                    id = R.id.viewmore_text;
                                                                                                                                                                    TextView viewmoreText = ViewBindings.findChildViewById(postView, R.id.viewmore_text);
                                                                                                                                                                    if (viewmoreText != null) {
                                                                                                                                                                        // Every panel view has been found at this point; the
                                                                                                                                                                        // panel root is cast to LinearLayout, with the same
                                                                                                                                                                        // ClassCastException risk as the quick-comment row.
                                                                                                                                                                        PostViewBinding postViewBinding = new PostViewBinding((LinearLayout)postView, caption, captionWrapper, commentCount, commentIcon, commentWrapper, editedBoolean, editedTrenner, followButton, heartImageView, heartOnPostImage, imageView, imageWrapper, likeCount, likeWrapper, location, locationTrenner, options, playVideo, postImage, quickComment, shareButton, shareCount, shareIcon, shareWrapper, timePosted, trennbar1, trennbar2, userImage, username, verified, videoProgressbar, viewmoreText);
                                                                                                                                                                        id = R.id.postviewWrapper;
                                                                                                                                                                        // The remaining lookups go back to rootView, outside
                                                                                                                                                                        // the post panel.
                                                                                                                                                                        LinearLayout postviewWrapper = ViewBindings.findChildViewById(rootView, R.id.postviewWrapper);
                                                                                                                                                                        if (postviewWrapper != null) {
                                                                                                                                                                            // The scroll view and title ids are taken from other
                                                                                                                                                                            // libraries' R classes. In a built app, ids with the
                                                                                                                                                                            // same name share one value, so these match the
                                                                                                                                                                            // layout's own scrollView and title entries.
                                                                                                                                                                            id = com.yalantis.ucrop.R.id.scrollView;
                                                                                                                                                                            ScrollView scrollView = ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.scrollView);
                                                                                                                                                                            if (scrollView != null) {
                                                                                                                                                                                id = R.id.sr;
                                                                                                                                                                                TableRow sr = ViewBindings.findChildViewById(rootView, R.id.sr);
                                                                                                                                                                                if (sr != null) {
                                                                                                                                                                                    id = androidx.media.R.id.title;
                                                                                                                                                                                    TextView title = ViewBindings.findChildViewById(rootView, androidx.media.R.id.title);
                                                                                                                                                                                    if (title != null) {
                                                                                                                                                                                        id = R.id.viewpostProgressBar;
                                                                                                                                                                                        ProgressBar viewpostProgressBar = ViewBindings.findChildViewById(rootView, R.id.viewpostProgressBar);
                                                                                                                                                                                        if (viewpostProgressBar != null) {
                                                                                                                                                                                            // The root is cast to RelativeLayout. The binding is
                                                                                                                                                                                            // stored in the field before the database read
                                                                                                                                                                                            // starts because the callback reads it.
                                                                                                                                                                                            binding = new SettingsBinding((RelativeLayout)rootView, backButton, linearLayout, toolbar, postViewBinding, postviewWrapper, scrollView, sr, title, viewpostProgressBar);
                                                                                                                                                                                            // All views are valid but there is nothing to load,
                                                                                                                                                                                            // so no view is returned even though binding has
                                                                                                                                                                                            // already been assigned.
                                                                                                                                                                                            if (photoId == null) {
                                                                                                                                                                                                return null;
                                                                                                                                                                                            }
                                                                                                                                                                                            // Resets PostActions' username cache once per
                                                                                                                                                                                            // created view, ahead of the bindUsername call in
                                                                                                                                                                                            // the callback below.
                                                                                                                                                                                            PostActions.clearUsernameCache();
                                                                                                                                                                                            // One-shot read of Photo/<photoId> under the
                                                                                                                                                                                            // database root. The listener fires once with the
                                                                                                                                                                                            // current value and is then removed, so later
                                                                                                                                                                                            // changes to the post do not refresh this screen.
                                                                                                                                                                                            // Firebase delivers the callback on the main thread,
                                                                                                                                                                                            // which lets it touch views directly.
                                                                                                                                                                                            Home.getRootReference().child("Photo").child(photoId).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                                                                                                                // Fills the screen in a fixed order: map the
                                                                                                                                                                                                // snapshot, stop the shared player, bind the
                                                                                                                                                                                                // username and the post, attach the quick-comment
                                                                                                                                                                                                // listeners, start video if there is a path, hook up
                                                                                                                                                                                                // the title tap, and then swap the loading bar for
                                                                                                                                                                                                // the content.
                                                                                                                                                                                                @Override
                                                                                                                                                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                                                                                                                    try {
                                                                                                                                                                                                        // getValue maps the snapshot's child keys onto
                                                                                                                                                                                                        // PhotoPost; it yields null when nothing is stored
                                                                                                                                                                                                        // at the path.
                                                                                                                                                                                                        post = snapshot.getValue(PhotoPost.class);
                                                                                                                                                                                                        DatabaseReference rootRef = Home.getRootReference();
                                                                                                                                                                                                        // The shared player is stopped before anything is
                                                                                                                                                                                                        // bound and before a new player may be created
                                                                                                                                                                                                        // further down.
                                                                                                                                                                                                        PostActions.stopPlayer();
                                                                                                                                                                                                        PostActions.bindUsername(post, binding.panelBinding.username, rootRef);
                                                                                                                                                                                                        // The inner try lets a failure while binding still
                                                                                                                                                                                                        // fall through to the two visibility lines below,
                                                                                                                                                                                                        // after an error toast. A failure earlier, while
                                                                                                                                                                                                        // mapping or binding the username, goes to the outer
                                                                                                                                                                                                        // catch and skips those lines, so the loading bar
                                                                                                                                                                                                        // stays visible.
                                                                                                                                                                                                        try {
                                                                                                                                                                                                            FrameLayout playerFrame = binding.panelBinding.playVideo;
                                                                                                                                                                                                            // The mute icon is a child of the player view; the
                                                                                                                                                                                                            // conditional guards the lookup against a null
                                                                                                                                                                                                            // player frame.
                                                                                                                                                                                                            ImageView muteButton = playerFrame != null ? playerFrame.findViewById(R.id.muteVideoAudio) : null;
                                                                                                                                                                                                            // The arguments are positional, and many share a
                                                                                                                                                                                                            // type such as TextView or LinearLayout. Swapping
                                                                                                                                                                                                            // two of them would still compile but bind the wrong
                                                                                                                                                                                                            // widget, so the order must match bindPost's
                                                                                                                                                                                                            // parameters exactly. The quick-comment avatar, both
                                                                                                                                                                                                            // activity references and the flag true are passed
                                                                                                                                                                                                            // as well.
                                                                                                                                                                                                            PostActions.bindPost(rootRef, post, getContext(), binding.panelBinding.timePosted, binding.panelBinding.location, binding.panelBinding.locationTrenner, binding.panelBinding.editedBoolean, binding.panelBinding.editedTrenner, binding.panelBinding.captionWrapper, binding.panelBinding.caption, binding.panelBinding.viewmoreText, binding.panelBinding.imageWrapper, binding.panelBinding.likeCount, binding.panelBinding.commentCount, binding.panelBinding.shareCount, binding.panelBinding.postImage, binding.panelBinding.userImage, binding.panelBinding.quickComment.avatar, getActivity(), binding.panelBinding.likeWrapper,
                                                                                                                                                                                                                                 binding.panelBinding.commentWrapper, binding.panelBinding.heartImageView, binding.panelBinding.username, binding.panelBinding.options, binding.panelBinding.verified, binding.panelBinding.heartOnPostImage, activity, true, binding.panelBinding.shareWrapper, binding.panelBinding.shareButton, binding.panelBinding.followButton, binding.panelBinding.playVideo, muteButton);
                                                                                                                                                                                                            // Listeners are attached only after bindPost, and
                                                                                                                                                                                                            // once per read, so the text rotation starts when
                                                                                                                                                                                                            // the post has been bound.
                                                                                                                                                                                                            setupListeners(rootRef);
                                                                                                                                                                                                            // TextUtils.isEmpty treats a null path and an empty
                                                                                                                                                                                                            // path alike, so posts without video never create a
                                                                                                                                                                                                            // player.
                                                                                                                                                                                                            if (!TextUtils.isEmpty(post.getVideoPath())) {
                                                                                                                                                                                                                // A new ExoPlayer instance is built for each video
                                                                                                                                                                                                                // post, with adaptive track selection fed by a
                                                                                                                                                                                                                // bandwidth meter, so the chosen stream follows the
                                                                                                                                                                                                                // measured throughput.
                                                                                                                                                                                                                SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(PostViewerFragment.this.getContext(), new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter())));
                                                                                                                                                                                                                try {
                                                                                                                                                                                                                    // Playback failures are only logged here, so the
                                                                                                                                                                                                                    // rest of the screen still becomes visible.
                                                                                                                                                                                                                    PostActions.playVideo(post.getPhotoID(), player, post.getVideoPath(), binding.panelBinding.playVideo, binding.panelBinding.videoProgressbar, binding.panelBinding.playVideo.findViewById(R.id.muteVideoAudio), getContext());
                                                                                                                                                                                                                } catch (Exception e) {
                                                                                                                                                                                                                    e.printStackTrace();
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                            // Tapping the title text scrolls the post back to
                                                                                                                                                                                                            // its top.
                                                                                                                                                                                                            binding.titleText.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                                                                @Override
                                                                                                                                                                                                                public void onClick(View v) {
                                                                                                                                                                                                                    // FOCUS_UP makes fullScroll jump to the very top of
                                                                                                                                                                                                                    // the scroll view, not just one page up.
                                                                                                                                                                                                                    binding.scrollView.fullScroll(ScrollView.FOCUS_UP);
                                                                                                                                                                                                                }
                                                                                                                                                                                                            });
                                                                                                                                                                                                        } catch (Exception e) {
                                                                                                                                                                                                            // After the toast, execution continues to the
                                                                                                                                                                                                            // visibility swap below.
                                                                                                                                                                                                            e.printStackTrace();
                                                                                                                                                                                                            UtilActivity.showErrorToast(getActivity());
                                                                                                                                                                                                        }
                                                                                                                                                                                                        // Reached whether or not the inner try failed; hides
                                                                                                                                                                                                        // the loading indicator and shows the content.
                                                                                                                                                                                                        binding.loadingBar.setVisibility(View.GONE);
                                                                                                                                                                                                        binding.contentLayout.setVisibility(View.VISIBLE);
                                                                                                                                                                                                    } catch (Exception e) {
                                                                                                                                                                                                        e.printStackTrace();
                                                                                                                                                                                                        UtilActivity.showErrorToast(getActivity());
                                                                                                                                                                                                    }
                                                                                                                                                                                                }

                                                                                                                                                                                                @Override
                                                                                                                                                                                                public void onCancelled(@NonNull DatabaseError error) {

                                                                                                                                                                                                }
                                                                                                                                                                                            });
                                                                                                                                                                                            // Wired synchronously, before the read returns, so
                                                                                                                                                                                            // the user can leave while the post is still
                                                                                                                                                                                            // loading.
                                                                                                                                                                                            binding.backButton.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                                                @Override
                                                                                                                                                                                                public void onClick(View view) {
                                                                                                                                                                                                    // Pops the top entry of the host's fragment back
                                                                                                                                                                                                    // stack; getActivity is null if the fragment has
                                                                                                                                                                                                    // already been detached.
                                                                                                                                                                                                    getActivity().getSupportFragmentManager().popBackStack();
                                                                                                                                                                                                }
                                                                                                                                                                                            });
                                                                                                                                                                                            // Returned before the read completes; the callback
                                                                                                                                                                                            // fills the views afterwards.
                                                                                                                                                                                            return rootView;
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full name, in
        // package:type/entry form, of the last id tried.
        String resourceName = String.valueOf(rootView.getResources().getResourceName(id));
        // A NullPointerException that names the missing view makes a mismatch between layout and
        // code identifiable from the crash log.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Called from the database callback after binding, so binding is already set. It starts the
     * text rotation once per view, stops it on the field's focus changes, lets the reload button
     * pick a new text on demand, and routes sending through QuickCommentSendListener.
     */
    public void setupListeners(DatabaseReference rootRef) {
        if (firstPass) {
            // Calling run directly changes the text at once; the run itself posts the next change
            // six seconds later.
            hintRotator.run();
            firstPass = false;
        }
        // hasFocus is not read, so gaining or losing focus both stop the rotation. It does not
        // restart for the rest of this view's life because firstPass is already false.
        binding.panelBinding.quickComment.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                handler.removeCallbacks(hintRotator);
            }
        });
        // A reload tap changes the text immediately but leaves any pending timed change in place,
        // so the timer is not reset.
        binding.panelBinding.quickComment.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // true tells the helper that the change came from a click; the timer path
                    // passes false.
                    setRandomQuickHint(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The listener receives this fragment and the same root reference that was used to load
        // the post.
        binding.panelBinding.quickComment.sendButton.setOnClickListener(new QuickCommentSendListener(this, rootRef));
    }

    /**
     * Resumes the shared player only when the auto-play setting allows it and a player exists;
     * exceptions are logged and super is called afterwards.
     */
    @Override
    public void onResume() {
        if (PostActions.isAutoPlayEnabled(getContext()) && PostActions.player != null) {
            try {
                // setPlayWhenReady(true) makes playback start as soon as the player is ready, or
                // continue if it already is.
                PostActions.player.setPlayWhenReady(true);
                PostActions.player.getPlaybackState();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Runs whenever the fragment leaves the foreground, before super.
        PostActions.pausePlayer();
        super.onPause();
    }

    @Override
    public void onStop() {
        // Runs when the fragment is no longer visible; the next load also calls stopPlayer before
        // binding.
        PostActions.stopPlayer();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Drops the pending timed post so the runnable no longer writes into the EditText of a
        // destroyed view.
        handler.removeCallbacks(hintRotator);
        // Lets the next created view start its own rotation in setupListeners.
        firstPass = true;
        super.onDestroyView();
    }

    /**
     * Replaces the field's actual text, not its hint attribute. The current text goes to
     * HomeFragmentPostViewListAdapter.getRandomQuickHint together with the click flag, and the
     * returned string is written back. binding must be set; afterClick is false from the timer and
     * true from the reload button.
     */
    public void setRandomQuickHint(boolean afterClick) {
        EditText edit = binding.panelBinding.quickComment.editText;
        String currentHint = edit.getText().toString();
        currentHint = HomeFragmentPostViewListAdapter.getRandomQuickHint(currentHint, afterClick);
        // setText overwrites whatever the field holds at that moment; the rotation stops on focus,
        // but the reload button still replaces any typed text.
        edit.setText(currentHint);
    }
}
