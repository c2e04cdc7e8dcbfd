/*
 * Glide request listener for the story image in StoryBottomSheet. A failed load closes the sheet
 * with an error toast, while a finished load sets the progress bar up for one 8-second story and
 * hides the loading view.
 */
package app.story;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evrovan.media.odomamedia.UtilActivity;

public class StoryImageListener implements RequestListener {

    public final StoryBottomSheet sheet;

    public StoryImageListener(StoryBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        sheet.dismiss();
        UtilActivity.showErrorToast(sheet.getActivity());
        // Returning false leaves Glide's normal failure handling in place.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // One segment per image, since the sheet shows stories one at a time; the sheet receives
        // the complete, next and previous callbacks.
        sheet.binding.storiesProgress.setStoriesCount(1);
        sheet.binding.storiesProgress.setStoryDuration(8000L);
        sheet.binding.storiesProgress.setStoriesListener(sheet);
        sheet.binding.storiesProgress.f.get(0).b();
        sheet.binding.loadingView.setVisibility(View.GONE);
        // Returning false lets Glide put the drawable into the image view.
        return false;
    }
}
