/*
 * Callbacks for one send. Subclasses must implement error, start, success and the canSend check.
 * The progress and transfer hooks do nothing by default. The constructor's type argument is not
 * stored.
 */
package app.chat.listeners;

import transfer.TransferInfo;

public abstract class SendCallback {

    public SendCallback(int type) {
    }

    public abstract void onError(int msgId);
    public abstract void onStart();
    public abstract void onSuccess();

    /**
     * sendMessage checks this after the block check passes. If it returns false, nothing is
     * written and neither onStart nor onSuccess is called.
     */
    public abstract boolean canSend();

    public void onProgress(int percent) {
    }

    public void onProgressDetail(int percent, long progress, long total) {
    }

    public void onInfo(TransferInfo info) {
    }

    public void onBufferStart(long duration) {
    }

    public void onBufferEnd(long duration) {
    }

    public void onPause(int percent) {
    }

    public void onResume(int percent, long progress, long total) {
    }

    public void onSpeedChanged(long bytes) {
    }

    public void onSeek(long time) {
    }
};
