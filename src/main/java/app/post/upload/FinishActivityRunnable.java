/*
 * Runnable that hides the activity's progress and then finishes it; an exception from either call
 * is caught and printed instead of being thrown to the caller.
 */
package app.post.upload;

import com.evrovan.media.odomamedia.Post.PostActivity;

public class FinishActivityRunnable implements Runnable {
    public final PostActivity activity;

    public FinishActivityRunnable(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.hideProgress();
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
