/*
 * Replaces a message row's progress indicator with its image view once the image resource arrives.
 * A failed load changes nothing, so the progress indicator stays visible.
 */
package app.gardazo;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {

    public final ChatMessageAdapter.MessageViewHolder holder;

    /**
     * The adapter argument is not stored; only the holder is kept.
     */
    public ImageLoadListener(ChatMessageAdapter adapter, ChatMessageAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        holder.imageProgress.setVisibility(View.GONE);
        holder.messageImage.setVisibility(View.VISIBLE);
        // The two visibility changes are the only effect; the resource itself is not used here.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
