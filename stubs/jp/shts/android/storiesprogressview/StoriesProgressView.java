/*
 * Stands in for StoriesProgressView of the storiesprogressview library (jp.shts.android.storiesprogressview),
 * which no registry serves: a row of bars, one per story, each filling over the story duration; the listener
 * hears onNext when a bar fills and the next one starts, and onComplete when the last one fills.
 * The code calls two members by their R8-shrunk names: f (the bars) with Bar.b() (start filling the bar),
 * and e() (stop all bars).
 */
package jp.shts.android.storiesprogressview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class StoriesProgressView extends LinearLayout {

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    public final List<Bar> f = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long storyDuration = 2000L;
    private StoriesListener listener;

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        e();
        f.clear();
        removeAllViews();
        for (int i = 0; i < count; i++) {
            Bar bar = new Bar(getContext());
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(2, 0, 2, 0);
            addView(bar, params);
            f.add(bar);
        }
    }

    public void setStoryDuration(long duration) {
        storyDuration = duration;
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    public void pause() {
        for (Bar bar : f) bar.pause();
    }

    public void resume() {
        for (Bar bar : f) bar.resume();
    }

    public void destroy() {
        e();
    }

    public void e() {
        for (Bar bar : f) {
            bar.pause();
            bar.filling = false;
        }
    }

    public class Bar extends ProgressBar implements Runnable {

        private boolean filling;
        private long elapsed, last;

        Bar(Context context) {
            super(context, null, android.R.attr.progressBarStyleHorizontal);
            setMax(1000);
        }

        public void b() {
            elapsed = 0;
            setProgress(0);
            filling = true;
            resume();
        }

        void pause() {
            handler.removeCallbacks(this);
        }

        void resume() {
            if (!filling) return;
            last = SystemClock.uptimeMillis();
            handler.removeCallbacks(this);
            handler.post(this);
        }

        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            elapsed += now - last;
            last = now;
            setProgress((int) Math.min(1000, elapsed * 1000 / storyDuration));
            if (elapsed < storyDuration) {
                handler.postDelayed(this, 30);
                return;
            }
            filling = false;
            int next = f.indexOf(this) + 1;
            if (next < f.size()) {
                f.get(next).b();
                if (listener != null) listener.onNext();
            } else if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
