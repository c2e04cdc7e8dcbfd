/*
 * Turns gesture-detector callbacks into a long click: a long press calls the wrapped long-click
 * listener as if the holder's messageText had been long-pressed. Every other gesture is left
 * unhandled, by returning false or doing nothing.
 */
package app.gardazo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class LongPressForwarder implements GestureDetector.OnGestureListener {

    public final View.OnLongClickListener listener;
    public final ChatMessageAdapter.MessageViewHolder holder;

    public LongPressForwarder(ChatMessageAdapter adapter, View.OnLongClickListener listener, ChatMessageAdapter.MessageViewHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        // leer
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        // The holder's messageText is passed in, not the view the gesture hit. The listener's
        // boolean result is discarded.
        listener.onLongClick(holder.messageText);
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return false;
    }
}
