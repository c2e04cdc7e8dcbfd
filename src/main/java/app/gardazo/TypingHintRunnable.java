package app.gardazo;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

public class TypingHintRunnable implements Runnable {
    public final View typingHint;
    public final TextView usernameText;

    public TypingHintRunnable(GardaZoAdapter adapter, View typingHint, TextView usernameText) {
        this.typingHint = typingHint;
        this.usernameText = usernameText;
    }

    @Override
    public void run() {
        if (typingHint.getAlpha() != 0) {
            typingHint.setAlpha(0); // snap change execution. just to be safe.. no idea, what happens if typing, stopping, "spamming" / visible vs invisible. maybe edge cases
        }

        // animation / fading

        usernameText.animate().alpha(1f).setDuration(100);
        final Handler handler = new Handler();
        handler.postDelayed(new TypingHintResetRunnable(this), 100);
    }
}
