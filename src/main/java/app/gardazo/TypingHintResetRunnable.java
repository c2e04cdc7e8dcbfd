package app.gardazo;

public class TypingHintResetRunnable implements Runnable {
    public final TypingHintRunnable outer;

    public TypingHintResetRunnable(TypingHintRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.typingHint.getAlpha() != 0) {
            outer.typingHint.setAlpha(0); // snap change execution. just to be safe.. no idea, what happens if typing, stopping, "spamming" / visible vs invisible. maybe edge cases
        }
    }
}
