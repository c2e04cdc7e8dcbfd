/*
 * Shows the reputation banner with "+points" and a pulse animation on the shared static
 * HomeFragment views. After 7 seconds it hides the banner, and 500 ms later it shows the logo
 * again.
 */
package app.feed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.evrovan.nnkphbs.maga.R;

public class ReputationPopupRunnable implements Runnable {

    public final Context context;
    public final int points;

    public ReputationPopupRunnable(int points, Context context) {
        this.points = points;
        this.context = context;
    }

    @Override
    public void run() {
        HomeFragment.reputationWrapper.setVisibility(View.VISIBLE);
        HomeFragment.reputationDesc.setText("+" + points + " " +
                context.getString(R.string.xxx_reputation));
        HomeFragment.reputationMoney.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.pulse_light));
        // Nested delays on the calling thread's looper: about 7000 ms after run the banner goes,
        // and about 7500 ms after run the logo returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeFragment.reputationWrapper.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeFragment.logoWrapper.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }
        }, 7000);
    }
}
