/*
 * Builds the signed-in user's own profile tab and holds helpers shared by profile screens.
 * showProfile fills a ProfileBinding through ProfileHelper and is also used for other users'
 * profiles; PrepareNumber turns counts into display text. The static instance field points to the
 * fragment whose view currently exists: onCreateView sets it, onDestroyView clears it only if it
 * still points to that fragment, and scrollToTop relies on it.
 */
package com.evrovan.media.odomamedia.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.OptionMenu;
import com.evrovan.nnkphbs.maga.R;

import java.text.NumberFormat;

import app.binding.ProfileBinding;
import app.comments.post.CopyBioLongClickListener;
import app.comments.post.ProfileHelper;

/** Home's profile tab: my own profile with my posts, the edit-profile button and the profile options. */
public class ProfileFragment extends Fragment {

    public static ProfileFragment instance;
    public ProfileBinding binding;

    /** Counts for display: exact with grouping (1.234.567) or compact (999, 1.2K, 3.4M, 5.6B); withPlus marks positive numbers with "+". */
    public static String PrepareNumber(String number, boolean exact, boolean withPlus) {
        // Text that is not a whole number throws NumberFormatException; surrounding spaces are
        // allowed because of trim.
        long n = Long.parseLong(number.trim());
        // Example: with withPlus, 5 gives "+5", -5 gives "-5" either way, and 0 gets no sign.
        String sign = withPlus && n > 0 ? "+" : n < 0 ? "-" : "";
        long a = Math.abs(n);
        // The default locale's grouping is used, so the separator depends on the device.
        if (exact || a < 1000) return sign + NumberFormat.getIntegerInstance().format(a);
        // Unit 1 is thousands (K), 2 millions (M), 3 billions (B); every value from 1e9 up,
        // however large, uses B.
        int unit = a < 1000000L ? 1 : a < 1000000000L ? 2 : 3;
        // Example: 1234567 is unit 2, divided by 1000 gives 1234, divided by 100 gives 12, shown
        // as 1.2M. Division truncates, so 1999 gives 19 and shows as 1.9K, not 2.0K.
        long scaled = a / (long) Math.pow(1000, unit - 1) / 100; // tenths of the unit
        // A zero tenth is dropped: 2000 gives scaled 20 and shows as "2K".
        return sign + scaled / 10 + (scaled % 10 != 0 ? "." + scaled % 10 : "") + "KMB".charAt(unit - 1);
    }

    public static String PrepareNumber(long number) {
        return PrepareNumber(number + "", false, false);
    }

    public static String PrepareNumber(long number, boolean exact) {
        return PrepareNumber(number + "", exact, false);
    }

    public static void scrollToTop() {
        // This does nothing when no profile view exists, before the first onCreateView or after
        // onDestroyView.
        if (instance != null && instance.binding != null) instance.binding.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is set first; scrollToTop also checks binding, which is filled on the next line.
        instance = this;
        binding = ProfileBinding.inflate(inflater, container, false);
        ProfileBinding b = binding;
        // The cast requires the host activity to be an AppCompatActivity.
        AppCompatActivity act = (AppCompatActivity) getActivity();
        String me = Home.getCurrentUserId();
        showProfile(act, b, me);
        b.headerInclude.bio.setOnLongClickListener(new CopyBioLongClickListener(b.headerInclude.bio, act, act));

        b.followButton.setText(R.string.edit_profile);
        b.followButton.setVisibility(View.VISIBLE);
        // On one's own profile the follow button becomes the entry to EditProfile.
        b.followButton.setOnClickListener(v -> startActivity(new Intent(act, EditProfile.class)));
        b.menuButton.setOnClickListener(v -> {
            OptionMenu optionMenu = OptionMenu.newInstance();
            optionMenu.setType(2);
            optionMenu.setCurrent_userID(me);
            // commitAllowingStateLoss lets the menu open even after the activity state has been
            // saved, but then the menu can be lost if the activity is restored.
            act.getSupportFragmentManager().beginTransaction().add(optionMenu, "optionmenu").commitAllowingStateLoss();
        });
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Another fragment may have replaced the field since, so clearing is limited to this one;
        // a late teardown of an old fragment then leaves the current instance in place.
        if (instance == this) instance = null;
    }

    /** Fills a profile layout with the user's data, posts and badge. */
    public static void showProfile(AppCompatActivity act, ProfileBinding b, String uid) {
        // Every view is passed to ProfileHelper one by one, so a change to the profile layout has
        // to change this call too.
        ProfileHelper.loadUserProfile(act, act, uid, act, b.statsInclude.postsCount, b.statsInclude.followingCount,
                b.statsInclude.followerCount, b.headerInclude.reputation, b.headerInclude.highscore, b.headerInclude.bio,
                b.headerInclude.fullname, b.footerInclude.lastSeen, b.footerInclude.profileImage, b.statsInclude.followingWrapper,
                b.statsInclude.followerWrapper, b.statsInclude.postcountWrapper, b.titleText, b.loadingProgress, b.scrollView,
                b.actionsInclude.youtubeLink, b.actionsInclude.instaLink, b.actionsInclude.tiktokLink,
                b.actionsInclude.twitterLink, b.actionsInclude.website);
        ProfileHelper.setupUserPosts(act, act, act, uid, b.gridView, b.subtitleText, b.gridView, b.dateJoinedInclude.getRoot(),
                b.dateJoinedInclude.dateJoinedText, b.scrollView);
        ProfileHelper.setupVerifiedBadge(uid, b.headerInclude.getRoot().findViewById(R.id.verified));
    }
}
