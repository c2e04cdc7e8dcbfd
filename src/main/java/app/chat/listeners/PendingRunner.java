/*
 * Runnable that runs the activity's pendingTask, reading the field at run time, so whichever task
 * is set when it executes is the one run.
 */
package app.chat.listeners;

import com.evrovan.media.odomamedia.Messages.MessageActivity;

public class PendingRunner implements Runnable {

    public final MessageActivity activity;

    public PendingRunner(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pendingTask.run();
    }
}
