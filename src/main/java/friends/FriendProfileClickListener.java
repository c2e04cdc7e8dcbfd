/*
 * Opens the profile screen for a user from a search result row, showing an interstitial ad first
 * and passing the user's id to UserSearchProfileActivity.
 */
package friends;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.UtilActivity;

import app.model.UserProfile;

public class FriendProfileClickListener implements View.OnClickListener {
    public final UserProfile user;
    public final SearchFriendViewHolder holder;

    public FriendProfileClickListener(SearchFriendViewHolder holder, UserProfile user){
        this.holder =  holder;
        this.user = user;
    }

    @Override

    public void onClick(View v) {
        UtilActivity.showInterstitialAd(holder.activity);
        Intent intent = new Intent(holder.activity, UserSearchProfileActivity.class);
        // The key "SearchedUserid" is the same one FriendClickListener uses, so the profile screen
        // gets the id either way.
        intent.putExtra("SearchedUserid", user.getUser_id());
        holder.activity.startActivity(intent);
    }
}
