package app.gardazo;

import com.evrovan.media.odomamedia.Home;
import com.google.firebase.database.DatabaseReference;

/** Two-level paths under the app's root: root/node/child. */
public class FirebaseRefs {

    public static DatabaseReference getReference(String node, String child) {
        return Home.getRootReference().child(node).child(child);
    }
}
