/*
 * Loads a Firebase Realtime Database list page by page, ordered by key, into a caller-owned list
 * shown by a RecyclerView or an ArrayAdapter-backed ScrollView. A scroll listener calls getItems()
 * when the view can no longer scroll towards the loading end, and getItems() resumes the query
 * from the last loaded key. A shared blocking flag and a timestamp throttle keep requests from
 * overlapping or firing too often. Callbacks gate loading, filter each child and bracket each
 * load. For a first load, an optional persistent listener clears everything and reloads whenever
 * the first page changes on the server.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.UtilActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnScrollLoadMoreHelper<T, V extends T> {
    public static final long MIND_ZEIT_ZWISCHEN_KOMPLETTNEU_LOADS = 4000;

    public static final long MIND_ZEIT_ZWISCHEN_ONSCROLL_LOADS = 1400;

    /**
     * Only used to show a toast when updating the adapter throws.
     */
    private Activity activity;
    public final Class<V> typeParameterClass;
    private int itemsPerPage;
    /**
     * Set when a query is sent and cleared when it answers or is cancelled, so scroll events
     * cannot start a second query meanwhile.
     */
    private boolean onScrollLoadingIsBlocked;
    private long lastTimeOnScrollLoaded, lastTimeCompleteLoad;
    private boolean reverseItems;
    private boolean immerListener;
    private boolean addAll_AnPosition0;
    private boolean scrollIsToTop;
    /**
     * Only the ScrollView constructor sets this; with the RecyclerView constructor it stays false.
     */
    private boolean ladeKeysStattValues;

    private RecyclerView recyclerView;
    private ScrollView scrollView;
    private RecyclerView.Adapter<?> adapter;
    private ArrayAdapter<?> adapter_ArrayAdapter;
    private Query referenceFromWhereToLoad;
    private ImmerListener_Reference_Paar immerListener_Reference_Paar;
    private OnScrollLoadMore_Callbacks callbacks;

    private List<T> itemList;
    /**
     * Keys of the accepted items in key order, kept apart from itemList so the paging cursor stays
     * correct even when items are reversed or inserted at position 0.
     */
    private List<String> itemKeyList;

    public OnScrollLoadMoreHelper(Activity activity, RecyclerView recyclerView, List<T> itemList,
                                  RecyclerView.Adapter<?> adapter, Query referenceFromWhereToLoad,
                                  int itemsPerPage, boolean immerListener, OnScrollLoadMore_Callbacks callbacks,
                                  boolean addAll_AnPosition0, boolean reverseItems, boolean scrollIsToTop, Class<V> typeParameterClass
    ) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.itemList = itemList;
        this.adapter = adapter;
        this.referenceFromWhereToLoad = referenceFromWhereToLoad;
        this.callbacks = callbacks;
        this.itemsPerPage = itemsPerPage;
        this.immerListener = immerListener;
        this.addAll_AnPosition0 = addAll_AnPosition0;
        this.reverseItems = reverseItems;
        this.scrollIsToTop = scrollIsToTop;
        this.typeParameterClass = typeParameterClass;

        this.itemList = itemList;
        // The caller's list is emptied here, so the helper owns its contents from now on.
        itemList.clear();

        if (itemKeyList == null) {
            itemKeyList = new ArrayList<>();
        }

        aktiviereScrollListener();
    }

    public OnScrollLoadMoreHelper(Activity activity, ScrollView scrollView, List<T> itemList,
                                  ArrayAdapter<?> adapter, Query referenceFromWhereToLoad,
                                  int itemsPerPage, boolean immerListener, OnScrollLoadMore_Callbacks callbacks,
                                  boolean addAll_AnPosition0, boolean reverseItems, boolean scrollIsToTop,
                                  Class<V> typeParameterClass, boolean ladeKeysStattValues
    ) {
        this.activity = activity;
        this.scrollView = scrollView;
        this.itemList = itemList;
        this.adapter_ArrayAdapter = adapter;
        this.referenceFromWhereToLoad = referenceFromWhereToLoad;
        this.callbacks = callbacks;
        this.itemsPerPage = itemsPerPage;
        this.immerListener = immerListener;
        this.addAll_AnPosition0 = addAll_AnPosition0;
        this.reverseItems = reverseItems;
        this.scrollIsToTop = scrollIsToTop;
        this.ladeKeysStattValues = ladeKeysStattValues;
        this.typeParameterClass = typeParameterClass;

        this.itemList = itemList;
        itemList.clear();

        if (itemKeyList == null) {
            itemKeyList = new ArrayList<>();
        }

        aktiviereScrollListener();
    }

    private boolean istScrollListenerAktiviert = false;

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // load more once the end of the list is reached
            try {
                if (onScrollLoadingIsBlocked) {
                    return;
                }

                // Direction -1 checks the top and 1 checks the bottom. The size check means
                // scrolling never triggers the first page, so the caller must start it with
                // getItems() or getItems_GanzNeuLaden().
                if (!recyclerView.canScrollVertically(scrollIsToTop ? -1 : 1) && itemList.size() != 0) {
                    getItems();
                }
            } catch (Exception e) {e.printStackTrace();}
        }
    };

    public ViewTreeObserver.OnScrollChangedListener scrollListener_ScrollView = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            int scrollY = scrollView.getScrollY(); // For ScrollView
            int scrollX = scrollView.getScrollX(); // For HorizontalScrollView

            try {
                if (onScrollLoadingIsBlocked) {
                    return;
                }

                int direction = scrollIsToTop ? -1 : 1;
                // Unlike the RecyclerView listener, this runs on every scroll change, not only on
                // state changes, so the blocking flag and the throttle in getItems() do the
                // filtering.
                if (!scrollView.canScrollVertically(direction) && itemList.size() != 0) {
                    getItems();
                }
            } catch (Exception e) {e.printStackTrace();}
        }
    };

    public void aktiviereScrollListener() {
        // The flag makes repeated calls harmless and keeps the listener from being registered
        // twice.
        if (istScrollListenerAktiviert) return;

        // add scroll listener, when the user has reached the end of the list, load more
        if (scrollView == null) {
            recyclerView.addOnScrollListener(scrollListener);
        } else {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener_ScrollView);
        }

        istScrollListenerAktiviert = true;
    }

    public void deaktiviereScrollListener() {
        if (!istScrollListenerAktiviert) return;

        // remove the scroll listener again
        if (scrollView == null) {
            recyclerView.removeOnScrollListener(scrollListener);
        } else {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener_ScrollView);
        }

        istScrollListenerAktiviert = false;
    }

    /**
     * The field is not cleared, so calling this again removes the same listener again.
     */
    public void entferneImmerListener() {
        if (immerListener_Reference_Paar != null) {
            immerListener_Reference_Paar.getReference()
                    .removeEventListener(immerListener_Reference_Paar.getValueEventListener());
        }
    }

    private void getItems(final String zuKey) {
        // If the callback refuses, nothing is blocked and no callbacks run.
        if (!callbacks.sollLaden()) return;

        boolean istErstesLaden = zuKey == null;

        onScrollLoadingIsBlocked = true;
        callbacks.vorDemLaden(istErstesLaden);

        // if zuKey != null, that item is already loaded: start at it and skip it below,
        // otherwise it would be loaded twice
        Query query = referenceFromWhereToLoad.orderByKey();
        if (!istErstesLaden) {
            // startAt is inclusive, so a follow-up page returns the cursor item again and adds at
            // most itemsPerPage - 1 new items. For example, with itemsPerPage 10 and keys a to t,
            // the first page is a..j; the next query returns j..s, j is skipped, and 9 items are
            // added.
            query = query.startAt(zuKey);
        }
        query = query.limitToFirst(itemsPerPage);

        final boolean instance_istErstesLaden = istErstesLaden;
        ValueEventListener valueEventListener = new ValueEventListener() {
            // Only a persistent first-load listener reloads on change. The first callback carries
            // the initial data; any later callback means the first page changed on the server.
            public final boolean initBeiNeuemLaden = immerListener && instance_istErstesLaden;
            public boolean init = true;

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (initBeiNeuemLaden && !init) {
                    // Everything is dropped and rebuilt through getItems(null). That call removes
                    // this listener and registers a fresh one, and this callback returns before
                    // nachDemLaden and before unblocking.
                    itemList.clear();
                    itemKeyList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else if (adapter_ArrayAdapter != null) {
                        adapter_ArrayAdapter.notifyDataSetChanged();
                    }
                    getItems(null);
                    return;
                }
                init = false;

                ArrayList<T> neueItems = new ArrayList<>();
                ArrayList<String> neueItems_Keys = new ArrayList<>();

                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    try {
                        String itemKey = ds.getKey();

                        if (!instance_istErstesLaden && itemKey.equals(zuKey)) continue;

                        T item = ladeKeysStattValues ? (T) ds.getKey() : ds.getValue(typeParameterClass);

                        // When the cursor item is skipped it is subtracted, so callbacks get the
                        // number of children that can actually be added.
                        long childrenCount = dataSnapshot.getChildrenCount();
                        if (!instance_istErstesLaden) {
                            childrenCount = childrenCount - 1;
                        }

                        // The before-callback decides whether the item is kept. The after-callback
                        // runs either way, with the list as it stands.
                        if (callbacks.macheMitItemBevorEsInListeKommt(childrenCount, ds, neueItems, instance_istErstesLaden)) {
                            neueItems.add(item);
                            neueItems_Keys.add(itemKey);
                        }

                        callbacks.macheMitItemNachdemEsInListeKommt(childrenCount, ds, neueItems, instance_istErstesLaden);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.v("DraugasD", "OnScrollLoad: Item laden failed: " + e.getMessage());
                    }
                }

                // Keys are added before any reversal, so the last key is always the highest loaded
                // key and serves as the next startAt cursor.
                itemKeyList.addAll(neueItems_Keys);

                if (reverseItems) {
                    Collections.reverse(neueItems);
                }

                // A copy of the list before the new items go in, which DiffUtil compares with the
                // updated list.
                List<T> alteItemList = new ArrayList<>(itemList);

                if (addAll_AnPosition0) {
                    itemList.addAll(0, neueItems);
                } else {
                    itemList.addAll(neueItems);
                }

                try {
                    // On a first load the list was empty or rebuilt, so a full refresh is used;
                    // later pages are diffed so the RecyclerView can animate only the inserted
                    // rows.
                    if (instance_istErstesLaden) {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else if (adapter_ArrayAdapter != null) {
                            adapter_ArrayAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (adapter != null) {
                            DiffUtil.calculateDiff(new DiffResultDiffCallback<>(itemList, alteItemList))
                                    .dispatchUpdatesTo(adapter);
                        } else if (adapter_ArrayAdapter != null) {
                            adapter_ArrayAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilActivity.showUpdatingChatFailedToast(activity);
                }

                callbacks.nachDemLaden(instance_istErstesLaden);
                // Unblocked only after the adapter update and nachDemLaden, so a scroll event
                // caused by the new rows cannot start a load too early.
                onScrollLoadingIsBlocked = false;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                callbacks.onFailedLoading();
                // Unblocking here lets a later scroll try again after a failed query.
                onScrollLoadingIsBlocked = false;
            }
        };

        // Only a first load gets a persistent listener. The previous one is removed first so two
        // listeners never rebuild the same list; later pages are read once.
        if (immerListener && istErstesLaden) {
            entferneImmerListener();

            query.addValueEventListener(valueEventListener);

            immerListener_Reference_Paar = new ImmerListener_Reference_Paar(valueEventListener, query);
        } else {
            query.addListenerForSingleValueEvent(valueEventListener);
        }
    }

    public void getItems() {
        // Throttled to one call per 1400 ms. A call rejected here does not move the timestamp, so
        // the window is not extended.
        if (istAktZuSchnell()) return;

        String zuKey = null;
        // With no keys yet this is a first load from the start of the list; otherwise it continues
        // after the last loaded key.
        if (itemKeyList.size() > 0) {
            zuKey = itemKeyList.get(itemKeyList.size() - 1);
        }

        getItems(zuKey);
    }

    /**
     * Returns false, with the list unchanged, when throttled; it uses the same timer as scroll
     * loads, so a reload right after a scroll load is refused.
     */
    public boolean getItems_GanzNeuLaden() {
        if (istAktZuSchnell()) return false;

        itemList.clear();
        itemKeyList.clear();
        // The cleared list is pushed to the adapter before the query runs, so the view never shows
        // items that were removed from the list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else if (adapter_ArrayAdapter != null) {
            adapter_ArrayAdapter.notifyDataSetChanged();
        }
        getItems(null);

        return true;
    }

    /**
     * @return : true if the minimum gap since the last loading has not passed yet.
     *         Otherwise the lastTime is updated.
     */
    public boolean istAktZuSchnell() {
        // For example, with the last load at 10000 ms, a call at 11000 gives 1000 < 1400 and
        // returns true without updating. A call at 11500 gives 1500, returns false, and stores
        // 11500.
        long aktuelleZeit = System.currentTimeMillis();

        boolean istAktZuSchnell_OhneAktualisierung = istAktZuSchnell_OhneAktualisierung();

        if (!istAktZuSchnell_OhneAktualisierung) {
            lastTimeOnScrollLoaded = aktuelleZeit;
        }

        return istAktZuSchnell_OhneAktualisierung;
    }

    public boolean istAktZuSchnell_OhneAktualisierung() {
        // lastTimeOnScrollLoaded starts at 0, so the first call is never too fast.
        return System.currentTimeMillis() - lastTimeOnScrollLoaded < MIND_ZEIT_ZWISCHEN_ONSCROLL_LOADS;
    }

    public ImmerListener_Reference_Paar gibImmerListener() {
        return immerListener_Reference_Paar;
    }

    /**
     * The constructor takes the new list first and the old list second.
     */
    public static class DiffResultDiffCallback<T> extends DiffUtil.Callback {
        public List<T> neu, alt;

        public DiffResultDiffCallback(List<T> neu, List<T> alt) {
            this.neu = neu;
            this.alt = alt;
        }

        @Override
        public int getOldListSize() {
            return alt.size();
        }

        @Override
        public int getNewListSize() {
            return neu.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Compares by reference, so an item counts as the same only if it is the same object.
            // Items kept from the old list match, and the newly added objects show up as
            // insertions.
            return alt.get(oldItemPosition) == neu.get(newItemPosition);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Uses the same reference check, so a matched item is always treated as unchanged and
            // is not rebound.
            return alt.get(oldItemPosition) == neu.get(newItemPosition);
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }
}
