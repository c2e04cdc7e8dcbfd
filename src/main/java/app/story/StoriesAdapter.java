/*
 * Fills a RecyclerView with one story entry per user id. The signed-in user gets the add-story
 * layout and everyone else gets the story layout. Each bind starts single-value Firebase reads
 * whose listeners fill the holder later: ProfilePhotoListener for the photo,
 * StoryTimestampListener for the signed-in user's entry, and UsernameListener plus
 * UnseenUsernameListener for other users' names. userIds and userSeenFlags are parallel lists read
 * by position, and PostActions.usernameCache is a static map shared with those listeners.
 */
package app.story;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.maga.R;

import java.util.HashMap;
import java.util.List;

import app.gardazo.FirebaseRefs;
import app.comments.post.PostActions;
import database.DatabaseHelper;
import app.feed.HomeFragment;

public class StoriesAdapter extends RecyclerView.Adapter {
    public Context context;
    public Activity activity;
    public List<String> userIds;
    public List<Boolean> userSeenFlags;
    /**
     * Set by StoryTimestampListener's image-picking callbacks and read back when it starts the
     * add-story screen.
     */
    public Uri imageUri;

    /**
     * The lists are stored as given, not copied. userSeenFlags needs an entry for every index of
     * userIds because binding reads both by position.
     */
    public StoriesAdapter(Context context, Activity activity, List<String> userIds, List<Boolean> seenFlags, HomeFragment fragment) {
        this.context = context;
        this.activity = activity;
        this.userIds = userIds;
        this.userSeenFlags = seenFlags;
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        
        // View type 1 comes from getItemViewType for the signed-in user; any other value, such as
        // 2, takes the story_items layout.
        if(viewType==0){
            View v = LayoutInflater.from(context).inflate(R.layout.feedsettings, parent, false);
            viewHolder = new StoryViewHolder(v, viewType);
        } else if(viewType == 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.add_story_items, parent, false);
            viewHolder = new StoryViewHolder(v, viewType);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.story_items, parent, false);
            viewHolder = new StoryViewHolder(v, viewType);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {

        StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
        String userId = userIds.get(position);
        // Unboxed from the list, so a null flag at this index throws.
        boolean seen = userSeenFlags.get(position);

        ProfilePhotoListener profilePhotoListener = new ProfilePhotoListener(this, seen, storyViewHolder);
        Home.getRootReference().child("Users").child(userId).child("profilePhoto").addListenerForSingleValueEvent(profilePhotoListener);

        storyViewHolder.itemView.setOnLongClickListener(new StoryLongClickListener(this, storyViewHolder, userId));

        // Own entry: its look and click action depend on the last story timestamp, so they are set
        // only when StoryTimestampListener receives data.
        if (storyViewHolder.viewType == 1) {
            //it's me

            ValueEventListener valueEventListener = new StoryTimestampListener(this, storyViewHolder, userId);
            FirebaseRefs.getReference("Story_LastTimestamp", userId).addListenerForSingleValueEvent(valueEventListener);


        } else {
            // A seen entry shows photo and unseenUsername, and an unseen one shows photoUnseen and
            // username. The username listeners write into whichever label is made visible here.
            if (seen) {
                storyViewHolder.photo.setVisibility(View.VISIBLE);
                storyViewHolder.photoUnseen.setVisibility(View.GONE);
                storyViewHolder.username.setVisibility(View.GONE);
                storyViewHolder.unseenUsername.setVisibility(View.VISIBLE);
            } else {
                storyViewHolder.photo.setVisibility(View.GONE);
                storyViewHolder.photoUnseen.setVisibility(View.VISIBLE);
                storyViewHolder.username.setVisibility(View.VISIBLE);
                storyViewHolder.unseenUsername.setVisibility(View.GONE);
            }

            // Created here, before UsernameListener is registered, because that listener puts into
            // the map without a null check.
            if (PostActions.usernameCache == null) {
                PostActions.usernameCache = new HashMap<>();
            }

            // A cached name appears at once. Otherwise a run of spaces over the placeholder bar
            // fills the label until UsernameListener clears the background and sets the text.
            if (PostActions.usernameCache.containsKey(userId)) {
                storyViewHolder.unseenUsername.setBackgroundResource(0);
                storyViewHolder.unseenUsername.setText(PostActions.usernameCache.get(userId));
            } else {
                storyViewHolder.unseenUsername.setText("                      ");
                storyViewHolder.unseenUsername.setBackgroundResource(R.drawable.text_init_bar_nostroke);
            }

            DatabaseReference usernameRef = DatabaseHelper.getReference("Users", userId, "username");
            UsernameListener usernameListener = new UsernameListener(this, storyViewHolder, userId, seen);
            usernameRef.addListenerForSingleValueEvent(usernameListener);

            // A second read of the username field; UnseenUsernameListener writes the name into the
            // same visible label but touches neither the cache nor the background.
            DatabaseReference userRef = Home.getRootReference().child("Users").child(userId).child("username");
            UnseenUsernameListener unseenUsernameListener = new UnseenUsernameListener(this, seen, storyViewHolder);
            userRef.addListenerForSingleValueEvent(unseenUsernameListener);


            //send userId
            storyViewHolder.itemView.setOnClickListener(new StoryClickListener(this, userId, position));
        }
    }

    @Override
    public int getItemCount() {
        return userIds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with ids [me, a, b] and me signed in, the view types are 1, 2, 2.
        if (userIds.get(position).equals(Home.getCurrentUserId())) {
            return 1;
        } else {
            return 2;
        }
    }

    public class StoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView photo, photoUnseen, addStoryPlus;
        public TextView username, unseenUsername, addStoryText;
        /**
         * Kept so onBindViewHolder can choose the own-entry or other-user branch. Views that the
         * inflated layout lacks come back null from findViewById.
         */
        public int viewType;

        public StoryViewHolder(@androidx.annotation.NonNull View itemView, int viewType) {
            super(itemView);

            this.viewType = viewType;
            photo = itemView.findViewById(R.id.storyPhoto);
            photoUnseen = itemView.findViewById(R.id.storyPhotoUnseen);
            username = itemView.findViewById(R.id.storyUsername);
            unseenUsername = itemView.findViewById(R.id.storyUsername_Unseen);
            addStoryText = itemView.findViewById(R.id.addstorytxt);
            addStoryPlus = itemView.findViewById(R.id.addStoryPlus);
        }
    }
}
