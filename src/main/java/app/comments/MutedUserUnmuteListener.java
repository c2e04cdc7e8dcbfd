/*
 * Asks for confirmation before unmuting the user at the stored position. Confirming removes that
 * entry from the persisted Feed_MutedUIDs list, reloads the adapter from storage and refreshes the
 * view. It also shows the empty view when no entries remain, and shows a toast.
 */
package app.comments;

import android.view.View;

import com.evrovan.media.odomamedia.Profile.ManageMutedUsers;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.maga.R;

public class MutedUserUnmuteListener implements View.OnClickListener {

    public final MutedUsersAdapter adapter;
    public final int position;

    public MutedUserUnmuteListener(MutedUsersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener listenerYes = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removal is by index, so position must still match the order of the persisted
                // list.
                ListPersist.removeQueryAt(position, adapter.context, "Feed_MutedUIDs");

                // The list is read back from storage rather than edited in memory, so the adapter
                // always mirrors what was saved.
                adapter.userIds = ListPersist.getStringArrayPref(adapter.context, "Feed_MutedUIDs");
                adapter.notifyDataSetChanged();

                try {
                    // emptyView is a static field on ManageMutedUsers. Any exception raised while
                    // reaching it is printed, and the toast still appears.
                    if (adapter.userIds.size() == 0) {
                        ManageMutedUsers.emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                UtilActivity.showBottomToastWithImage(adapter.activity, adapter.context.getString(R.string.user_unmuted), adapter.context.getResources().getDrawable(R.drawable.ic_rocket));
            }
        };

        View.OnClickListener listenerNo = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };

        // The dialog gets an empty first text plus the description, cancel and yes strings.
        // Nothing changes until listenerYes runs.
        new DialogTwoButtons(adapter.context, "", adapter.context.getString(R.string.unmute_user_desc), adapter.context.getString(R.string.cancel), adapter.context.getString(R.string.yes), listenerNo, listenerYes).createAndShow();
    }
}
