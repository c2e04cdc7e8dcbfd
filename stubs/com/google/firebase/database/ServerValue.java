// Stand-in for com.google.firebase.database.ServerValue (Firebase Realtime Database client): TIMESTAMP is the
// placeholder the database replaces with its clock, and increment(delta) the one it replaces with the stored number
// plus delta, when the write is carried out.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");

    public static Object increment(long delta) {
        return Collections.singletonMap(".sv", Collections.singletonMap("increment", delta));
    }
}
