/*
 * Loads a Firebase query page by page, ordered by key, into a RecyclerView list, using child
 * listeners that stay attached. The constructor clears the caller's item list and registers the
 * scroll listener; a direct getItems call starts the first page, and reaching the end of the list
 * in the set direction fetches the next page from the anchor key. Each page gets its own
 * ChildEventListener, whose add, change and remove events edit itemList and the parallel
 * itemKeyList and pass the changes to the adapter through DiffUtil. Callbacks decide whether to
 * load and whether each child joins the list, and every attached listener is kept so
 * entferneImmerListener can detach them.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.evrovan.media.odomamedia.UtilActivity;

import java.util.ArrayList;
import java.util.List;

public class OnScrollLoadMoreHelper_ChildEvents<T, V extends T> {

    /**
     * Minimum milliseconds between two scroll-triggered loads: scroll events within 1.4 s of the
     * last load are ignored.
     */
    public static final long MIND_ZEIT_ZWISCHEN_ONSCROLL_LOADS = 1400L;
    public static final long MIND_ZEIT_ZWISCHEN_KOMPLETTNEU_LOADS = 5000L;

    /**
     * Hash of the first listener ever created here, with -1 meaning none yet; each event reports
     * to the callbacks whether its listener differs from that first one.
     */
    private int ersterChildListenerHash = -1;

    // Platzhalter-Key, der beim Bestimmen des letzten Keys uebersprungen wird
    public static final String INVALIDER_KEY = "INVALIDER_KEY";
    /**
     * Every listener attached by getItems, with its query, in order of creation; nothing is taken
     * out of this list, not even by entferneImmerListener.
     */
    private List<ImmerListener_Reference_Paar_ChildEventListener> immerListener_Reference_Paar_Liste;

    /**
     * Picks the anchor key for the next page: when scroll pages go to position 0, it takes the
     * first key that is not INVALIDER_KEY, otherwise the last one. Example with keys [a,
     * INVALIDER_KEY] and appending: j=1 gives the placeholder, so the loop goes on and j=0 gives
     * a. If every key is the placeholder, the placeholder itself ends up as lastKey.
     */
    public void getItems() {
        String lastKey = null;
        if (itemKeyList.size() > 0){
            if (addAll_AnPosition0_OnScroll) {
                int i = 0;
                while ((lastKey == null || lastKey.equals(INVALIDER_KEY)) && (itemKeyList.size() > i)) {
                    lastKey = itemKeyList.get(i);
                    i++;
                }
            } else {
                int j = itemKeyList.size();
                while (true) {
                    j--;
                    if ((lastKey != null && !lastKey.equals(INVALIDER_KEY)) || j < 0) {
                        break;
                    }
                    lastKey = itemKeyList.get(j);
                }
            }
        }
        // lastKey stays null when itemKeyList is empty.
        getItems(lastKey);
    }

    public void getItemsOnScroll() {
        // Marks the coming page as a scroll load; only the first child that this page actually
        // adds resets the flag (case ONSCROLL).
        istOnScroll = true;
        getItems();
    }

    /**
     * Classifies an added child: ONSCROLL for every child of a page loaded by scrolling; otherwise
     * NEU when Firebase reports no previous child, meaning it sorts first in the query, and INIT
     * when it does.
     */
    public enum NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG{
        ONSCROLL, NEU, INIT
    }
    private Activity activity;
    private RecyclerView recyclerView;
    private List<T> itemList;
    private RecyclerView.Adapter<?> adapter;
    private OnScrollLoadMore_Callbacks_ChildEvents callbacks;
    private Query referenceFromWhereToLoad;
    private int itemsPerPage;
    /**
     * One insertion choice per case of NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG: true inserts at
     * index 0 of both lists, false appends to both.
     */
    private boolean addAll_AnPosition0_Init, addAll_AnPosition0_NeueItemsHinzuDynamisch, addAll_AnPosition0_OnScroll;
    /**
     * When true, the next page is fetched on reaching the top (canScrollVertically(-1) is false)
     * instead of the bottom.
     */
    private boolean scrollIsToTop;
    private boolean istOnScroll;
    /**
     * Set while a page loads and cleared by the first child that gets through onChildAdded, or by
     * a cancel, so scroll events cannot start another page in between.
     */
    private boolean onScrollLoadingIsBlocked;
    public final Class<V> typeParameterClass;
    /**
     * Parallel to itemList: index i holds the database key of item i, and every insert and removal
     * inside this class changes both lists at the same index.
     */
    private List<String> itemKeyList;

    private long lastTimeOnScrollLoaded;
    private long lastTimeCompleteLoad;

    /**
     * No load starts here; getItems has to be called for the first page.
     */
    public OnScrollLoadMoreHelper_ChildEvents(Activity activity, RecyclerView recyclerView, List<T> itemList, RecyclerView.Adapter<?> adapter,
                                   Query referenceFromWhereToLoad, int itemsPerPage, OnScrollLoadMore_Callbacks_ChildEvents callbacks,
                                   boolean addAll_AnPosition0_init, boolean addAll_AnPosition0_dynamischNeueItemsHinzu, boolean addAll_AnPosition0_onScroll,
                                   boolean scrollIsToTop, Class<V> typeParameterClass){
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.itemList = itemList;
        this.adapter = adapter;
        this.referenceFromWhereToLoad = referenceFromWhereToLoad;
        this.callbacks = callbacks;
        this.itemsPerPage = itemsPerPage;
        this.addAll_AnPosition0_Init = addAll_AnPosition0_init;
        this.addAll_AnPosition0_NeueItemsHinzuDynamisch = addAll_AnPosition0_dynamischNeueItemsHinzu;
        this.addAll_AnPosition0_OnScroll = addAll_AnPosition0_onScroll;
        this.scrollIsToTop = scrollIsToTop;
        this.typeParameterClass = typeParameterClass;
        this.itemList = itemList;
        itemList.clear();

        if (itemKeyList == null) itemKeyList = new ArrayList<>();
        itemKeyList.clear();
        // scrollListener is a field initializer, so it already exists when the constructor body
        // runs.
        recyclerView.addOnScrollListener(scrollListener);

        this.immerListener_Reference_Paar_Liste = new ArrayList<>();
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try {
                if (onScrollLoadingIsBlocked) return;
                // When canScrollVertically returns false, the end in that direction is reached; an
                // empty list never triggers, so the first page has to come from a direct getItems
                // call.
                if (!recyclerView.canScrollVertically(scrollIsToTop ? -1 : 1) && itemList.size() != 0) {
                    long currentTime = System.currentTimeMillis();
                    // Example: a load at t=10000 blocks triggers until t=11400;
                    // lastTimeOnScrollLoaded starts at 0, so the first trigger always passes.
                    if ((currentTime - lastTimeOnScrollLoaded) < MIND_ZEIT_ZWISCHEN_ONSCROLL_LOADS) return;
                    lastTimeOnScrollLoaded = currentTime;
                    getItemsOnScroll();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private void getItems(String lastKey){
        Log.v("DraugasD", "LastKey: " + lastKey);
        // True when itemList is empty, which selects the query below without an anchor; otherwise
        // the page continues from lastKey.
        final boolean istScrollLadungVsKomplettLadung = itemList.isEmpty();
        final String FINALLASTKEY = lastKey;
        // Captured now because the first added child resets istOnScroll while later children of
        // the same page are still arriving.
        final boolean FINALISTONSCROLL = istOnScroll;
        // If the callback declines, nothing is blocked or attached.
        if (!callbacks.sollLaden()){
            return;
        }
        onScrollLoadingIsBlocked = true;

        callbacks.vorDemLaden(istScrollLadungVsKomplettLadung);

        //QUERRY FUER LADEN
        Query query;
        if (istScrollLadungVsKomplettLadung){ // initial load
            query = referenceFromWhereToLoad.orderByKey();
        } else {                              // on Scroll mehr laden
            // startAt includes lastKey itself, so a page of itemsPerPage returns at most
            // itemsPerPage - 1 new children; with 20, that is 19.
            query = referenceFromWhereToLoad.orderByKey().startAt(lastKey);
        }
        query = query.limitToFirst(itemsPerPage);

        //DEFINIEREN DER ONCHILDADDED ACTION FÜR JEDES ITEM
        ChildEventListener listener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String prevChildKey) {
                // ALTE LISTE SPEICHERN JEWEILS (wegen diffutil)
                List<T> altListe = new ArrayList<>(itemList);
                boolean istErstesElement = itemList.isEmpty();

                try {
                    //ITEM FUER CALLBACK BEREIT MACHEN
                    String snapshotKey = dataSnapshot.getKey();
                    if (FINALLASTKEY != null && snapshotKey.equals(FINALLASTKEY)) return; // startAt liefert das letzte Item nochmal
                    // The child is read into the concrete class V, which is a T, so it fits
                    // itemList.
                    V item = dataSnapshot.getValue(typeParameterClass);

                    // Parameter, wie das Item in die Liste eingefuegt wird
                    NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG param;
                    if (FINALISTONSCROLL) param = NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG.ONSCROLL;
                    else {
                        if (prevChildKey == null) param = NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG.NEU;
                        else param = NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG.INIT;
                    }

                    // true, wenn dieser Listener nicht der zuerst angehaengte ist
                    boolean istMehrListenerVorhanden_argument = hashCode() != ersterChildListenerHash;

                    // The callback sees the lists before insertion and can veto it; a null result
                    // throws on unboxing and ends in the catch below with the error toast.
                    Boolean addToList = callbacks.macheMitItemBevorEsInListeKommt(dataSnapshot, param, itemList, itemKeyList, istMehrListenerVorhanden_argument);
                    if (addToList) { // wenn false, Item nicht hinzufuegen, Rest trotzdem machen
                        //ITEM ANALOG ZUM ANGEGEBENEM PARAM HINZUF'G
                        switch (param) {
                            case ONSCROLL:
                                // Resetting this on the first added child keeps later NEU or INIT
                                // events from counting as a scroll load; the rest of this page
                                // still uses the captured FINALISTONSCROLL.
                                istOnScroll = false;
                                if (addAll_AnPosition0_OnScroll) {
                                    itemList.add(0, item);
                                    itemKeyList.add(0, snapshotKey);
                                } else {
                                    itemList.add(item);
                                    itemKeyList.add(snapshotKey);
                                }
                                break;
                            case NEU:
                                if (addAll_AnPosition0_NeueItemsHinzuDynamisch) {
                                    itemList.add(0, item);
                                    itemKeyList.add(0, snapshotKey);
                                } else {
                                    itemList.add(item);
                                    itemKeyList.add(snapshotKey);
                                }
                                break;
                            case INIT:
                                if (addAll_AnPosition0_Init) {
                                    itemList.add(0, item);
                                    itemKeyList.add(0, snapshotKey);
                                } else {
                                    itemList.add(item);
                                    itemKeyList.add(snapshotKey);
                                }
                                break;
                        }
                    }

                    // FINAL CALLBACK BEFEHLE
                    callbacks.macheMitItemNachdemEsInListeKommt(dataSnapshot, param, itemList, itemKeyList);

                    //DIFF UTIL DATA CHANGE
                    try {
                        // The new list is passed first, then the old one; items match only by
                        // identity, so a replaced object shows as a removal plus an insertion.
                        DiffUtil.calculateDiff(new DiffResultDiffCallback<>(itemList, altListe)).dispatchUpdatesTo(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilActivity.showUpdatingChatFailedToast(activity);
                    }
                    // Called for every added child, not once per page; istErstesElement tells
                    // whether the list was empty before this child.
                    callbacks.nachDemLaden(istErstesElement, itemList, itemKeyList, istMehrListenerVorhanden_argument);

                    // Scroll loading is unblocked after the first child that gets this far, even
                    // while the page's other children are still arriving.
                    onScrollLoadingIsBlocked = false;
                } catch (Exception e){
                    e.printStackTrace();
                    UtilActivity.showUpdatingChatFailedToast(activity);
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                try {
                    List<T> altListe = new ArrayList<>(itemList);
                    String snapshotKey = dataSnapshot.getKey();
                    V item = dataSnapshot.getValue(typeParameterClass);
                    // The item is found by key; a child whose key is not in itemKeyList, such as
                    // one the callback vetoed, changes nothing, but the diff still runs.
                    for (int i = 0; i < itemKeyList.size(); i++){
                        if (itemKeyList.get(i).equals(snapshotKey)){
                            itemList.set(i, item);
                            break;
                        }
                    }
                    DiffUtil.calculateDiff(new DiffResultDiffCallback<>(itemList, altListe)).dispatchUpdatesTo(adapter);
                } catch (Exception e){
                    e.printStackTrace();
                    UtilActivity.showUpdatingChatFailedToast(activity);
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                try {
                    List<T> altListe = new ArrayList<>(itemList);
                    String snapshotKey = dataSnapshot.getKey();
                    for (int i = 0; i < itemKeyList.size(); i++){
                        if (itemKeyList.get(i).equals(snapshotKey)){
                            // Item and key are removed at the same index, which keeps the two
                            // lists parallel.
                            itemList.remove(i);
                            itemKeyList.remove(i);
                            break;
                        }
                    }
                    DiffUtil.calculateDiff(new DiffResultDiffCallback<>(itemList, altListe)).dispatchUpdatesTo(adapter);
                } catch (Exception e){
                    e.printStackTrace();
                    UtilActivity.showUpdatingChatFailedToast(activity);
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {}

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Clearing the block lets a later scroll try again.
                callbacks.onFailedLoading();
                onScrollLoadingIsBlocked = false;
            }
        };

        // Only the first listener ever created records its hash, and every later page compares
        // against it.
        if (ersterChildListenerHash == -1) ersterChildListenerHash = listener.hashCode();

        // The listener stays attached after its page has arrived, so later adds, changes and
        // removals in that key range keep reaching the list until entferneImmerListener runs.
        query.addChildEventListener(listener);
        immerListener_Reference_Paar_Liste.add(new ImmerListener_Reference_Paar_ChildEventListener(listener, query));
    }


    /**
     * Both identity and content are compared by reference, so only inserted, removed or replaced
     * objects produce updates; an object changed in place is not seen as a change.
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
            return alt.get(oldItemPosition) == neu.get(newItemPosition);
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }

    /**
     * Detaches every stored listener from its query; the pairs are kept, so a repeated call just
     * repeats the removals.
     */
    public void entferneImmerListener() {
        if (immerListener_Reference_Paar_Liste != null) {
            int size = immerListener_Reference_Paar_Liste.size();
            for (int i = 0; i < size; i++) {
                ImmerListener_Reference_Paar_ChildEventListener p = immerListener_Reference_Paar_Liste.get(i);
                p.getReference().removeEventListener(p.getChildEventListener());
            }
        }
    }

    /**
     * Changes only itemList, not itemKeyList or the adapter; pair it with removeFromKeyList at the
     * same index to keep the lists parallel.
     */
    public void removeFromList(int index){
        itemList.remove(index);
    }

    public void removeFromKeyList(int index){
        itemKeyList.remove(index);
    }

    /**
     * Like removeFromList, this touches only itemList; addToKeyList with the same position keeps
     * the keys matching.
     */
    public void addToList(T item, boolean addAtPosition0){
        if (addAtPosition0) itemList.add(0, item);
        else itemList.add(item);
    }

    public void addToKeyList(String key, boolean addAtPosition0){
        if (addAtPosition0) itemKeyList.add(0, key);
        else itemKeyList.add(key);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ImmerListener_Reference_Paar_ChildEventListener> gibImmerListenerListe() {
        return immerListener_Reference_Paar_Liste;
    }
}
