package helpers;

import com.evrovan.media.odomamedia.Home;
import com.google.firebase.database.DatabaseReference;

/** The signed-in user's child of a node: ref/me/key. */
public class ChildQuery {

    public static DatabaseReference of(DatabaseReference ref, String key) {
        return ref.child(Home.getCurrentUserId()).child(key);
    }
}
