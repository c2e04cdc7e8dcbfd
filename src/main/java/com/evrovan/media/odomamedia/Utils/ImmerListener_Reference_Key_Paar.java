/*
 * Extends the listener and query pair with a string key, fixed at construction and read through
 * getKey.
 */
package com.evrovan.media.odomamedia.Utils;

import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class ImmerListener_Reference_Key_Paar extends ImmerListener_Reference_Paar {
    private final String key;

    public ImmerListener_Reference_Key_Paar(ValueEventListener valueEventListener, Query reference, String key) {
        super(valueEventListener, reference);
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
