package database;

import com.evrovan.media.odomamedia.Home;
import com.google.firebase.database.DatabaseReference;

/** Three-level paths under the app's root: root/a/b/c. */
public class DatabaseHelper {

    public static DatabaseReference getReference(String a, String b, String c) {
        return Home.getRootReference().child(a).child(b).child(c);
    }
}
