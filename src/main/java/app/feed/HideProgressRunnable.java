/*
 * Hides the owner fragment's loading indicator and, when vibrate is true, gives a soft vibration;
 * the feed callbacks post it after each load with vibrate set to !firstLoad.
 */
package app.feed;

import android.view.View;

import com.evrovan.media.odomamedia.Utils.ToolFromDingh;

public class HideProgressRunnable implements Runnable {

    public final HomeFragment owner;
    public final boolean vibrate;

    public HideProgressRunnable(HomeFragment owner, boolean vibrate) {
        this.owner = owner;
        this.vibrate = vibrate;
    }

    @Override
    public void run() {
        owner.binding.loadingIndicator.setVisibility(View.GONE);
        if (vibrate)
            ToolFromDingh.vibrateSoft_Loading(owner.getContext());
    }
}
