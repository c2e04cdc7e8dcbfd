/*
 * Supplies the hooks for a loader that pages through an already loaded list of post ids. Before a
 * page is added, each id is resolved to a PhotoPost under the Firebase "Photo" node, and the
 * collected posts go to the callback once every lookup has answered. Around each load it clears
 * caches, stops playback, toggles the loading indicator and empty view, and on the first load puts
 * a TextPost header at the top of the shared HomeFragment.posts list. The outstanding-lookup count
 * lives in owner.pendingCount, so pages must resolve one at a time.
 */
package app.feed;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMore_Callbacks_BereitsGeladeneListe;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallbackReturn;

import app.gardazo.FirebaseRefs;
import app.comments.post.PostActions;
import app.model.PhotoPost;
import app.model.TextPost;

import java.util.ArrayList;
import java.util.List;

public class PagedLoadCallbacks extends OnScrollLoadMore_Callbacks_BereitsGeladeneListe {

    public final HomeFragment owner;

    public PagedLoadCallbacks(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean macheMitItemBevorEsInListeKommt(Object item, List items, boolean firstLoad) {
                return true;
    }

    @Override
    public void macheMitItemNachdemEsInListeKommt(Object item, List items, boolean firstLoad) {

    }

    @Override
    public boolean sollLaden() {
        return true;
    }

    @Override
    public void nachDemLaden(boolean firstLoad) {
        if (firstLoad && HomeFragment.posts.size() > 0) {
            HomeFragment.posts.add(0, new TextPost());
            // The adapter is told about the header here so the RecyclerView shows it at position
            // 0.
            HomeFragment.postAdapter.notifyItemInserted(0);
        }

        if (HomeFragment.posts.size() > 0) {
            owner.binding.emptyView.setVisibility(View.GONE);
        } else {
            owner.binding.emptyView.setVisibility(View.VISIBLE);
        }

        new Handler().postDelayed(new HideProgressRunnable(owner, !firstLoad), 50);
        owner.binding.swipeContainer.setRefreshing(false);
    }

    @Override
    public void aendereItemsAbBevorInListe(List liste, StandardEineMethodeCallbackReturn callback) {
        // Reset before any lookup starts. Each answer, success or cancel, adds one, and the
        // callback fires when the count reaches liste.size().
        owner.pendingCount = 0;
        ArrayList<PhotoPost> results = new ArrayList<>();

        // An empty page registers no listeners, so the count would never reach its target; the
        // empty result is returned at once.
        if (liste.size() == 0) {
            callback.einfachesCallback(results);
        } else {
            for (int i = 0; i < liste.size(); i++) {
                FirebaseRefs.getReference("Photo", liste.get(i).toString())
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                owner.pendingCount += 1;

                                // A snapshot that fails to map is logged and skipped but already
                                // counted, so the page finishes with fewer posts instead of
                                // stalling.
                                try {
                                    PhotoPost postItem = dataSnapshot.getValue(PhotoPost.class);
                                    if (postItem != null) results.add(postItem); // a deleted post may still be listed
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Example: with 3 ids the count goes 1, 2, 3 and only the third
                                // answer calls back; results are in arrival order, not list order.
                                if (owner.pendingCount == liste.size()) {
                                    callback.einfachesCallback(results);
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                // A cancelled read is counted too; otherwise one failed lookup
                                // would keep the page from ever completing.
                                owner.pendingCount += 1;

                                if (owner.pendingCount == liste.size()) {
                                    callback.einfachesCallback(results);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void vorDemLaden(boolean firstLoad) {
        PostActions.clearUsernameCache();
        PostActions.stopPlayer();
        if (!owner.binding.swipeContainer.isRefreshing())
            owner.showLoadingIndicator();
    }

    @Override
    public void onFailedLoading() {

    }
}
