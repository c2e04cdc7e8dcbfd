package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Runs a Glide request right away, but only while the context can still take one:
 * Glide refuses loads for a destroyed Activity, so a finishing or destroyed Activity is skipped.
 */
public class GlideUsus {

    public interface Interface {
        void doIfValidContext(RequestManager requestManager);
    }

    public static void execute(Context context, Interface callback) {
        if (context == null) return;
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) return;

        callback.doIfValidContext(Glide.with(context));
    }
}
