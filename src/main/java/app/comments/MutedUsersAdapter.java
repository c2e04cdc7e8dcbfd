/*
 * RecyclerView adapter over a list of muted user IDs. Each bound row starts a one-time read of
 * that user's username, which MutedUserNameListener fills in. The row also gets a click listener
 * that opens the profile and a delete listener that confirms and unmutes. MutedUserUnmuteListener
 * replaces userIds after an unmute, so getItemCount reflects the current list.
 */
package app.comments;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.maga.R;

import java.util.ArrayList;

public class MutedUsersAdapter extends RecyclerView.Adapter {

    /**
     * Holds user IDs. Each one is used as the child key under Users and as the profile extra.
     */
    public ArrayList<String> userIds;
    public Context context;
    /**
     * Used only for the unmute toast. context is used to inflate rows, start activities and read
     * strings.
     */
    public Activity activity;


    public MutedUsersAdapter(Context context, Activity activity, ArrayList<String> userIds) {
        this.context = context;
        this.userIds = userIds;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View myView = inflater.inflate(R.layout.layout_muted_user, parent, false);

        return new MutedUserViewHolder(myView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MutedUserViewHolder mutedHolder = (MutedUserViewHolder) holder;

        // A fresh single-value read runs on every bind, including rebinds of recycled rows. The
        // username therefore arrives asynchronously, after the row is already shown.
        Home.getRootReference().child("Users").child(userIds.get(position)).child("username").addListenerForSingleValueEvent(new MutedUserNameListener(this, mutedHolder, position));

        // on click go to person profile

        mutedHolder.wrapper.setOnClickListener(new MutedUserClickListener(this, position));

        mutedHolder.deleteButton.setOnClickListener(new MutedUserUnmuteListener(this, position));
    }

    @Override
    public int getItemCount() {
        return userIds.size();
    }

    public class MutedUserViewHolder extends RecyclerView.ViewHolder {
        public TextView username;
        public ImageView deleteButton;
        public View wrapper;

        public MutedUserViewHolder(@NonNull View view) {
            super(view);
            username = view.findViewById(R.id.username);
            deleteButton = view.findViewById(R.id.delete);
            wrapper = view.findViewById(R.id.wrap_everything);
        }
    }

}
