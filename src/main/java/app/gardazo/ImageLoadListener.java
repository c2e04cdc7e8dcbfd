/*
 * Replaces a message row's progress indicator with its image view once the image resource arrives.
 * A failed load changes nothing, so the progress indicator stays visible.
 */
package app.gardazo;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;

public class ImageLoadListener implements a0.d_2 {

    public final ChatMessageAdapter.MessageViewHolder holder;

    /**
     * The adapter argument is not stored; only the holder is kept.
     */
    public ImageLoadListener(ChatMessageAdapter adapter, ChatMessageAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, b0.h_2 target, DataSource dataSource, boolean isFirstResource) {
        holder.imageProgress.setVisibility(View.GONE);
        holder.messageImage.setVisibility(View.VISIBLE);
        // The two visibility changes are the only effect; the resource itself is not used here.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable k.q_2 e, Object model, b0.h_2 target, boolean isFirstResource) {
        return false;
    }
}
