/*
 * Shows the followers of a given user, or the accounts that user follows, one row each. Each row
 * has a name, a full name, a picture loaded through Glide, and a verified badge that is read once
 * from Firebase. Tapping a row saves the username as a search query, opens that user's profile and
 * then shows an interstitial ad. When the list belongs to the signed-in user, each row also gets a
 * button that removes the follower or unfollows the account after a confirm dialog. Confirming
 * deletes both mirrored entries of the follow, lowers the counters, removes the row and updates
 * the shared count text and empty view.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.maga.R;

import app.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import search.SearchFragment;

public class FollowingFollowerUsersAdapter extends RecyclerView.Adapter<FollowingFollowerUsersAdapter.ViewHolder> {

    public String TAG = "SearchUserAdapter";
    private Context context;
    private List<User> userList;
    private Activity activity;
    /**
     * True means the rows are followers of userid and the button removes them; false means the
     * rows are accounts userid follows and the button unfollows.
     */
    private boolean istFollowers;
    /**
     * Holds the list size as integer text; each confirmed removal lowers it by one.
     */
    private TextView anzahlText;
    private View emptyWrapper;
    /**
     * Owner of the list. The action button shows only when this equals the signed-in user's id.
     */
    private String userid;


    public FollowingFollowerUsersAdapter(Context context, List<User> mUsers, Activity activity, boolean istFollowers, TextView anzahlText, View emptyWrapper, String userid) {
        this.context = context;
        this.userList = mUsers;
        this.activity = activity;
        this.istFollowers = istFollowers;
        this.anzahlText = anzahlText;
        this.emptyWrapper = emptyWrapper;
        this.userid = userid;

    }



    @Override
    public int getItemCount() {
        return userList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.following_follower_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Glide shows the default picture until the user's photo has loaded into the circular image.
     */
    public static void loadProfileImage(User user, ViewHolder holder, RequestManager requestManager) {
        RequestBuilder<Drawable> requestBuilder = requestManager.load(user.getProfilePhoto()).placeholder(R.drawable.default_profile_pic);
        requestBuilder.into(holder.profileimage);
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final User user = userList.get(position);

        // Without an id the database paths below can't be built, so the method returns before
        // binding anything.
        if(user.getUserID() == null) {
            return;
        }

        holder.username.setBackgroundResource(0);
        holder.fullname.setBackgroundResource(0);

        holder.username.setText(user.getUsername());
        holder.fullname.setText(user.getFullName());
        GlideUsus.execute(context, requestManager -> loadProfileImage(user, holder, requestManager));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // A failure to save the query is only printed, so opening the profile still
                    // happens.
                    SearchFragment.saveSearchQuery(user.getUsername(), context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(context, UserSearchProfileActivity.class);
                // The profile screen receives the user to show under the extra key
                // "SearchedUserid".
                intent.putExtra("SearchedUserid", user.getUserID());
                context.startActivity(intent);
                UtilActivity.showInterstitialAd(activity);
            }
        });

        holder.verified.setTag(user.getUserID()); // the user this row shows now
        // The badge depends only on whether a child exists at verifiedusers/<id>; its value is
        // never read.
        Home.getRootReference().child("verifiedusers").child(user.getUserID()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(!snapshot.getKey().equals(holder.verified.getTag())) return; // row shows another user now
                if(snapshot.exists()) {
                    holder.verified.setVisibility(View.VISIBLE);
                } else {
                    holder.verified.setVisibility(View.GONE);
                }
            }

            // On a failed read the badge keeps whatever visibility the recycled row last had.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // Only the owner of the list may remove followers or unfollow
        if(userid.equals(Home.getCurrentUserId())) {

            // Visibility is set in both branches because holders are reused across rows and lists.
            holder.actionButton.setVisibility(View.VISIBLE);

            if(istFollowers) {

                holder.actionButton.setText(R.string.Remove);

                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // TimeLimits decides from this key and 1000L whether the action may run
                        // now. If it refuses, a "too fast" message is shown and no dialog opens.
                        boolean followUnfollowTimeAllowed = TimeLimits.isActionAllowed(activity, "IS_FOLLOW_UNFOLLOW_ALLOWED", 1000L);
                        if(!followUnfollowTimeAllowed) {
                            TimeLimits.showStandardYoureTooFast(activity, activity.getString(R.string.OhNo), activity.getString(R.string.YoureTooFast_image_chat), activity);
                            return;
                        }

                        View.OnClickListener listenerRight = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Removing a follower deletes Following/<follower>/<me> and
                                // Followers/<me>/<follower>, the two mirrored records of one
                                // follow.
                                Home.getRootReference()
                                        .child("Following")
                                        .child(user.getUserID())
                                        .child(Home.getCurrentUserId())
                                        .removeValue();

                                Home.getRootReference()
                                        .child("Followers")
                                        .child(Home.getCurrentUserId())
                                        .child(user.getUserID())
                                        .removeValue();

                                // Both counts are updated with false: the current user's follower
                                // count and the removed user's following count.
                                UserSearchProfileActivity.updateFollowersCount(Home.getCurrentUserId(), false);
                                UserSearchProfileActivity.updateFollowingCount(user.getUserID(), false);

                                // Removes the row by the position captured at bind time. The full
                                // refresh then rebinds every row, so each listener gets its
                                // current position.
                                userList.remove(position);
                                notifyDataSetChanged();

                                try {
                                    // The count is parsed from the text, so "12" becomes 11 and 0
                                    // stays at 0. Text that isn't a number throws and is caught.
                                    // In that case the text is left unchanged and the empty-view
                                    // check is skipped.
                                    int userCount = Integer.valueOf(anzahlText.getText().toString()) -1;
                                    if(userCount < 0) {userCount = 0;}
                                    anzahlText.setText(userCount + "");

                                    if (userList.size() == 0) {
                                        emptyWrapper.setVisibility(View.VISIBLE);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        };
                        // Nothing is deleted until the dialog runs listenerRight, which is passed
                        // with the yes text. Cancel is given a null listener.
                        DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(context, "", context.getString(R.string.remove_follower_desc), context.getString(R.string.cancel), context.getString(R.string.yes), null, listenerRight);
                        dialogTwoButtons.createAndShow();
                    }
                });
            }
            else {
                // The unfollow branch opens its dialog directly, with no TimeLimits check.
                holder.actionButton.setText(R.string.following);

                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        View.OnClickListener listenerRight = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Unfollowing deletes the same kind of follow in the other
                                // direction: Following/<me>/<them> and Followers/<them>/<me>.
                                Home.getRootReference().child("Following").child(Home.getCurrentUserId())
                                        .child(user.getUserID())
                                        .removeValue();

                                Home.getRootReference().child("Followers").child(user.getUserID())
                                        .child(Home.getCurrentUserId())
                                        .removeValue();

                                // Lowers the unfollowed user's follower count and the current
                                // user's following count.
                                UserSearchProfileActivity.updateFollowersCount(user.getUserID(), false);
                                UserSearchProfileActivity.updateFollowingCount(Home.getCurrentUserId(),false);

                                userList.remove(position);
                                notifyDataSetChanged();

                                try {
                                    int userCount = Integer.valueOf(anzahlText.getText().toString()) -1;
                                    if(userCount < 0) {userCount = 0;}
                                    anzahlText.setText(userCount + "");

                                    if (userList.size() == 0) {
                                        emptyWrapper.setVisibility(View.VISIBLE);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        };
                        // As in the remove branch, the deletes run only from listenerRight, the
                        // yes choice.
                        DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(context, "", context.getString(R.string.are_you_sure_unfollow), context.getString(R.string.cancel), context.getString(R.string.yes), null, listenerRight);
                        dialogTwoButtons.createAndShow();
                    }
                });
            }

        } else {
            // For another user's list the rows are read-only, so the button is hidden.
            holder.actionButton.setVisibility(View.GONE);
        }


    }




    /**
     * Looks up the row's views once when the row is created; onBindViewHolder then only fills
     * them.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder
    {

        public TextView username;
        public TextView fullname;

        public CircleImageView profileimage;
        public ImageView verified;
        public Button actionButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            username = itemView.findViewById(R.id.userName);
            fullname = itemView.findViewById(R.id.fullName);
            profileimage = itemView.findViewById(R.id.user_img);
            verified = itemView.findViewById(R.id.verified);
            actionButton = itemView.findViewById(R.id.actionButton);

        }
    }

}
