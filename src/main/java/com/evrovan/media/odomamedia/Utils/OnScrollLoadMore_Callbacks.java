package com.evrovan.media.odomamedia.Utils;

import com.google.firebase.database.DataSnapshot;

import java.util.List;

/**
 * Callbacks of OnScrollLoadMoreHelper. istErstesLaden is true for the first page.
 */
public abstract class OnScrollLoadMore_Callbacks {

    public abstract boolean sollLaden();

    public abstract void vorDemLaden(boolean istErstesLaden);

    /** @return false keeps the item out of the list */
    public abstract boolean macheMitItemBevorEsInListeKommt(long anzahlItems, DataSnapshot dataSnapshot, List neueItems, boolean istErstesLaden);

    public abstract void macheMitItemNachdemEsInListeKommt(long anzahlItems, DataSnapshot dataSnapshot, List neueItems, boolean istErstesLaden);

    public abstract void nachDemLaden(boolean istErstesLaden);

    public abstract void onFailedLoading();
}
