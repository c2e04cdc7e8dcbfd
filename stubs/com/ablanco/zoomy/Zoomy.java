/*
 * Stands in for Zoomy of the Zoomy library (com.ablanco.zoomy), which no registry serves: register() makes
 * the target grow with a pinch (it springs back when the fingers lift) and report double taps to its listener.
 */
package com.ablanco.zoomy;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class Zoomy {

    private static ZoomyConfig defaultConfig = new ZoomyConfig();

    public static void setDefaultConfig(ZoomyConfig config) {
        defaultConfig = config;
    }

    public static class Builder {

        private final Activity activity;
        private View target;
        private DoubleTapListener doubleTapListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public Builder doubleTapListener(DoubleTapListener listener) {
            doubleTapListener = listener;
            return this;
        }

        /**
         * Unlike the Zoomy library, which draws a zoomable copy of the target over the window that
         * follows the fingers and animates back on release, this stub scales the target view
         * itself, clamped to 1–4 times, with no panning. It snaps back at once when the fingers
         * lift and uses only the immersive setting of the config.
         */
        public void register() {
            final View view = target;
            final DoubleTapListener listener = doubleTapListener;
            final View decor = activity.getWindow().getDecorView();
            final GestureDetector taps = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (listener != null) listener.onDoubleTap(view);
                    return true;
                }
            });
            view.setOnTouchListener(new View.OnTouchListener() {
                private int savedUi = -1;
                private final ScaleGestureDetector pinch = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScaleBegin(ScaleGestureDetector detector) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (defaultConfig.isImmersiveModeEnabled() && savedUi < 0) {
                            savedUi = decor.getSystemUiVisibility();
                            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        }
                        return true;
                    }

                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scale = Math.max(1f, Math.min(view.getScaleX() * detector.getScaleFactor(), 4f));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                        return true;
                    }
                });

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    pinch.onTouchEvent(event);
                    taps.onTouchEvent(event);
                    int action = event.getActionMasked();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        v.setScaleX(1f);
                        v.setScaleY(1f);
                        if (savedUi >= 0) decor.setSystemUiVisibility(savedUi);
                        savedUi = -1;
                    }
                    return true;
                }
            });
        }
    }
}
