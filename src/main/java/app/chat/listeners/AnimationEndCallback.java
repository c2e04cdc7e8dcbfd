/*
 * Animation callback that AnimatedDrawableListener registers on each GIF drawable; the drawable
 * calls it when its animation ends.
 */
package app.chat.listeners;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public class AnimationEndCallback extends Animatable2Compat.AnimationCallback {

    public AnimationEndCallback(AnimatedDrawableListener animatedDrawableListener) {
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
    }
}
