/*
 * Hooks into Glide image loading and, when a loaded resource is ready, treats it as a GIF and
 * registers an AnimationEndCallback on it. Both hooks return false, so Glide goes on with its
 * normal handling and the target still receives the drawable or the error.
 */
package app.chat.listeners;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evrovan.media.odomamedia.Messages.MessageActivity;

public class AnimatedDrawableListener implements RequestListener {

    public AnimatedDrawableListener(MessageActivity activity) {
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

        // The cast assumes the request produced a GifDrawable; any other resource type throws
        // ClassCastException here.
        GifDrawable gifDrawable = (GifDrawable) resource;

        AnimationEndCallback endCallback = new AnimationEndCallback(AnimatedDrawableListener.this);
        gifDrawable.registerAnimationCallback(endCallback);

        return false;
    }
}
