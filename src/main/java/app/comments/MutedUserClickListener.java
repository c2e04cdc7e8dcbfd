/*
 * Opens UserSearchProfileActivity for the muted user at the stored position, passing the ID as the
 * SearchedUserid extra.
 */
package app.comments;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;

public class MutedUserClickListener implements View.OnClickListener {

    public final MutedUsersAdapter adapter;
    public final int position;

    public MutedUserClickListener(MutedUsersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UserSearchProfileActivity.class);
        // The position was fixed at bind time, and it is looked up in the adapter's current list.
        intent.putExtra("SearchedUserid", adapter.userIds.get(position));
        adapter.context.startActivity(intent);
    }
}
