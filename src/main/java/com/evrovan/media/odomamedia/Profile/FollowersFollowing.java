/*
 * Shows one user's followers or followings as a list. onCreate picks the mode by comparing the
 * "title" extra with the localized followers string, then reads Followers/<id> or Following/<id>
 * once through a listener that is handed this screen. The public lists users and userIds are
 * shared state: the adapter is built over users, and loadUsers reads Users/<uid> for every entry
 * of userIds, giving each read listener its position i.
 */
package com.evrovan.media.odomamedia.Profile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.FollowingFollowerUsersAdapter;
import com.evrovan.nnkphbs.maga.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ListBinding;
import app.comments.FollowerValueListener;
import app.comments.FollowersListener;
import app.comments.FollowingListener;
import app.model.User;

/** The followers or the followings of the user "id" ("title" says which, "number" is the count shown). */
public class FollowersFollowing extends AppCompatActivity {

    public ListBinding binding;
    /**
     * Final and handed to the adapter in onCreate, so the adapter works on this very list; it is
     * emptied in place by loadUsers and never replaced.
     */
    public final List<User> users = new ArrayList<>();
    public final List<String> userIds = new ArrayList<>();
    public FollowingFollowerUsersAdapter adapter;

    /** Reads Users/<uid> of every id; the listener of the last one shows the list. */
    public static void loadUsers(FollowersFollowing screen) {
        // Clearing first keeps users from an earlier load from staying in the list; each read gets
        // the index i of its id in userIds, since the reads can finish in any order.
        screen.users.clear();
        for (int i = 0; i < screen.userIds.size(); i++) {
            Home.getRootReference().child("Users").child(screen.userIds.get(i)).addListenerForSingleValueEvent(new FollowerValueListener(screen, i));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        // A null or any other title gives false here, so every title except the followers string
        // opens the following list.
        boolean followers = getString(R.string.followers).equals(title);
        binding.titleText.setText(title);
        binding.subtitleText.setText(getIntent().getStringExtra("number"));
        binding.backButton.setOnClickListener(v -> finish());

        // Besides the list, the adapter receives the subtitle view, the empty layout and the
        // profile id, together with the mode flag.
        adapter = new FollowingFollowerUsersAdapter(this, users, this, followers, binding.subtitleText, binding.emptyLayout, id);
        binding.itemList.setLayoutManager(new LinearLayoutManager(this));
        binding.itemList.setAdapter(adapter);
        if (followers) {
            Home.getRootReference().child("Followers").child(id).addListenerForSingleValueEvent(new FollowersListener(this));
        } else {
            Home.getRootReference().child("Following").child(id).addListenerForSingleValueEvent(new FollowingListener(this));
        }
    }
}
