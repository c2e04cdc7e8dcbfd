/*
 * Lists the user ids stored in the preference Feed_MutedUIDs through a MutedUsersAdapter. The
 * empty-state view is kept in a static field that each onCreate overwrites, so it can be reached
 * without this activity instance.
 */
package com.evrovan.media.odomamedia.Profile;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.nnkphbs.maga.R;

import java.util.ArrayList;

import app.comments.MutedUsersAdapter;

/** The users muted in my feed ("Feed_MutedUIDs"); a row opens the profile or unmutes. */
public class ManageMutedUsers extends AppCompatActivity {

    public static View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.muted_users);
        emptyView = findViewById(R.id.mutedUsersEmpty);
        findViewById(R.id.mutedUsersBack).setOnClickListener(v -> finish());
        ArrayList<String> muted = ListPersist.getStringArrayPref(this, "Feed_MutedUIDs");
        // The empty view is only made visible here, never hidden, so for a non-empty list its
        // state comes from the layout.
        if (muted.size() == 0) emptyView.setVisibility(View.VISIBLE);
        RecyclerView list = findViewById(R.id.mutedUsersList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MutedUsersAdapter(this, this, muted));
    }
}
