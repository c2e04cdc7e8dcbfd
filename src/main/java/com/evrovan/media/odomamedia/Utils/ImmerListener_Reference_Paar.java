package com.evrovan.media.odomamedia.Utils;

import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

/**
 * A lasting ValueEventListener together with the query it listens on, so it can be removed and added again.
 */
public class ImmerListener_Reference_Paar {
    private final ValueEventListener valueEventListener;
    private final Query reference;

    public ImmerListener_Reference_Paar(ValueEventListener valueEventListener, Query reference) {
        this.valueEventListener = valueEventListener;
        this.reference = reference;
    }

    public Query getReference() {
        return reference;
    }

    public ValueEventListener getValueEventListener() {
        return valueEventListener;
    }
}
