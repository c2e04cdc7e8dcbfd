/*
 * Feeds an already loaded source list into a RecyclerView's displayed list one page at a time. The
 * scroll listener calls getItems once the view can no longer scroll in the configured direction.
 * getItems applies a 2000 ms throttle, asks the callbacks whether to load, then copies up to
 * itemsPerPage items from startIndexBeiLaden, filtering each through the callbacks. The batch goes
 * to aendereItemsAbBevorInListe, whose callback inserts it, dispatches a DiffUtil diff and
 * unblocks loading. resetCounter sends the next load back to index 0, which clears the displayed
 * list first.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.util.Log;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.UtilActivity;

import app.model.PhotoPost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnScrollLoadMoreHelper_BereitsGeladeneListe<T> {

    /**
     * Milliseconds that must pass between two loads; checked by istAktZuSchnell against
     * lastTimeOnScrollLoaded.
     */
    public static final long MIND_ZEIT_ZWISCHEN_ONSCROLL_LOADS = 2000L;

    private boolean istScrollListenerAktiviert = false;

    public void aktiviereScrollListener() {
        // The flag keeps the same listener from being registered twice on the RecyclerView.
        if (istScrollListenerAktiviert) return;
        recyclerView.addOnScrollListener(scrollListener);
        istScrollListenerAktiviert = true;
    }

    public void deaktiviereScrollListener() {
        if (!istScrollListenerAktiviert) return;
        recyclerView.removeOnScrollListener(scrollListener);
        istScrollListenerAktiviert = false;
    }

    private Activity activity;
    private RecyclerView recyclerView;
    private List<?> itemList;
    private RecyclerView.Adapter<?> adapter;
    private OnScrollLoadMore_Callbacks_BereitsGeladeneListe callbacks;
    private int itemsPerPage;
    private boolean addAll_AnPosition0, reverseItems;
    private boolean scrollIsToTop;
    private ScrollView scrollView;

    private List<T> bereitsGeladeneListe;
    private List<String> itemKeyList;

    private long lastTimeOnScrollLoaded;
    private long lastTimeCompleteLoad;
    /**
     * Index of the next source item to copy; it persists across calls, and the value 0 marks the
     * next load as the first one.
     */
    private int startIndexBeiLaden = 0;

    public void getItems(){

        // check ob zu schnell gescrollt wird
        if (istAktZuSchnell()) return;

        // check ob geladen werden soll
        if (!callbacks.sollLaden()) return;

        boolean istErstesLaden = startIndexBeiLaden == 0;
        Log.v("DraugasD", "LAEDT NUN: startIndexBeiLaden=" + startIndexBeiLaden + " von " +
                bereitsGeladeneListe.size());

        // Past the end, nachDemLaden still runs so callers can finish their loading state, but the
        // block flag is left untouched.
        if (startIndexBeiLaden >= bereitsGeladeneListe.size()) {
            Log.v("DraugasD", "bereits fertig geladen.....");
            callbacks.nachDemLaden(istErstesLaden);
            return;
        }

        // Stays true until the callback in bereitsGeladeneListe_hinzuAdden runs, so scroll events
        // in between start no second load.
        onScrollLoadingIsBlocked = true;

        callbacks.vorDemLaden(istErstesLaden);
        if (istErstesLaden) {
            // A first load replaces the displayed list, so it is emptied and the adapter is told
            // before any items arrive.
            itemList.clear();
            adapter.notifyDataSetChanged();
        }

        // get List
        List<T> addItemListe = new ArrayList<>();

        // startIndex fixes the page start while the field itself advances. For example, start 20,
        // itemsPerPage 10 and source size 25 copy indexes 20 to 24 and leave the field at 25, so
        // the next call stops at the end check.
        for (int startIndex = startIndexBeiLaden; startIndexBeiLaden < startIndex + itemsPerPage
                && startIndexBeiLaden < bereitsGeladeneListe.size(); startIndexBeiLaden++){
            // A failure on one item is logged and that item is skipped, but the index still
            // advances, so the item is never retried.
            try {
                T object = bereitsGeladeneListe.get(startIndexBeiLaden);

                // item before entering to list
                Boolean addToList = callbacks.macheMitItemBevorEsInListeKommt(object, addItemListe, istErstesLaden);
                // A null Boolean throws on unboxing here and is caught below, so that item is
                // dropped.
                if (addToList) addItemListe.add(object);

                // final callbacks after adding to list
                callbacks.macheMitItemNachdemEsInListeKommt(object, addItemListe, istErstesLaden);

            } catch (Exception e){
                e.printStackTrace();
                Log.v("DraugasD", "OnScrollLoad - Item laden failed: " + e.getMessage());
            }
        }

        // Only the order within this batch is reversed; items already shown keep their order.
        if (reverseItems) Collections.reverse(addItemListe);

        bereitsGeladeneListe_hinzuAdden(addItemListe, istErstesLaden);
    }

    private void bereitsGeladeneListe_hinzuAdden(List<T> addItemListe, boolean istErstesLaden) {
        callbacks.aendereItemsAbBevorInListe(addItemListe, new StandardEineMethodeCallbackReturn<List<PhotoPost>>() {
            @Override
            public void einfachesCallback(List neueItems) {
                // This snapshot is taken before the list changes so the diff can compare the old
                // and new states.
                List altListe = new ArrayList<>(itemList);

                // adding loaded items to list
                if (addAll_AnPosition0) itemList.addAll(0, neueItems);
                else itemList.addAll(neueItems);

                //DIFF UTIL DATA CHANGE
                try {
                    // The constructor takes the new list first and the old list second.
                    DiffResultDiffCallback myDiff = new DiffResultDiffCallback(itemList, altListe);
                    DiffUtil.calculateDiff(myDiff).dispatchUpdatesTo(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilActivity.showUpdatingChatFailedToast(activity);
                }

                // final callback
                callbacks.nachDemLaden(istErstesLaden);

                // nun kann wieder geladen werden
                onScrollLoadingIsBlocked = false;

            }
        });
    }

    public OnScrollLoadMoreHelper_BereitsGeladeneListe(List<T> bereitsGeladeneListe, Activity activity, RecyclerView recyclerView, List<?> itemList, RecyclerView.Adapter<?> adapter,
                                                       int itemsPerPage, OnScrollLoadMore_Callbacks_BereitsGeladeneListe callbacks, boolean addAll_AnPosition0, boolean reverseItems, boolean scrollIsToTop){
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.itemList = itemList;
        this.adapter = adapter;
        this.callbacks = callbacks;
        this.itemsPerPage = itemsPerPage;
        this.addAll_AnPosition0 = addAll_AnPosition0;
        this.reverseItems = reverseItems;
        this.scrollIsToTop = scrollIsToTop;
        this.bereitsGeladeneListe = bereitsGeladeneListe;
        this.itemList = itemList;
        // Empties the displayed list at construction; nothing loads until getItems is called.
        itemList.clear();

        if (itemKeyList == null) itemKeyList = new ArrayList<>();
        aktiviereScrollListener();
    }

    private boolean onScrollLoadingIsBlocked;
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try {
                if (onScrollLoadingIsBlocked) return;

                // Direction -1 tests the top and 1 the bottom; the empty-list check means
                // scrolling only loads more after a first load has filled the list.
                if (!recyclerView.canScrollVertically(scrollIsToTop ? -1 : 1) && itemList.size() != 0) {
                    getItems();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * The timestamp only moves when a call is allowed, so the 2000 ms window counts from the last
     * accepted load, not the last attempt.
     */
    public boolean istAktZuSchnell() {
        long currentTime = System.currentTimeMillis();
        boolean istAktZuSchnell = istAktZuSchnell_OhneAktualisierung();
        if (!istAktZuSchnell) lastTimeOnScrollLoaded = currentTime;
        return istAktZuSchnell;
    }

    public boolean istAktZuSchnell_OhneAktualisierung() {
        // Compares against the stored timestamp without changing it, so callers can check the
        // throttle without using up a load.
        long currentTime = System.currentTimeMillis();
        return (currentTime - lastTimeOnScrollLoaded) < MIND_ZEIT_ZWISCHEN_ONSCROLL_LOADS;
    }

    public void resetCounter() {
        startIndexBeiLaden = 0;
    }

    /**
     * Matches items by reference identity, so an updated item that is a new object counts as a
     * removal plus an insertion.
     */
    public static class DiffResultDiffCallback<T> extends DiffUtil.Callback {

        public List<T> alt, neu;

        public DiffResultDiffCallback(List<T> neu, List<T> alt){
            this.alt = alt;
            this.neu = neu;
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
            return alt.get(oldItemPosition) == neu.get(newItemPosition);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Content equality is also reference identity, so an item mutated in place is reported
            // as unchanged.
            return alt.get(oldItemPosition) == neu.get(newItemPosition);
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }

}
