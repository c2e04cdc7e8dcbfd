package app.gardazo;

import com.evrovan.media.odomamedia.Home;
import com.google.firebase.database.DatabaseReference;

/** Two-level paths under the app's root: root/a/b. */
public class FirebaseRefs {

    public static DatabaseReference getReference(String a, String b) {
        return Home.getRootReference().child(a).child(b);
    }
}
