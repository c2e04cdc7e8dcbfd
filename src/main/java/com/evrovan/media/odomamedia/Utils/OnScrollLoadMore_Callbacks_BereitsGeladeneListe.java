package com.evrovan.media.odomamedia.Utils;

import java.util.List;

/**
 * Callbacks of OnScrollLoadMoreHelper_BereitsGeladeneListe. istErstesLaden is true for the first page.
 */
public abstract class OnScrollLoadMore_Callbacks_BereitsGeladeneListe {

    public abstract boolean sollLaden();

    public abstract void vorDemLaden(boolean istErstesLaden);

    /** @return false keeps the item out of the list */
    public abstract boolean macheMitItemBevorEsInListeKommt(Object item, List neueItems, boolean istErstesLaden);

    public abstract void macheMitItemNachdemEsInListeKommt(Object item, List neueItems, boolean istErstesLaden);

    /** Turns the page of items into what goes into the list, then hands that to callback. */
    public abstract void aendereItemsAbBevorInListe(List neueItems, StandardEineMethodeCallbackReturn callback);

    public abstract void nachDemLaden(boolean istErstesLaden);

    public abstract void onFailedLoading();
}
