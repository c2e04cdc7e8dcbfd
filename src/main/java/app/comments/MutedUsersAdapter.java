/*
 * RecyclerView adapter over a list of muted user IDs. Each bound row starts a one-time read of
 * that user's username, which MutedUserNameListener fills in. The row also gets a click listener
 * that opens the profile and a delete listener that confirms and unmutes. MutedUserUnmuteListener
 * replaces usernames after an unmute, so getItemCount reflects the current list.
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
    public ArrayList<String> usernames;
    public Context context;
    /**
     * Used only for the unmute toast. context is used to inflate rows, start activities and read
     * strings.
     */
    public Activity activity;


    public MutedUsersAdapter(Context context, Activity activity, ArrayList<String> usernames) {
        this.context = context;
        this.usernames = usernames;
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

        MutedUserViewHolder holder2 = (MutedUserViewHolder) holder;

        // A fresh single-value read runs on every bind, including rebinds of recycled rows. The
        // username therefore arrives asynchronously, after the row is already shown.
        Home.getRootReference().child("Users").child(usernames.get(position)).child("username").addListenerForSingleValueEvent(new MutedUserNameListener(this, holder2, position));

        // on click go to person profile

        holder2.wrapper.setOnClickListener(new MutedUserClickListener(this, position));

        holder2.deleteButton.setOnClickListener(new MutedUserUnmuteListener(this, position));
    }

    @Override
    public int getItemCount() {
        return usernames.size();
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
