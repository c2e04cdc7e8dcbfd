package search;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.nnkphbs.maga.R;

public class ViewCountListener implements ValueEventListener {
    public final UserSearchProfileActivity activity;
    public final String username;

    public ViewCountListener(UserSearchProfileActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        int views = 0;
        if(dataSnapshot.exists()) {
            views = dataSnapshot.getValue(Integer.class);
        }

        if(!UserSearchProfileActivity.viewedUsers.contains(username)) {
            views++;
            Home.getRootReference().child("UsersViews").child(username).setValue(views);
            UserSearchProfileActivity.viewedUsers.add(username);
        }

        activity.binding.headerInclude.views.setText(activity.getString(R.string.Views) + ": " + ProfileFragment.PrepareNumber(views, true));
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
