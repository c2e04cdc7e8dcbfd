/*
 * Runnable that sets the activity's info text to the given string and recolours it with the
 * white_darker2 colour resource. It touches views, so it has to run on the UI thread.
 */
package app.post.upload;

import androidx.core.content.ContextCompat;

import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.nnkphbs.maga.R;

public class TextColorRunnable implements Runnable {
    public final PostActivity activity;
    public final String text;

    public TextColorRunnable(PostActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.binding.countText.setText(text);
        activity.binding.countText.setTextColor(ContextCompat.getColor(activity, R.color.white_darker2));
    }
}
