/*
 * Opens StoryActivity for the user whose entry was tapped, passing the user id and the adapter
 * position captured when the item was bound.
 */
package app.story;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Stories.StoryActivity;

public class StoryClickListener implements View.OnClickListener {

    public final StoriesAdapter adapter;
    public final String userId;
    public final int position;

    public StoryClickListener(StoriesAdapter adapter, String userId, int position) {
        this.adapter = adapter;
        this.userId = userId;
        // Fixed at bind time, so it is the item's index when this listener was created.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        //send userId
        Intent storyIntent = new Intent(adapter.context, StoryActivity.class);
        storyIntent.putExtra("userid", userId);
        storyIntent.putExtra("adapterindex", position);
        adapter.context.startActivity(storyIntent);
    }
}
