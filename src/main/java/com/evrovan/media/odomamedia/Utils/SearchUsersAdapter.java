package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.model.User;

/** Search results: the follower-list rows without owner actions; a tap saves the query and opens the profile. */
public class SearchUsersAdapter extends FollowingFollowerUsersAdapter {

    public SearchUsersAdapter(Context context, List<User> users, Activity activity) {
        super(context, users, activity, false, null, null, "");
    }
}
