/*
 * Inbox fragment. When its view is created, it records the current total as seen, clears Home's
 * counter, and loads the user's newest notifications once. It then builds a flat list for the
 * adapter: a summary row, an optional "new" count row, and then notifications grouped under day
 * banners. Consecutive equal notifications on the same day are merged into one row that carries a
 * count.
 */
package likes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.LikeNotificationAdapter;
import com.evrovan.nnkphbs.maga.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import app.model.BannerNotification;
import app.model.Notification;
import app.model.NotificationCount;
import app.model.NotificationSummary;
import helpers.ChildQuery;

/**
 * Home's inbox tab: the counts, then my newest 100 notifications with a banner per day; equal
 * notifications in a row (same user and text, same day) are shown once with their number.
 * Opening it marks all notifications as seen.
 */
public class LikesFragment extends Fragment {

    /**
     * Static so that the static isListAtTop can reach the list currently on screen; onDestroyView
     * sets it back to null.
     */
    private static RecyclerView list;
    /**
     * Supplied by the caller at construction. They feed the summary row and the seen-count write,
     * and they are never refreshed.
     */
    public final long newCount, totalCount;
    public final List<Notification> notifications = new ArrayList<>();

    /**
     * Fragments need a public no-argument constructor for the framework to recreate them, and such
     * a recreated instance has both counts at 0.
     */
    public LikesFragment() {
        this(0, 0);
    }

    public LikesFragment(long likesCount, long totalNotifies) {
        newCount = likesCount;
        totalCount = totalNotifies;
    }

    /** True if the list is at the top (or not shown); otherwise scrolls it up and returns false. */
    public static boolean isListAtTop() {
        // canScrollVertically(-1) is false when the list cannot scroll further up, which means it
        // is already at the top.
        if (list == null || !list.canScrollVertically(-1)) return true;
        list.smoothScrollToPosition(0);
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.likes_fragment, container, false);
        list = view.findViewById(R.id.likesList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        LikeNotificationAdapter adapter = new LikeNotificationAdapter(getContext(), notifications);
        list.setAdapter(adapter);
        // Writes totalCount to UserEigenschaftenspeicher/<me>/LastNotifiesSeenCount; this write is
        // what marks the notifications as seen.
        ChildQuery.of(Home.getRootReference().child("UserEigenschaftenspeicher"), "LastNotifiesSeenCount").setValue(totalCount);
        // Clears Home's unread counter at the moment the view is created.
        Home.likesCount = 0;

        // the keys are inverted push keys, so key order is newest first
        Home.getRootReference().child("Notifications").child(Home.getCurrentUserId()).orderByKey().limitToFirst(100).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Rebuilt from scratch each time, so entries from an earlier load are not
                // duplicated.
                notifications.clear();
                notifications.add(new NotificationSummary(totalCount, newCount));
                // Example: with newCount 3 the second row reads "3 " followed by the new_label
                // string; with 0 the row is left out.
                if (newCount > 0) notifications.add(new NotificationCount(newCount + " " + getString(R.string.new_label)));
                Notification previous = null;
                String previousDay = null;
                for (DataSnapshot child : snapshot.getChildren()) {
                    Notification n = child.getValue(Notification.class);
                    n.setNotficationID(child.getKey());
                    // The day key is the date formatted in the default locale, so notifications at
                    // different times on the same date share one key.
                    String day = DateFormat.getDateInstance().format(n.getTimestamp());
                    // On the first child previousDay is null, so day.equals fails first and
                    // areCollapsable is never called with a null previous.
                    if (day.equals(previousDay) && Notification.areCollapsable(previous, n)) {
                        // Example: three equal likes from one user on the same day give a single
                        // row whose count goes from 1 to 3.
                        previous.setNotificationsCollapsedIntoThisOne_Count(previous.getNotificationsCollapsedIntoThisOne_Count() + 1);
                        continue;
                    }
                    // A banner is added only when the day changes, so one day's rows sit under a
                    // single banner.
                    if (!day.equals(previousDay)) notifications.add(new BannerNotification(day));
                    n.setNotificationsCollapsedIntoThisOne_Count(1);
                    notifications.add(n);
                    // Only shown rows become previous, so collapsed rows keep adding to the first
                    // row of their run.
                    previous = n;
                    previousDay = day;
                }
                adapter.notifyDataSetChanged();
                view.findViewById(R.id.likesProgress).setVisibility(View.GONE);
                // Uses the snapshot's child count rather than the list size, because the list
                // always contains the summary row.
                view.findViewById(R.id.likesEmpty).setVisibility(snapshot.getChildrenCount() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On failure only the spinner is hidden; the empty view keeps the visibility set
                // in the layout.
                view.findViewById(R.id.likesProgress).setVisibility(View.GONE);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        list = null;
    }
}
