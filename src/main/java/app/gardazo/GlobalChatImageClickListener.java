/*
 * Shows the app logo full screen when the global chat's picture is tapped. It builds an
 * android.resource URI for the logo drawable and passes it as the ImageURL argument to
 * FullscreenImageFragment. That fragment is added over the Home activity's content view with slide
 * animations and a back-stack entry, so Back removes it. With no Home instance nothing happens,
 * and any exception is printed and swallowed.
 */
package app.gardazo;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.FullscreenImageFragment;
import com.evrovan.nnkphbs.maga.R;

public class GlobalChatImageClickListener implements View.OnClickListener {
    public final GardaZoAdapter adapter;

    public GlobalChatImageClickListener(GardaZoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            if (Home.instance == null) return;

            Fragment fragment = new FullscreenImageFragment();
            FragmentTransaction transaction = Home.instance.getSupportFragmentManager().beginTransaction();

            Bundle args = new Bundle();

            String resourcePath = Uri.parse("android.resource://" +
                    adapter.context.getResources().getResourcePackageName(R.drawable.applogo) + '/' +
                    adapter.context.getResources().getResourceTypeName(R.drawable.applogo) + '/' +
                    adapter.context.getResources().getResourceEntryName(R.drawable.applogo)).toString();
            args.putString("ImageURL", resourcePath);
            fragment.setArguments(args);

            transaction.setCustomAnimations(R.anim.fade_in_hochschieb, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb);
            transaction.add(android.R.id.content, fragment);
            transaction.addToBackStack(null);
            // commit() throws if the activity has already saved its state; the catch below prints
            // and ignores that.
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
