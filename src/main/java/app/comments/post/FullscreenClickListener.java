/*
 * Opens a FullscreenImageFragment for one image URL when clicked, layering it over the activity's
 * content view and recording the change on the back stack. The URL and the activity are both fixed
 * at construction.
 */
package app.comments.post;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrovan.media.odomamedia.ui.FullscreenImageFragment;
import com.evrovan.nnkphbs.maga.R;

public class FullscreenClickListener implements View.OnClickListener {
    public final String imageUrl;
    public final AppCompatActivity activity;

    public FullscreenClickListener(String imageUrl, AppCompatActivity activity) {
        this.imageUrl = imageUrl;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty covers null as well as "", so a profile without a photo URL opens
        // nothing.
        if (TextUtils.isEmpty(imageUrl)) return;

        Fragment fragment = new FullscreenImageFragment();
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("ImageURL", imageUrl);
        fragment.setArguments(bundle);
        // The arguments are enter, exit, pop-enter and pop-exit, so only the fragment's appearance
        // and its removal on Back are animated.
        transaction.setCustomAnimations(R.anim.fade_in_hochschieb, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb);
        // add, not replace, keeps the screen underneath alive, and addToBackStack lets Back remove
        // just the image.
        transaction.add(android.R.id.content, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
