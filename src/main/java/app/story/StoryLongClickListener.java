/*
 * Opens an OptionMenu on the adapter's activity, which must be an AppCompatActivity for the cast
 * to succeed. The type is chosen by comparing userId with Home.getCurrentUserId(), and userId is
 * passed as the current user for either type.
 */
package app.story;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.OptionMenu;

/** Long press on a story-bar user: the options sheet, "add story" (type 6) for me, user options (type 5) for others. */
public class StoryLongClickListener implements View.OnLongClickListener {

    public final StoriesAdapter adapter;
    public final String userId;

    public StoryLongClickListener(StoriesAdapter adapter, StoriesAdapter.StoryViewHolder holder, String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public boolean onLongClick(View view) {
        OptionMenu optionMenu = OptionMenu.newInstance();
        // userId must not be null, since equals is called on it.
        optionMenu.setType(userId.equals(Home.getCurrentUserId()) ? 6 : 5);
        optionMenu.setCurrent_userID(userId);
        ((AppCompatActivity) adapter.activity).getSupportFragmentManager().beginTransaction().add(optionMenu, "optionmenu").commitAllowingStateLoss();
        // Returning true consumes the press, so no click follows it.
        return true;
    }
}
