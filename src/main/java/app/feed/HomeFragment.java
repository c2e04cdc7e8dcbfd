/*
 * Builds the home feed screen. It inflates the binding, publishes its views, adapter and lists
 * through static fields, and wires the header, moderator badge, game, premium, emoji bar, search,
 * feed selector and pull-to-refresh controls. Two loaders share the same posts list and adapter,
 * and feedMode decides which one has its scroll listener on. loadFollowingFeed starts one post-id
 * lookup per uid and one story lookup per uid, then counts completions through onStoryLoaded and
 * onFollowingPostsLoaded before calling followingLoader.getItems. A scroll listener picks the
 * video post to play, and the lifecycle callbacks pause or stop the shared player and attach or
 * detach listenerPairs.
 */
package app.feed;

import app.binding.FragmentHomeBinding;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Stories.StoryActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.HomeFragmentPostViewListAdapter;
import com.evrovan.media.odomamedia.Utils.ImmerListener_Reference_Paar;
import com.evrovan.media.odomamedia.Utils.ListUsus;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMoreHelper;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMoreHelper_BereitsGeladeneListe;
import com.evrovan.media.odomamedia.Utils.ScrollUsus;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.media.odomamedia.game.flappy.GameeActivity;
import com.evrovan.media.odomamedia.ui.PremiumAlerts;
import com.evrovan.nnkphbs.maga.R;

import app.model.Post;
import app.model.PhotoPost;
import app.comments.post.PostActions;
import app.gardazo.FirebaseRefs;
import search.SearchFragment;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * Holds one feed screen. Many members are static, so each call to onCreateView points them at that
 * instance's views and lists, and the most recent view creation wins.
 */
@SuppressWarnings("CatchMayIgnoreException")
public class HomeFragment extends Fragment {

    public FragmentHomeBinding binding;
    public LinearLayoutManager layoutManager;
    /**
     * Only 1 and 2 are ever assigned. The selector taps read it to ignore repeat taps, and
     * pull-to-refresh reads it to pick which feed to reload.
     */
    public int feedMode = 2; // 1 = Following, 2 = For You

    // views
    public static RecyclerView postRecycler;
    /**
     * Not assigned in this class. scrollToTopAndExpand scrolls it in a separate try, so an
     * exception here is logged without changing that method's result.
     */
    public static RecyclerView secondaryRecycler;
    public static AppBarLayout appBar;
    public static View logoWrapper;
    public static View reputationWrapper;
    public static TextView reputationDesc;
    public static ImageView reputationMoney;

    /**
     * Whatever EditText is stored here receives text from the emoji bar. While it is null, every
     * emoji tap returns before animating or appending.
     */
    public static EditText inputField;

    // Adapter
    public static HomeFragmentPostViewListAdapter postAdapter;

    // lists
    public static ArrayList<Post> posts;
    /**
     * Passed by reference as the first argument of followingLoader. It is created empty on each
     * view creation.
     */
    public static ArrayList<String> loadedUids;
    /**
     * Index-aligned with storySeen: loadFollowingFeed adds the current user and false together.
     * Both lists are given to postAdapter, so they must be cleared in place rather than replaced.
     */
    public static List<String> storyUids;
    public static List<Boolean> storySeen;

    public OnScrollLoadMoreHelper forYouLoader;
    public OnScrollLoadMoreHelper_BereitsGeladeneListe followingLoader;
    /**
     * Starts at 0, so the first pull-to-refresh always passes the 4-second cooldown. Only
     * refreshes that are accepted update it.
     */
    public long lastRefreshMillis;

    /**
     * Each pair's listener is attached in onResume and removed in onPause, so it receives events
     * only while the fragment is resumed.
     */
    public List<ImmerListener_Reference_Paar> listenerPairs;
    /**
     * Reset to 0 with followingLoadCount in loadFollowingFeed, before any post-id lookup is
     * started.
     */
    public int feedLoadCount;
    /**
     * Counts StoryLoadListener completions through onStoryLoaded. It is reset before the story
     * lookups start.
     */
    public int storyLoadCount;
    /**
     * Must reach 2 before followingLoader loads the Following feed. See onFollowingPostsLoaded.
     */
    public int followingLoadCount;
    public int pendingCount;

    public HomeFragment() {}

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the root is returned at the end of this method and the
        // fragment manager attaches it.
        binding = FragmentHomeBinding.inflate(inflater, container, false);

        // init static references
        List<String> initialStoryUids = StoryActivity.storyUids;

        // These static fields are overwritten on every view creation. Static callers such as
        // scrollToTopAndExpand therefore act on the newest view.
        postRecycler = binding.postRecyclerView;
        logoWrapper = binding.logoTitelWrapper;
        reputationWrapper = binding.repuGainedWrapper;
        reputationDesc = binding.reputationDesc;
        reputationMoney = binding.reputationMoney;
        appBar = binding.toolbar;

        // Fresh lists are created before the adapter and loaders below, which receive these same
        // instances. They must be created in this order.
        posts = new ArrayList<>();
        loadedUids = new ArrayList<>();
        listenerPairs = new ArrayList<>();

        // Appends one space to the text the layout supplies. The view is inflated again each time,
        // so the spaces do not pile up.
        binding.appNameHeader.setText(binding.appNameHeader.getText().toString() + " ");


        // The default of true means a missing key counts as the first launch. The flag is then
        // stored as false.
        if (PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean("KEY___IS_IT_THE_FIRSTAPPLAUNCH___2", true)) {
            // first startup -> update preference of startup

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit();
            editor.putBoolean("KEY___IS_IT_THE_FIRSTAPPLAUNCH___2", false);
            // commit writes synchronously on this thread, unlike apply.
            editor.commit();
        }


        // header click listener
        View.OnClickListener headerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The boolean that scrollToTopAndExpand returns is ignored here.
                scrollToTopAndExpand();
            }
        };
        binding.appHeaderImage.setOnClickListener(headerClickListener);
        binding.appNameHeader.setOnClickListener(headerClickListener);


        // show moderator view
        Home.getDatabaseRoot().child("Moderators").child(Home.getCurrentUserId()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    Home.canDeleteMessages = true;
                    // This chained assignment sets both isAdmin and canDeleteStories to true.
                    Home.isAdmin = Home.canDeleteStories = true;
                    binding.youAreModerator.setVisibility(View.VISIBLE);
                }
            }

            // If the read is cancelled, the flags keep their current values and the badge stays as
            // the layout left it.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });


        // playground button -> start game
        binding.playgroundIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), GameeActivity.class);
                // Passes the host activity to GameeActivity through a static field before starting
                // it. The cast throws if the host is not a Home.
                GameeActivity.home = (Home) getActivity();
                getContext().startActivity(intent);
            }
        });


        // premium button
        if (!PremiumAlerts.isUserPremium(getActivity())) {
            binding.goPremiumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PremiumAlerts.startGoPremiumMarketing(getContext(), getActivity());
                }
            });
        } else {
            binding.goPremiumButton.setVisibility(View.GONE);
        }


        // play video of the first fully visible post, else pause the player
        postRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                if (!recyclerView.canScrollVertically(1)) {
                    // at end
                    if (posts.size() > 0) {
                    }
                }
                // ------------------------------------------------------------------------
                RecyclerView recycler = binding.postRecyclerView;
                // Every exception in this block is logged, including posts.get with -1 when no
                // item is fully visible. In that case the pausePlayer call below is also skipped.
                try {

                    boolean playing = false;
                    int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // For example, with item 0 fully visible and 3 posts, index 1 is targeted.
                    // With only 1 post, index 0 stays.
                    if (firstVisible == 0 && posts.size() > 1) {
                        // schalte 2. ein, wenn ersten halbwegs sichtbar
                        ++firstVisible;
                    }

                    Post post = posts.get(firstVisible);
                    if (post instanceof PhotoPost) {
                        PhotoPost photoPost = (PhotoPost) post;
                        if (!TextUtils.isEmpty(photoPost.getVideoPath())) {
                            playing = true;

                            // A new player with an adaptive track selector is built each time the
                            // scroll state changes and the target post has a video path.
                            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                            DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                            SimpleExoPlayer player = com.google.android.exoplayer2.ExoPlayerFactory.newSimpleInstance(HomeFragment.this.getContext(), defaultTrackSelector);

                            try {
                                // findViewHolderForAdapterPosition returns null for a position
                                // that is not laid out. The resulting exception is caught just
                                // below, so no video starts.
                                PostActions.playVideo(photoPost.getPhotoID(), player, photoPost.getVideoPath(), ((HomeFragmentPostViewListAdapter.ViewHolder) recycler.findViewHolderForAdapterPosition(firstVisible)).playVideo,
                                        ((HomeFragmentPostViewListAdapter.ViewHolder) recycler.findViewHolderForAdapterPosition(firstVisible)).videoProgressbar, ((HomeFragmentPostViewListAdapter.ViewHolder) recycler.findViewHolderForAdapterPosition(firstVisible)).playVideoMuteButton, getContext());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The shared player is paused when the target post is not a PhotoPost or has
                    // an empty video path.
                    if (!playing) {
                        PostActions.pausePlayer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // hide / un-hide basic components if user is typing !
        KeyboardVisibilityEvent.setEventListener(
            getActivity(),
            new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isOpen) {
                    // A null Home.bottomNavigationView throws here, and the exception is logged
                    // instead of crashing.
                    try {


                        if (isOpen) {
                            // show emoji bar, hide bottom navigation
                            binding.emojiBar.setVisibility(View.VISIBLE);
                            Home.bottomNavigationView.setVisibility(View.GONE);

                        } else {
                            // show basic components if keyboard is closed


                            // hide emoji bottom bar
                            binding.emojiBar.setVisibility(View.GONE);


                            // The bottom navigation reappears 50 ms after the emoji bar hides. The
                            // delay is posted on a Handler tied to the current thread's looper.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Home.bottomNavigationView.setVisibility(View.VISIBLE);
                                }
                            }, 50);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        // emoji buttons set up
        binding.emojiBarWrapper.emoji1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All eight emoji buttons follow this same pattern. Only the string resource they
                // append differs.
                if (inputField == null) {
                    // no field open
                    return;
                }
                view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_2));
                // append adds the emoji at the end of the text, not at the cursor.
                inputField.append(getString(R.string.emoji1));
            }
        });
        binding.emojiBarWrapper.emoji2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputField == null) {
                    // no field open
                    return;
                }
                view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_2));
                inputField.append(getString(R.string.emoji2));
            }
        });
        binding.emojiBarWrapper.emoji3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputField == null) {
                    // no field open
                    return;
                }
                view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_2));
                inputField.append(getString(R.string.emoji3));
            }
        });
        binding.emojiBarWrapper.emoji4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputField == null) {
                    // no field open
                    return;
                }
                view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_2));
                inputField.append(getString(R.string.emoji4));
            }
        });
        binding.emojiBarWrapper.emoji5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputField == null) {
                    // no field open
                    return;
                }
                view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_2));
                inputField.append(getString(R.string.emoji5));
            }
        });
        binding.emojiBarWrapper.emoji6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputField == null) {
                    // no field open
                    return;
                }
                view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_2));
                inputField.append(getString(R.string.emoji6));
            }
        });
        binding.emojiBarWrapper.emoji7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputField == null) {
                    // no field open
                    return;
                }
                view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_2));
                inputField.append(getString(R.string.emoji7));
            }
        });
        binding.emojiBarWrapper.emoji8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (inputField == null) {
                    // no field open
                    return;
                }
                view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_2));
                inputField.append(getString(R.string.emoji8));
            }
        });


        // The scroll listener above reads layoutManager only when scrolling happens, so assigning
        // it here, after that listener is registered, is enough.
        layoutManager = new LinearLayoutManager(getContext());
        postRecycler.setLayoutManager(layoutManager);


        // The static lists outlive the view and are created only when null. Earlier entries remain
        // until resetStoryLists clears them.
        if (storySeen == null) {
            storySeen = new ArrayList<>();
        }
        if (storyUids == null) {
            storyUids = new ArrayList<>();
        }

        // The adapter receives posts and both story lists by reference. Later clears and additions
        // are seen through notifyDataSetChanged.
        postAdapter = new HomeFragmentPostViewListAdapter(getActivity(), posts, HomeFragment.this, getActivity(), storyUids, storySeen);

        postRecycler.setAdapter(postAdapter);


        // If the divider drawable fails to load, the error is logged and the list is shown without
        // dividers.
        try {

            RecyclerView.ItemDecoration itemDecoration = new
                    DividerItemDecoration(getContext(), layoutManager.getOrientation());
            ((DividerItemDecoration) itemDecoration).setDrawable(getContext().getResources().getDrawable(R.drawable.list_divider_1));

            postRecycler.addItemDecoration(itemDecoration);

        } catch (Exception e) {
            e.printStackTrace();
        }


        //-----------


        ArrayList<String> mutedUids = ListPersist.getStringArrayPref(getContext(), "Feed_MutedUIDs");
        // Muted uids are read from the persisted string list under "Feed_MutedUIDs" and handed to
        // the For You callbacks.
        LoadMoreCallbacks feedCallbacks = new LoadMoreCallbacks(HomeFragment.this, mutedUids);

        //-----------


        // init loader For-you Feed
        forYouLoader = new OnScrollLoadMoreHelper(
            getActivity(), postRecycler, posts, postAdapter,
            Home.getRootReference().child("Photo"), 14, false, feedCallbacks, false, false, false, PhotoPost.class);

        // init loader Following Feed
        PagedLoadCallbacks followingCallbacks = new PagedLoadCallbacks(HomeFragment.this);

        // This loader shares posts and postAdapter with forYouLoader. The selector handlers and
        // setUpStoriesAndLoadPosts keep exactly one scroll listener active between them.
        followingLoader = new OnScrollLoadMoreHelper_BereitsGeladeneListe<>(
            loadedUids, getActivity(), postRecycler, posts, postAdapter,
            14, followingCallbacks, false, false, false);


        // The initial load is For You, matching the default feedMode of 2. It must run after both
        // loaders exist, because it toggles both.
        setUpStoriesAndLoadPosts();


        // ################################################################
        // ###################  FEED SELECT  #############################
        // ################################################################


        // FEED SELECT - following
        binding.feedSelectFollowing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This check comes before the mode check, so while it reports true, even a real
                // switch is refused and feedMode stays unchanged.
                if (followingLoader.istAktZuSchnell_OhneAktualisierung()) {
                    // aktualisiere / update momentan noch . warte
                    return;
                }

                if (feedMode == 1) {
                    // already in that mode for feed select
                    return;
                }
                feedMode = 1;

                // Swaps the listeners so that scrolling the shared list only loads more Following
                // posts.
                forYouLoader.deaktiviereScrollListener();
                followingLoader.aktiviereScrollListener();

                // update action bar / top navigation appearance
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(binding.feedSelectFollowing, "textSize", 16, 17);
                // The newly chosen tab grows from 16 to 17 and the other shrinks from 17 to 16,
                // both over 150 ms.
                int interpolationTextSize = 150;
                anim1.setDuration(interpolationTextSize);
                anim1.start();
                // pulsate new
                binding.feedSelectFollowing.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pulse_feed_select));

                ObjectAnimator anim2 = ObjectAnimator.ofFloat(binding.feedSelectForYou, "textSize", 17, 16);
                anim2.setDuration(interpolationTextSize);
                anim2.start();

                binding.feedSelectFollowing.setTextColor(getResources().getColor(R.color.textcolor));
                binding.feedSelectForYou.setTextColor(getResources().getColor(R.color.hint_gray));

                // The counter is reset before loadFollowingFeed clears posts and rebuilds the
                // feed.
                followingLoader.resetCounter();
                loadFollowingFeed();
            }
        });


        // FEED SELECT - for you
        binding.feedSelectForYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (forYouLoader.istAktZuSchnell_OhneAktualisierung()) {
                    // aktualisiere / update momentan noch . warte
                    return;
                }

                if (feedMode == 2) {
                    // already in that mode for feed select
                    return;
                }
                feedMode = 2;

                forYouLoader.aktiviereScrollListener();
                followingLoader.deaktiviereScrollListener();

                // update appearance
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(binding.feedSelectForYou, "textSize", 16, 17);
                int interpolationTextSize = 150;
                anim1.setDuration(interpolationTextSize);
                anim1.start();
                // pulsate new
                binding.feedSelectForYou.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pulse_feed_select));

                ObjectAnimator anim2 = ObjectAnimator.ofFloat(binding.feedSelectFollowing, "textSize", 17, 16);
                anim2.setDuration(interpolationTextSize);
                anim2.start();

                binding.feedSelectForYou.setTextColor(getResources().getColor(R.color.textcolor));
                binding.feedSelectFollowing.setTextColor(getResources().getColor(R.color.hint_gray));

                // Clears the story lists, re-enables the For You listener and reloads that feed
                // from scratch.
                setUpStoriesAndLoadPosts();
            }
        });


        // ################################################################
        // #   SEARCH   #---------------------------------------------------


        binding.searchtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a Home instance there is no fragment manager to add the search screen
                // to, so the tap does nothing.
                if (Home.instance == null) {
                    return;
                }

                SearchFragment fragment = new SearchFragment();
                FragmentTransaction transaction = Home.instance.getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations( R.anim.fade_in_hochschieb_search, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb_search);
                // add places the search fragment over the content root and keeps the feed
                // underneath. addToBackStack lets Back remove it again.
                transaction.add(android.R.id.content, fragment, SearchFragment.class.getName());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });


        // ##############################################################
        // PULL TO REFRESH (OnRefresh)
        // ==============================================================
        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                // Refreshes pulled before the loaders exist leave the spinner state unchanged.
                if (forYouLoader != null) {
                    // only once the loader is set up

                    if (binding.loadingIndicator.getVisibility() == View.VISIBLE) {
                        // warte
                        Log.v("DraugasD", "swipeToRefresh: wird nicht akt, da bereits anderer vorgang in prozess");
                        // A visible loading indicator means another load is in progress, so the
                        // spinner is cleared at once and nothing reloads.
                        binding.swipeContainer.setRefreshing(false);
                        return;
                    }

                    // show user that we start refreshing
                    binding.swipeContainer.setRefreshing(true);

                    // check time cooldown
                    long currentMillis = System.currentTimeMillis();
                    // For example, with the last refresh at 10000 ms and a pull at 13500 ms, the
                    // gap of 3500 is at most 4000. The pull is rejected and the spinner clears
                    // after 180 ms.
                    if ((currentMillis - lastRefreshMillis) <= 4000) { // 4 seconds
                        // cant be too fast
                        Log.v("DraugasD", "swipeToRefresh (oder anders): zu schnell/oft, wird nicht akt");

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.swipeContainer.setRefreshing(false);
                            }
                        }, 180);

                        return;
                    }
                    // Set only for accepted refreshes, so the cooldown counts from the last reload
                    // that actually started.
                    lastRefreshMillis = System.currentTimeMillis();


                    // Reloads whichever feed is current. For You reloads through the same path as
                    // the initial load.
                    if (feedMode == 2) {
                        Log.v("DraugasD", "LAEDT NUN FOR YOU");
                        setUpStoriesAndLoadPosts();

                    } else {
                        // following -> reload list :

                        Log.v("DraugasD", "LAEDT NUN FOLLOWING (on refresh)");
                        followingLoader.resetCounter();
                        loadFollowingFeed();

                    }

                }
            }
        });

        return binding.getRoot();
    }

    /**
     * Used for the initial load, the For You tap and the For You refresh. It clears the stories,
     * makes forYouLoader the active scroll listener and then reloads.
     */
    public void setUpStoriesAndLoadPosts() {
        Log.v("DraugasD", "setUpStories_Und_LadePosts___GgfNeu");

        resetStoryLists();

        Log.v("DraugasD", "ladePostsNeu !");

        forYouLoader.aktiviereScrollListener();
        followingLoader.deaktiviereScrollListener();

        forYouLoader.getItems_GanzNeuLaden(); // loads anew
    }


    /**
     * Clearing in place keeps the same list objects that postAdapter received. New lists are made
     * only when either list is null.
     */
    public void resetStoryLists() {

        if (storySeen == null || storyUids == null) {
            storySeen = new ArrayList<>();
            storyUids = new ArrayList<>();
        } else {
            storySeen.clear();
            storyUids.clear();
        }
    }

    public void showLoadingIndicator() {
        binding.loadingIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Needs two calls, and onStoryLoaded supplies one of them. For example, the first call logs
     * 1/2 and waits, and the second logs 2/2 and calls getItems. Any later call also passes the >=
     * check.
     */
    public void onFollowingPostsLoaded() {
        followingLoadCount++;
        // need 2
        // 1. load following posts
        // 2. load stories

        Log.v("DraugasD", "ladePostsFromFollowing: " + followingLoadCount + "/" + 2);

        if (followingLoadCount >= 2) {
            // only if both finished
            followingLoader.getItems();
        }
    }

    /**
     * Clears the feed, then fetches up to 1000 followed uids plus the current user. For each uid
     * it starts a RecentPosts lookup and a story timestamp lookup, and the completion counters
     * decide when followingLoader takes over.
     */
    public void loadFollowingFeed() {

        showLoadingIndicator();

        // Empties the shared list and redraws, so posts from the other feed disappear before
        // Following results arrive.
        posts.clear();
        postAdapter.notifyDataSetChanged();

        List<String> uidListe = new ArrayList<>();
        uidListe.add(Home.getCurrentUserId()); // add self to be loaded

        // get list of uids
        Home.getRootReference().child("Following").child(Home.getCurrentUserId()).limitToFirst(1000).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // childCounter counts the children iterated. For example, 3 followed users give a
                // counter of 3, equal to getChildrenCount, so loading proceeds with 4 uids.
                int childCounter = 0;
                if (dataSnapshot.exists()) {
                    for (DataSnapshot d : dataSnapshot.getChildren()) {
                        ++childCounter;
                        String userUid = d.getKey();
                        uidListe.add(userUid);
                    }
                }

                // When the node is missing, loading still proceeds with only the current user's
                // uid.
                if (!dataSnapshot.exists() || childCounter >= dataSnapshot.getChildrenCount()) {
                    // start or continue loading posts

                    followingLoadCount = 0;
                    // Both counters return to 0 before any PostIdsLoadListener or
                    // StoryLoadListener is created, so no earlier count carries over.
                    feedLoadCount = 0;
                    // This single raw list is shared by every PostIdsLoadListener started below.
                    ArrayList loadedPosts = new ArrayList<>();
                    Log.v("DraugasD", "uidListe: " + uidListe);

                    int i = 0;
                    for (String uid : uidListe) {

                        // finalI is 1-based, so with 4 uids the listeners get 1 to 4 and the last
                        // one's value equals uidListe.size().
                        int finalI = ++i;
                        // Starts one Firestore document read per uid in the RecentPosts
                        // collection.
                        Home.getFirestoreCollection("RecentPosts").document(uid).get().addOnCompleteListener(new PostIdsLoadListener(HomeFragment.this, uid, loadedPosts, finalI, uidListe));
                    }

                    // load stories (needed for story-following )
                    List<String> userUid_liste = uidListe; // uid
                    storyLoadCount = 0;

                    // At first userUid_liste refers to uidListe itself. It is then replaced by
                    // whatever ListUsus returns for the limit 75.
                    int maxStories = 75;
                    ListUsus<String> listUsus = new ListUsus();
                    userUid_liste = listUsus.waehleZufaelligeVonListe(userUid_liste, maxStories);


                    // ---------------------------------------------------------------------------
                    resetStoryLists();

                    // add self to the list, on top of list
                    storyUids.add(Home.getCurrentUserId());
                    // The current user is placed at index 0 of both story lists, with false in
                    // storySeen.
                    storySeen.add(false);

                    // This cutoff is computed once and shared by every StoryLoadListener created
                    // below.
                    long storyTimeoutMark = System.currentTimeMillis() - 86400000; // 86400000 = 24h

                    // --------------------------------------------------------------

                    int storyUserCount = userUid_liste.size();
                    // The size is captured before the loop, and each listener passes it to
                    // onStoryLoaded as the total to wait for.
                    for (String userUid : userUid_liste) {

                        DatabaseReference ref = FirebaseRefs.getReference("Story_LastTimestamp", userUid);
                        ref.addListenerForSingleValueEvent(new StoryLoadListener(HomeFragment.this, storyTimeoutMark, storyUserCount));

                    } // userUid_liste for end

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On cancel the spinner is hidden and a toast is shown. Neither counter advances,
                // so followingLoader is not called.
                binding.loadingIndicator.setVisibility(View.GONE);
                UtilActivity.showErrorToast(getActivity());
            }
        });


    }

    /**
     * For example, with totalStories 5, calls 1 to 4 only increment the counter, and the fifth
     * reports one completion to onFollowingPostsLoaded.
     */
    public void onStoryLoaded(int totalStories) {
        storyLoadCount++;

        if (storyLoadCount < totalStories) {
            // warte
        } else {
            Log.v("DraugasD", "story UIDs gesamt: " + storyUids);
            Log.v("DraugasD", "story Seen gesamt: " + storySeen);


            onFollowingPostsLoaded();
        }

    }

    @Override
    public void onResume() {
        Log.v("DraugasD", "ONRESUME - homefrag");


        // Playback resumes only when auto-play is enabled and a shared player exists. The
        // getPlaybackState result is discarded.
        if (PostActions.isAutoPlayEnabled(getContext())) {
            if (PostActions.player != null) {

                try {

                    PostActions.player.setPlayWhenReady(true);
                    PostActions.player.getPlaybackState();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // ##################################
        // ListenerPairs -> On Resume ...
        // ##################################
        for (ImmerListener_Reference_Paar e : listenerPairs) {
            // Re-attaches each listener that onPause removed.
            e.getReference().addValueEventListener(e.getValueEventListener());
        }

        super.onResume();

    }

    // OnDestroy
    @Override
    public void onDestroy() {
        Log.v("DraugasD", "ONDESTROY - homefrag");

        // Releases the shared player when the fragment is destroyed, in addition to the stop in
        // onPause.
        PostActions.stopPlayer();
        super.onDestroy();
    }

    /**
     * Returns true when the list has no children or its first attached child's top is at 0, which
     * is checked before scrolling starts. It also returns true when any step throws, for example
     * when postRecycler is null.
     */
    public static boolean scrollToTopAndExpand() {
        try {
            boolean returnValue = (postRecycler.getChildCount() == 0 || postRecycler.getChildAt(0).getTop() == 0);
            ScrollUsus.smoothScrollToZero(postRecycler, true);
            appBar.setExpanded(true);

            try {
                ScrollUsus.smoothScrollToZero(HomeFragment.secondaryRecycler, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return returnValue;

        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    // OnPause
    @Override
    public void onPause() {
        Log.v("DraugasD", "ONPAUSE - homefrag");
        // Pauses the player first, then detaches every listener pair, then stops the player before
        // the superclass call.
        PostActions.pausePlayer();

        // ##################################
        // ListenerPairs -> On pause ...
        // ##################################
        for (ImmerListener_Reference_Paar e : listenerPairs) {
            e.getReference().removeEventListener(e.getValueEventListener());
        }
        PostActions.stopPlayer();
        super.onPause();
    }
}
