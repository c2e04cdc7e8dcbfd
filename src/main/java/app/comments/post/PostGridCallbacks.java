/*
 * Supplies the per-item and per-page hooks of OnScrollLoadMore_Callbacks for a user's post grid.
 * postIds is the list also handed to OnScrollLoadMoreHelper, and imagePaths backs the
 * GridImageAdapter. For each loaded post key, two nested single reads fetch its imagePath and then
 * its videoPath. The chosen thumbnail is appended to imagePaths and the adapter is refreshed.
 * After each page, nachDemLaden toggles the empty and content views; on the first page only, it
 * also sizes the grid and installs the item click listener.
 */
package app.comments.post;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.GridImageAdapter;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMore_Callbacks;
import com.evrovan.media.odomamedia.Utils.intern.ExpandableHeightGridView;
import com.evrovan.nnkphbs.maga.R;

import java.util.ArrayList;
import java.util.List;

import database.DatabaseHelper;

public class PostGridCallbacks extends OnScrollLoadMore_Callbacks {
    /**
     * Raw list shared with OnScrollLoadMoreHelper. Here only its size is read;
     * PostItemClickListener reads it by position and casts each element to String.
     */
    public final ArrayList postIds;
    public final View emptyView;
    public final View contentView;
    public final View footerView;
    public final ExpandableHeightGridView postGrid;
    public final Context context;
    public final Activity activity;
    public final String userId;
    public final AppCompatActivity appActivity;
    public final ArrayList<String> imagePaths;
    public final GridImageAdapter adapter;

    public PostGridCallbacks(ArrayList postIds, View emptyView, View contentView, View footerView, ExpandableHeightGridView postGrid, Context context, Activity activity, String userId, AppCompatActivity appActivity, ArrayList<String> imagePaths, GridImageAdapter adapter) {
        this.postIds = postIds;
        this.emptyView = emptyView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.postGrid = postGrid;
        this.context = context;
        this.activity = activity;
        this.userId = userId;
        this.appActivity = appActivity;
        this.imagePaths = imagePaths;
        this.adapter = adapter;
    }

    @Override
    public boolean macheMitItemBevorEsInListeKommt(long sizeGesamt, DataSnapshot snapshot, List list, boolean firstLoad) {
        // Accepts every snapshot with no check on it.
        return true;
    }

    @Override
    public void macheMitItemNachdemEsInListeKommt(long sizeGesamt, DataSnapshot snapshot, List list, boolean firstLoad) {
        // The snapshot key serves as the Photo child key for both the imagePath and the videoPath
        // reads.
        String photoKey = snapshot.getKey();

        // DatabaseHelper.getReference receives the "Photo" node, the post key and "imagePath".
        DatabaseReference refImg = DatabaseHelper.getReference("Photo", photoKey, "imagePath");

        refImg.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapIMG) {
                // When imagePath is missing, the videoPath read never starts and nothing is
                // appended for this post.
                if (snapIMG.exists()) {
                    String imgPathNew = snapIMG.getValue().toString();

                    DatabaseReference refVideo = Home.getRootReference().child("Photo").child(photoKey).child("videoPath");

                    refVideo.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapVideo) {
                            String videoPathNew;

                            if (snapVideo.exists()) {
                                videoPathNew = snapVideo.getValue().toString();
                            } else {
                                videoPathNew = "";
                            }


                            // Thumbnail choice: the image path if it is set; otherwise the video
                            // thumbnail placeholder when only a video path exists; otherwise the
                            // text-post placeholder. Example: imagePath "" with videoPath "v.mp4"
                            // gives defaultpic_videothumbnail.
                            String imgPathFinal = imgPathNew;

                            if (TextUtils.isEmpty(imgPathFinal) && TextUtils.isEmpty(videoPathNew)) {
                                imgPathFinal = context.getString(R.string.defaultpic_puretextpost2);
                            } else if (TextUtils.isEmpty(imgPathFinal) && !TextUtils.isEmpty(videoPathNew)) {
                                imgPathFinal = context.getString(R.string.defaultpic_videothumbnail);
                            }

                            // Each append follows its own pair of reads, so entries are added in
                            // the order those reads complete; notifyDataSetChanged then redraws
                            // the grid from imagePaths.
                            imagePaths.add(imgPathFinal);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Only the outer imagePath read reacts to cancellation, by showing the footer; a
                // cancelled videoPath read does nothing.
                footerView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean sollLaden() {
        // Loading is always allowed.
        return true;
    }

    @Override
    public void vorDemLaden(boolean firstLoad) {

    }

    @Override
    public void nachDemLaden(boolean firstLoad) {
        // This check runs after every page, so a user with no post ids sees emptyView in place of
        // the content.
        if (postIds.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }

        if (firstLoad) {
            postGrid.setExpanded(true);
            // The column width is a third of the display width in pixels; for example, 1080 px
            // gives 360 px per column.
            int gridWidth = context.getResources().getDisplayMetrics().widthPixels;
            int imageWidth = gridWidth / 3;
            postGrid.setColumnWidth(imageWidth);

            // Set only on the first page, so one listener bound to this callbacks object serves
            // every later page.
            postGrid.setOnItemClickListener(new PostItemClickListener(this));

            footerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailedLoading() {

    }
}
