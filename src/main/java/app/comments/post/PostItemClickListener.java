/*
 * Opens the post viewer for a tapped grid cell. It calls UtilActivity.showInterstitialAd first,
 * then builds a PostViewerFragment from the post id at that position plus the profile's user id.
 * That fragment is swapped into the activity's content view on the back stack.
 */
package app.comments.post;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.maga.R;

import app.comments.PostViewerFragment;

public class PostItemClickListener implements AdapterView.OnItemClickListener {
    public final PostGridCallbacks postGridCallbacks;

    public PostItemClickListener(PostGridCallbacks postGridCallbacks) {
        this.postGridCallbacks = postGridCallbacks;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        UtilActivity.showInterstitialAd(postGridCallbacks.activity);

        // position indexes postIds, not imagePaths, and the cast needs that list to hold Strings.
        PostViewerFragment fragment = new PostViewerFragment((String) postGridCallbacks.postIds.get(position), postGridCallbacks.userId, postGridCallbacks.appActivity);
        FragmentManager fragmentManager = postGridCallbacks.appActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in, com.thefinestartist.helpers.R.anim.fade_out, com.thefinestartist.helpers.R.anim.fade_in, R.anim.slide_out);
        // replace removes the current content fragment, unlike the fullscreen image, which is
        // added on top; Back restores it through the back stack.
        transaction.replace(android.R.id.content, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
