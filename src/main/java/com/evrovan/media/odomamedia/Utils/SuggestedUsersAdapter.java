package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.model.User;

/** The "discover" profiles of the search screen, shown like the search results. */
public class SuggestedUsersAdapter extends SearchUsersAdapter {

    public SuggestedUsersAdapter(Context context, List<User> users, Activity activity) {
        super(context, users, activity);
    }
}
