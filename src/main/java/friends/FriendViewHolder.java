/*
 * Holds the views of one friend row, looked up by id once when the holder is created so binding
 * does not search the layout again.
 */
package friends;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.nnkphbs.maga.R;

public class FriendViewHolder extends RecyclerView.ViewHolder {

    public TextView userName, lastMessage, timestamp;
    public static final int DEFAULT_INDEX = 0;
    public ImageView userImage;
    public View wrapper;
    /**
     * Not set by the constructor; the adapter must assign it before FriendClickListener uses it to
     * start activities.
     */
    public Activity activity;

    public FriendViewHolder(View view) {
        super(view);
        userName = itemView.findViewById(R.id.FriendSingle_userName);
        userImage = itemView.findViewById(R.id.FriendSingle_user_img);
        lastMessage = itemView.findViewById(R.id.FriendSingle_lastMsg);
        timestamp = itemView.findViewById(R.id.timestamp_friendstuff);
        wrapper = itemView.findViewById(R.id.wrapper_friend_alles);
    }
}
