/*
 * Handles one Firestore document read in a fan-out over followed users. Each listener adds the
 * (post id, timestamp) pairs stored under its uid to the shared pairs list. The last one to finish
 * sorts all pairs newest first, copies the ids into HomeFragment.loadedUids and calls
 * owner.onFollowingPostsLoaded. Completion is counted in owner.feedLoadCount, which has to start
 * at zero for each fan-out.
 */
package app.feed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.evrovan.media.odomamedia.Utils.ObjektPaar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PostIdsLoadListener implements OnCompleteListener<DocumentSnapshot> {

    public final HomeFragment owner;
    public final String uid;
    public final List pairs;
    public final int index;
    public final List uids;

    public PostIdsLoadListener(HomeFragment owner, String uid, List pairs, int index, List uids) {
        this.owner = owner;
        this.uid = uid;
        this.pairs = pairs;
        this.index = index;
        this.uids = uids;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();

            if (document.exists()) {
                HashMap<String, Object> lastPostIdsPaarArray = (HashMap<String, Object>) document.getData();
                Log.v("DraugasD", "document.getData(): " + document.getData());

                ArrayList<ObjektPaar> partialList = new ArrayList<>();
                // The document maps each uid to a list of maps holding arg1, the post id, and
                // arg2, a Long timestamp; a missing uid gives an empty list.
                List<HashMap<String, Object>> rawList = (List<HashMap<String, Object>>) lastPostIdsPaarArray.get(uid);
                if (rawList == null) rawList = new ArrayList<>();

                for (HashMap<String, Object> o : rawList) {
                    partialList.add(new ObjektPaar(o.get("arg1").toString(), ((Long) o.get("arg2"))));
                }

                pairs.addAll(partialList);

            }
        }
        Log.v("DraugasD", "iteration: " + index + "/" + uids.size());

        // Example: with 4 uids the count goes 1 to 4 and only the fourth completion merges. A
        // failed or missing document skips the add but still counts, so one error cannot block the
        // feed.
        if ( ++owner.feedLoadCount >= uids.size()){
            // Sorting waits until every read is in because reads finish in any order.
            Collections.sort(pairs, new PairComparator(owner));

            ArrayList<String> postIDsGesamt = new ArrayList<>();
            for (int i = 0; i < pairs.size(); i++){
                postIDsGesamt.add((String) ((ObjektPaar) pairs.get(i)).getArg1());
            }
            Log.v("DraugasD", "postIDsGesamt: " + postIDsGesamt);

            // Cleared first so the list holds only this fetch's ids.
            HomeFragment.loadedUids.clear();
            HomeFragment.loadedUids.addAll(postIDsGesamt);

            owner.onFollowingPostsLoaded();
        }

    }
}
