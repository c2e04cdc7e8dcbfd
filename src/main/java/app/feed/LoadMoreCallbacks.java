/*
 * Supplies the hooks a scroll-driven loader calls around each batch of feed posts read from
 * Firebase. Before a post enters the list it is dropped if its author is in mutedUids. Before
 * loading it clears the username cache, stops playback and shows the indicator. After loading it
 * updates the shared static HomeFragment.posts list and the owner's empty view, spinner and
 * indicator.
 */
package app.feed;

import android.os.Handler;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMore_Callbacks;

import app.comments.post.PostActions;
import app.model.PhotoPost;
import app.model.TextPost;

import java.util.ArrayList;
import java.util.List;

public class LoadMoreCallbacks extends OnScrollLoadMore_Callbacks {

    public final HomeFragment owner;
    public final ArrayList mutedUids;

    public LoadMoreCallbacks(HomeFragment owner, ArrayList mutedUids) {
        this.owner = owner;
        this.mutedUids = mutedUids;
    }

    @Override
    public boolean macheMitItemBevorEsInListeKommt(long counter, DataSnapshot dataSnapshot, List items, boolean firstLoad) {
        // Each snapshot is read as a PhotoPost, and returning false keeps the item out of the list
        // when its user id is muted.
        PhotoPost postItem = dataSnapshot.getValue(PhotoPost.class);
        return !mutedUids.contains(postItem.getUserID());
    }

    @Override
    public void macheMitItemNachdemEsInListeKommt(long counter, DataSnapshot dataSnapshot, List items, boolean firstLoad) {

    }

    @Override
    public boolean sollLaden() {
        return true;
    }

    @Override
    public void nachDemLaden( boolean firstLoad) {
        // A TextPost header goes to index 0 only on the first load and only if real posts arrived,
        // so an empty feed stays empty and shows emptyView.
        if(firstLoad && HomeFragment.posts.size() > 0){
            HomeFragment.posts.add(0, new TextPost());
        }

        if (HomeFragment.posts.size() > 0) {
            owner.binding.emptyView.setVisibility(View.GONE);
        } else {
            owner.binding.emptyView.setVisibility(View.VISIBLE);
        }

        // The indicator hides 50 ms later on the calling thread's looper, with a vibration only on
        // later loads, not the first.
        new Handler().postDelayed(new HideProgressRunnable(owner, !firstLoad), 50);
        owner.binding.swipeContainer.setRefreshing(false);
    }

    @Override
    public void vorDemLaden(boolean firstLoad) {
        PostActions.clearUsernameCache();
        PostActions.stopPlayer();
        // A pull-to-refresh already shows its own spinner, so the separate indicator is shown only
        // when no refresh is running.
        if (!owner.binding.swipeContainer.isRefreshing())
            owner.showLoadingIndicator();
    }

    @Override
    public void onFailedLoading() {

    }
}
