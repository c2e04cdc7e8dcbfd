package app.gardazo;

public class TypingHintResetRunnable implements Runnable {
    public final TypingHintRunnable hintRunnable;

    public TypingHintResetRunnable(TypingHintRunnable hintRunnable) {
        this.hintRunnable = hintRunnable;
    }

    @Override
    public void run() {
        if (hintRunnable.typingHint.getAlpha() != 0) {
            hintRunnable.typingHint.setAlpha(0); // snap change execution. just to be safe.. no idea, what happens if typing, stopping, "spamming" / visible vs invisible. maybe edge cases
        }
    }
}
