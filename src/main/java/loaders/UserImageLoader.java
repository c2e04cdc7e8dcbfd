/*
 * Carries an image view, Glide options and an image URL for a single list row. The two public
 * constructors take these from either a leaderboard entry or a search result. The image is loaded
 * only when GlideUsus calls doIfValidContext with a RequestManager.
 */
package loaders;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.evrovan.media.odomamedia.Utils.GlideUsus;

import app.model.HighscoreEntry;
import app.model.UserProfile;
import friends.FriendViewHolder;
import friends.SearchFriendViewHolder;

/** Loads a leaderboard user's image into the row's userImage with the given options. */
public class UserImageLoader implements GlideUsus.Interface {

    private final ImageView imageView;
    private final RequestOptions options;
    private final String url;

    /**
     * Takes the holder's userImage and the entry's image URL, then delegates to the private
     * constructor.
     */
    public UserImageLoader(FriendViewHolder holder, RequestOptions options, HighscoreEntry entry) {
        this(holder.userImage, options, entry.getUserimage());
    }

    public UserImageLoader(SearchFriendViewHolder holder, RequestOptions options, UserProfile user) {
        this(holder.userImage, options, user.getUserimage());
    }

    private UserImageLoader(ImageView imageView, RequestOptions options, String url) {
        this.imageView = imageView;
        this.options = options;
        this.url = url;
    }

    @Override
    public void doIfValidContext(RequestManager requestManager) {
        // Glide loads the stored URL with the stored options into the stored view.
        requestManager.load(url).apply(options).into(imageView);
    }
}
