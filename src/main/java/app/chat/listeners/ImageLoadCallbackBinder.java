package app.chat.listeners;

import android.widget.TextView;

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
                MessageActivity messageActivity0 = this.activity;
                TextView textView0 = MessageActivity.textView;
                glide.load(R.raw.istyping)
                        .into(messageActivity0.binding.typingImage);
                break;
            default:
                MessageActivity messageActivity1 = this.activity;
                TextView textView1 = MessageActivity.textView;
                glide.load(R.drawable.applogo)
                        .placeholder(R.drawable.default_profile_pic)
                        .into(messageActivity1.binding.avatarImage);
                break;
        }
    }
}
