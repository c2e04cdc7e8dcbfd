/*
 * Opens the image of one chat message in a full-screen fragment when the view is tapped. The
 * fragment is laid over the activity's content area and put on the back stack, so the back button
 * closes it again.
 */
package app.gardazo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import com.evrovan.media.odomamedia.ui.FullscreenImageFragment;
import com.evrovan.nnkphbs.maga.R;

public class FullscreenImageClickListener implements View.OnClickListener {

    public final ChatNachrichtBasisklasse message;

    /**
     * The adapter argument is not stored; only the message is kept for the click.
     */
    public FullscreenImageClickListener(ChatMessageAdapter adapter, ChatNachrichtBasisklasse message) {

        this.message = message;
    }

    @Override
    public void onClick(View v) {

        try {
            // TextUtils.isEmpty covers both null and "", so a tap on a message without an image
            // does nothing.
            if (!TextUtils.isEmpty(message.getImageURL())) {

                FullscreenImageFragment fragment = new FullscreenImageFragment();

                // This depends on the static MessageActivity.instance being set. Any exception,
                // such as from a null instance, is caught below and only printed.
                FragmentTransaction fragmentTransaction = MessageActivity.instance.getSupportFragmentManager().beginTransaction();

                Bundle args = new Bundle();
                args.putString("ImageURL", message.getImageURL());
                fragment.setArguments(args);
                fragmentTransaction.setCustomAnimations(R.anim.fade_in_hochschieb, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb);
                // add rather than replace keeps the chat underneath, and the fourth animation
                // plays when back pops the fragment.
                fragmentTransaction.add(android.R.id.content, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
