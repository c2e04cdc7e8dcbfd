package search;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;

import app.model.User;

import java.util.List;

public class UsernameQueryListener implements ValueEventListener {

    public final SearchFragment fragment;
    public final List foundUids;
    public int finished; // found users whose fetch is done

    public UsernameQueryListener(SearchFragment fragment, List foundUids) {
        this.fragment = fragment;
        this.foundUids = foundUids;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // reset users
        fragment.users.clear();

        // check if there are any users in the db which were typed in
        if(!dataSnapshot.exists()) {

            fragment.updateSearchList(fragment);

        } else {

            int count = 0;
            final long total = dataSnapshot.getChildrenCount();

            // for each found user
            for(DataSnapshot usernameEntry : dataSnapshot.getChildren()) {

                // get the user id and increase counter
                final String uid = usernameEntry.getValue().toString();
                count++;

                //  to prevent adding duplicate users
                if(!foundUids.contains(uid)) {

                    foundUids.add(uid);

                    // fetch user from database
                    Home.getRootReference()
                            .child("Users")
                            .child(uid)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                    // make sure user exists
                                    if(!dataSnapshot.exists()) {
                                        userFinished(total);
                                        return;
                                    }

                                    // get user object
                                    User profile = dataSnapshot.getValue(User.class);

                                    // check if user is already in list
                                    if(!fragment.users.contains(profile)) {
                                        fragment.users.add(profile);
                                    }

                                    // check if we are finished
                                    userFinished(total);
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                    userFinished(total);
                                }
                            });

                } else {
                    userFinished(total);
                }
            }
        }
    }

    // update the list once every found user is fetched
    public void userFinished(long total) {
        finished++;
        if(finished == total) {
            fragment.updateSearchList(fragment);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        fragment.hideProgressBar();
    }
}
