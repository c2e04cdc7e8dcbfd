// Stand-in for com.google.firebase.database.ServerValue (Firebase Realtime Database client): TIMESTAMP is the
// placeholder the database replaces with its clock when the write is carried out.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
