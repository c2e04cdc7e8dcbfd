/*
 * Loads an image into the message screen once Glide has a valid context. Type 0 puts the typing
 * animation into the typing image view. Any other type puts the app logo into the avatar view,
 * with the default profile picture as placeholder.
 */
package app.chat.listeners;

import com.bumptech.glide.RequestManager;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.maga.R;

public final class ImageLoadCallbackBinder implements GlideUsus.Interface {
    public final int type;
    public final MessageActivity activity;

    public ImageLoadCallbackBinder(MessageActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void doIfValidContext(RequestManager glide) {
        switch(type) {
            case 0:
                glide.load(R.raw.istyping)
                        .into(activity.binding.typingImage);
                break;
            default:
                glide.load(R.drawable.applogo)
                        .placeholder(R.drawable.default_profile_pic)
                        .into(activity.binding.avatarImage);
                break;
        }
    }
}
