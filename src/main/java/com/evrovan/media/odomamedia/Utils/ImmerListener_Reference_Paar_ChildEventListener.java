/*
 * Holds a ChildEventListener together with the query it was attached to, since removing it needs
 * both; OnScrollLoadMoreHelper_ChildEvents stores one per page query and uses them in
 * entferneImmerListener.
 */
package com.evrovan.media.odomamedia.Utils;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.Query;

public class ImmerListener_Reference_Paar_ChildEventListener {
    private final ChildEventListener childEventListener;
    private final Query reference;

    public ImmerListener_Reference_Paar_ChildEventListener(ChildEventListener childEventListener, Query reference) {
        this.childEventListener = childEventListener;
        this.reference = reference;
    }

    public Query getReference() {
        return reference;
    }

    public ChildEventListener getChildEventListener() {
        return childEventListener;
    }
}
