package com.evrovan.media.odomamedia.Stories;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evrovan.nnkphbs.maga.R;

import java.util.List;

import app.feed.HomeFragment;
import app.story.StoryBottomSheet;

/**
 * Shows the stories of user "userid" in a StoryBottomSheet. Opened from the story bar ("adapterindex"), it goes on
 * with the next user of the bar once a user's stories are done; otherwise it closes.
 */
public class StoryActivity extends AppCompatActivity {

    public static List<String> storyUids;
    public int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.storyActivityStyle);
        super.onCreate(savedInstanceState);
        storyUids = HomeFragment.storyUids;
        index = getIntent().getIntExtra("adapterindex", -1);

        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (isFinishing()) return;
                if (index >= 0 && storyUids != null && ++index < storyUids.size()) {
                    showStories(storyUids.get(index));
                } else {
                    finish();
                }
            }
        }, false);
        // a recreated activity gets its sheet back from the fragment manager
        if (savedInstanceState == null) showStories(getIntent().getStringExtra("userid"));
    }

    public void showStories(String userId) {
        new StoryBottomSheet(userId).show(getSupportFragmentManager(), "story");
    }
}
