package com.evrovan.media.odomamedia;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

/** Steps the tests share on the stand-ins: deliver posted events, read a value, sign up or in an account. */
public final class StandIns {

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    public static Object read(DatabaseReference ref) {
        Object[] value = new Object[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot s) { value[0] = s.getValue(); }
            @Override public void onCancelled(DatabaseError e) { }
        });
        idle();
        return value[0];
    }

    /** Signs up (and so signs in) a new account and returns its uid. */
    public static String signUp() {
        return signUp(System.nanoTime() + "@test.de");
    }

    public static String signUp(String email) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret");
        idle();
        return Home.getCurrentUserId();
    }

    /** Signs in again an account made by signUp. */
    public static void signIn(String email) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret");
        idle();
    }
}
