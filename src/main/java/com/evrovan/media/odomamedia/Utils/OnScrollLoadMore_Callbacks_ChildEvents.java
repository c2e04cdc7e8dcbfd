/*
 * Declares the hooks of a paging helper that works with child events. Unlike the other callback
 * classes, they receive the whole item list and its key list rather than a page of new items, and
 * some also get a flag telling whether more than one listener is present.
 */
package com.evrovan.media.odomamedia.Utils;

import com.google.firebase.database.DataSnapshot;

import java.util.List;

/**
 * Callbacks of OnScrollLoadMoreHelper_ChildEvents.
 */
public abstract class OnScrollLoadMore_Callbacks_ChildEvents {

    public abstract boolean sollLaden();

    public abstract void vorDemLaden(boolean istErstesLaden);

    /** @return false keeps the item out of the list */
    public abstract boolean macheMitItemBevorEsInListeKommt(DataSnapshot dataSnapshot, OnScrollLoadMoreHelper_ChildEvents.NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG param,
                                                            List itemList, List<String> itemKeyList, boolean istMehrListenerVorhanden);

    /**
     * Receives no istMehrListenerVorhanden flag, unlike the hook before it and nachDemLaden.
     */
    public abstract void macheMitItemNachdemEsInListeKommt(DataSnapshot dataSnapshot, OnScrollLoadMoreHelper_ChildEvents.NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG param,
                                                           List itemList, List<String> itemKeyList);

    /**
     * The first flag here is named istErstesElement, not istErstesLaden as in vorDemLaden.
     */
    public abstract void nachDemLaden(boolean istErstesElement, List itemList, List<String> itemKeyList, boolean istMehrListenerVorhanden);

    public abstract void onFailedLoading();
}
