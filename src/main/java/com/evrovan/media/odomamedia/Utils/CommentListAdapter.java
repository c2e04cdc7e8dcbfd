/*
 * Binds a list of Comment objects into rows of a RecyclerView shown inside a ViewCommentsSheet.
 * Each row is filled partly from the comment itself and partly from one-shot Realtime Database
 * reads under Home.getRootReference(). onBindViewHolder sets the timestamp and wires the profile,
 * reply, copy, options and like handlers. It then starts separate reads for the verified flag, the
 * author's user record and the current user's like, and each read writes back into the same
 * ViewHolder when it returns. Because rows are recycled, those callbacks check that the holder
 * still shows a matching comment before they touch any view, and usernames already read are cached
 * in uid_Username_Map.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogThreeButtonsUntereinander;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.media.odomamedia.ui.DialogTwoButtonsUntereinander;
import com.evrovan.media.odomamedia.ui.DialogWarteAbbrechbar;
import com.evrovan.nnkphbs.maga.R;

import app.model.Comment;
import app.model.Report;
import app.model.User;
import app.gardazo.FirebaseRefs;
import app.comments.ViewCommentsSheet;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Single-view-type adapter; all per-row work happens in onBindViewHolder and the database
 * callbacks it registers.
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {

    /**
     * The only view type: getItemViewType always returns it, and onBindViewHolder fills only
     * holders whose VIEW_TYPE equals it.
     */
    public static final int TYPE_COMMENT = 0;

    /**
     * Stores the caller's list reference as passed in, so positions used in onBindViewHolder and
     * in its later callbacks index whatever that list holds at that time.
     */
    private List<Comment> commentList; // inflating this
    Context mContext;
    Activity mActivity;
    private FragmentManager fragmentManager;
    private String photoID;
    private ViewCommentsSheet commentsSheet;

    /**
     * Maps user ID to username, filled by the Users read in onBindViewHolder. It only decides
     * whether a row shows the cached name at once or placeholder bars. Nothing here removes
     * entries, so it grows by one entry per distinct author read.
     */
    Map<String, String> uid_Username_Map; // guy id and name, so we can access it locally

    public CommentListAdapter(@NonNull Context context, String photoID, FragmentManager fragmentManager, Activity mActivity,
                              List<Comment> commentList, ViewCommentsSheet commentsSheet) {
        this.mContext = context;
        this.mActivity = mActivity;
        this.photoID = photoID;
        this.fragmentManager = fragmentManager;
        this.commentList = commentList;
        this.commentsSheet = commentsSheet;
        // Starts empty, so the first bind for each author shows the placeholder bars until that
        // author's user record arrives.
        uid_Username_Map = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_COMMENT;
    }

    /**
     * Returns the whole number of days between now and the comment's timestamp, as a string.
     * Example: a comment 36 hours old gives diff = 129,600,000 ms, toDays truncates that to 1, and
     * the result is "1"; a comment 23 hours old gives "0".
     */
    private String getTimestampDifference(Comment comment) {

        String difference = "";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date today = calendar.getTime();
        sdf.format(today);
        Date timestamp;
        try {
            // The cast needs the stored timestamp to be a Long; onBindViewHolder calls this only
            // after an instanceof Long check.
            timestamp = new Date((Long) comment.getTimestamp());
            final long diff = today.getTime() - timestamp.getTime();
            // toDays truncates toward zero, so any difference under 24 hours becomes 0, which the
            // caller treats as "today".
            long days = TimeUnit.MILLISECONDS.toDays(diff);
            difference = String.valueOf(Math.round(days));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a failed cast, yields "0", so the caller falls back to the
            // same-day relative format instead of showing days.
            difference = "0";
        }

        return difference;
    }

            /**
             * Toggles the current user's like on the comment bound to the holder. It reads
             * CommentLikes/<commentID>/<currentUserId>. If that marker exists, it removes the
             * marker and lowers the count. Otherwise it writes the marker and raises the count. In
             * both cases it then writes likeCount under Comments and updates the row's icon,
             * number and color.
             */
            public void likeComment(boolean isDoubleTap, ViewHolder holder) { // boolean is true when double tap is used

                // Single-value read, so the like-or-unlike decision follows the stored marker at
                // tap time rather than the icon currently shown.
                Home.getRootReference().child("PhotoInteraction").child(photoID).child("CommentLikes").child(holder.comment.getCommentID()).child(Home.getCurrentUserId()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // animation
                        holder.likeButton.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pulse_like_oncomment));

                        // The marker's existence alone means the current user has liked this
                        // comment.
                        if(snapshot.exists()) { // ==> liked already ==> unlike
                            // A double tap on an already liked comment stops here after the pulse
                            // animation has played, so a double tap can only add a like, never
                            // remove one.
                            if(isDoubleTap)return; // no unlike for double tap

                            long count = holder.comment.getLikeCount() - 1;
                            // Clamps at zero: a local count of 0 would become -1, and is written
                            // and shown as 0 instead.
                            if(count < 0)count = 0;
                            // The model is updated first so that the value written to likeCount
                            // and the number shown on screen come from the same field.
                            holder.comment.setLikeCount(count);

                            // remove like and save new count on firebase
                            Home.getRootReference().child("PhotoInteraction").child(photoID).child("Comments").child(holder.comment.getCommentID()).child("likeCount").setValue(holder.comment.getLikeCount());
                            // Removing the marker makes the next tap take the like branch below.
                            Home.getRootReference().child("PhotoInteraction").child(photoID).child("CommentLikes").child(holder.comment.getCommentID()).child(Home.getCurrentUserId()).removeValue();

                            // show new count on screen
                            holder.likeCount.setText(count + "");

                            // mark as "not liked"
                            holder.likeButton.setImageResource(R.drawable.ic_heart_like_heller);

                            // Gray text and the outline heart match the "not liked" initial state
                            // set in onBindViewHolder.
                            holder.likeCount.setTextColor(ContextCompat.getColor(mContext, R.color.hint_gray2));

                        } else { // ==> not liked yet ==> LIKE IT
                            // Example: a count of 4 becomes 5, is stored in the model, written to
                            // likeCount and shown.
                            long count = holder.comment.getLikeCount() + 1;
                            holder.comment.setLikeCount(count);

                            Home.getRootReference().child("PhotoInteraction").child(photoID).child("Comments").child(holder.comment.getCommentID()).child("likeCount").setValue(holder.comment.getLikeCount());
                            // The stored value is true, but the code here only ever checks whether
                            // the marker exists.
                            Home.getRootReference().child("PhotoInteraction").child(photoID).child("CommentLikes").child(holder.comment.getCommentID()).child(Home.getCurrentUserId()).setValue(true);

                            holder.likeCount.setText(count + "");

                            holder.likeButton.setImageResource(R.drawable.ic_heart_like_filled);

                            holder.likeCount.setTextColor(ContextCompat.getColor(mContext, R.color.red_like));


                                    }
                    }

                    // A failed read changes nothing, neither the count nor the icon.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });







    }


    /**
     * Fills one row. It resets the parts a recycled row may still carry, attaches the click
     * handlers, and starts three independent reads: the verified flag, the author's user record,
     * and the current user's like marker. Their callbacks may arrive in any order and after the
     * holder has been rebound.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Always true here, because getItemViewType only returns TYPE_COMMENT.
        final boolean isCommentHolder = TYPE_COMMENT == holder.VIEW_TYPE;

        if (isCommentHolder) {
            // Set first, because every listener and callback below reads holder.comment when it
            // runs. So they act on the comment bound most recently, which is not always the one
            // bound when they were created.
            holder.comment = commentList.get(position);

            // Clears a background resource the timestamp view may carry from an earlier bind.
            holder.timestamp.setBackgroundResource(0);

            // A timestamp that is not a Long skips this block, so both time views keep whatever
            // text an earlier bind put in them.
            if (holder.comment.getTimestamp() instanceof Long) {
                String daysAgo = getTimestampDifference(holder.comment);
                // Example: "3" is shown as "3d", while "0" switches to StringFormatStuff's
                // same-day relative format.
                if (!daysAgo.equals("0")) {
                    holder.timestamp.setText(daysAgo + "d");
                } else {
                    final String FormattedSecondsString = StringFormatStuff.getFormattedTimeFromTimeStamp_Today_AgoFormat((Long) holder.comment.getTimestamp());
                    holder.timestamp.setText(FormattedSecondsString);
                }

                // The second text view gets a formatted clock time from the same timestamp. The
                // boolean flags are passed by position to StringFormatStuff.
                final String Uhrzeit = StringFormatStuff.getFormattedTimeFromTimeStamp((Long) holder.comment.getTimestamp(), false, mContext, false, false, true);
                holder.comment_posted_uhrzeit.setText(Uhrzeit);


            }


            // The profile image and the username (below) both open UserSearchProfileActivity,
            // passing the author's ID under the extra key "SearchedUserid".
            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // go to user's profile
                    Intent goToUserProfile = new Intent(mContext, UserSearchProfileActivity.class);
                    goToUserProfile.putExtra("SearchedUserid", holder.comment.getUserID());
                    mContext.startActivity(goToUserProfile);
                }
            });

            holder.comment_username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // go to user's profile
                    Intent goToUserProfile = new Intent(mContext, UserSearchProfileActivity.class);
                    goToUserProfile.putExtra("SearchedUserid", holder.comment.getUserID());
                    mContext.startActivity(goToUserProfile);
                }
            });

            // Inserts an "@name " mention into the sheet's static commentEditText and then tries
            // to raise the keyboard.
            holder.comment_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                    // The mention is built from the name currently shown in the row, not from the
                    // comment model.
                    final String user_hashtag_fromReply = "@" + holder.comment_username.getText().toString();
                    final String user_hashtag_with_space_fromReply = user_hashtag_fromReply + " ";
                    // A trailing space is added so that a mention at the very end of the field
                    // still matches. Example: "hi @anna" becomes "hi @anna ", which contains
                    // "@anna ", so nothing is appended.
                    final String temp_textNew = ViewCommentsSheet.commentEditText.getText().toString() + " ";
                        if (!temp_textNew.contains(user_hashtag_with_space_fromReply)) { // only if the mention isn't in the comment field yet

                        // When the field already has non-blank text, a leading space separates the
                        // new mention from it.
                        if (ViewCommentsSheet.commentEditText.getText().toString().trim().length() > 0) {
                            // if there is already some text:
                            ViewCommentsSheet.commentEditText.append(" " + user_hashtag_with_space_fromReply);
                        } else {
                            ViewCommentsSheet.commentEditText.append(user_hashtag_with_space_fromReply);
                        }
                        // Kept in its own try block so that a failure while focusing or getting
                        // the input service is only logged; the mention has already been appended
                        // by then.
                        try {
                            ViewCommentsSheet.commentEditText.requestFocus();
                            InputMethodManager imm = (InputMethodManager) ViewCommentsSheet.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(ViewCommentsSheet.commentEditText, InputMethodManager.SHOW_IMPLICIT);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.v("DraugasD", "Fehler: " + e.getMessage());
                        }
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });



            // Long-press copy: it vibrates and then asks for confirmation before copying. It is
            // not set on any view directly; only the text's gesture detector calls it on a long
            // press.
            View.OnLongClickListener copyLongClick = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final String textCopy = holder.comment.getText();
                    // Null or whitespace-only text does nothing, which includes deleted comments,
                    // whose text is "". The handler still returns true either way.
                    if(textCopy!=null) {
                        if (!textCopy.trim().isEmpty()) {
                            ToolFromDingh.vibrate(mContext);
                            View.OnClickListener buttonClickListenerCopy = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final android.content.ClipboardManager myClipboard = (android.content.ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                                    myClipboard.setText(textCopy);
                                    UtilActivity.showCopiedToast(mActivity);

                                }
                            };
                            View.OnClickListener buttonClickListenerNO = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            };
                            // The arguments give an empty title, the message, the cancel label,
                            // the confirm label, then the cancel and confirm listeners; cancel
                            // does nothing.
                            new DialogTwoButtons(mContext, "", mContext.getString(R.string.copy_text), mContext.getString(R.string.cancel), mContext.getString(R.string.yes), buttonClickListenerNO, buttonClickListenerCopy).createAndShow();
                        }
                    }
                    return true;
                }
            };


            // Copies at once, with no confirmation. It is used as the first button of both options
            // dialogs.
            View.OnClickListener copyClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String textCopy = holder.comment.getText();
                    if(textCopy!=null) {
                        if (!textCopy.trim().isEmpty()) {
                            final android.content.ClipboardManager myClipboard = (android.content.ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                            myClipboard.setText(textCopy);
                            UtilActivity.showCopiedToast(mActivity);
                        }
                    }
                }
            };


            // verified:
            holder.verified.setVisibility(View.GONE);
            // The verified badge shows only if verifiedusers/<authorId> exists. It is hidden just
            // before this read so a recycled row does not keep the previous author's badge while
            // the read is pending.
            Home.getRootReference().child("verifiedusers").child(holder.comment.getUserID()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The snapshot key is the author ID taken from the path. A holder rebound to a
                    // comment by another author drops the result; a rebind to the same author
                    // accepts it, which gives the same answer.
                    if (!dataSnapshot.getKey().equals(holder.comment.getUserID())) return; // row shows another comment now
                    if (dataSnapshot.exists()) {
                        holder.verified.setVisibility(View.VISIBLE);
                    } else {
                        holder.verified.setVisibility(View.GONE);
                    }
                }

                // On a failed read the badge stays hidden.
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });


            // textbar (when username unknown right now)
            if(uid_Username_Map.containsKey(holder.comment.getUserID())) {
                // did read it already
                holder.comment_username.setBackgroundResource(0);
                // On a cache hit the name shows at once. The Users read below still runs and
                // refreshes the name, the comment text and the photo.
                holder.comment_username.setText(uid_Username_Map.get(holder.comment.getUserID()));
            } else {
                // user unknown
                holder.text.setBackgroundResource(R.drawable.text_init_bar_nostroke);
                // Blank-space strings over the bar background hold the layout's size until the
                // user read returns. The comment text itself is blanked here and filled only in
                // that read's callback.
                holder.text.setText("                                           ");
                holder.comment_username.setBackgroundResource(R.drawable.text_init_bar_nostroke);
                holder.comment_username.setText("                        ");
            }






            //get the profile image and username for each comment
            Home.getRootReference().child("Users").child(holder.comment.getUserID())
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // The same stale-row check as the verified read: a result for a
                            // different author is dropped.
                            if (!dataSnapshot.getKey().equals(holder.comment.getUserID())) return; // row shows another comment now

                            // Removes the placeholder bars now that real content is about to be
                            // set.
                            holder.text.setBackgroundResource(0);
                            holder.comment_username.setBackgroundResource(0);

                            // Null when the user node is missing. The name then falls back to
                            // deleted_username and the image request gets a null source with the
                            // default placeholder.
                            final User userProfile2 = dataSnapshot.getValue(User.class);

                            // put UID & username on locally stored map:
                            if (userProfile2 != null) uid_Username_Map.put(userProfile2.getUserID(), userProfile2.getUsername());

                                // JUST TEXT:
                                String text_temp = holder.comment.getText();
                                // A null text becomes "-" and is shown as normal text. Only an
                                // empty string, which is what the delete action writes, gets the
                                // deleted style.
                                if (text_temp == null) {
                                    text_temp = "-";
                                }
                                // With null already replaced, this branch is skipped only for "".
                                if (!TextUtils.isEmpty(text_temp)) {
                                    holder.text.setText(text_temp);
                                    // StringsUtilOD.setTags is applied only to shown, non-deleted
                                    // text, after the text has been set.
                                    StringsUtilOD.setTags(holder.text, mContext, mActivity);
                                    // Clears the deleted icon that a recycled row may still carry.
                                    holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    holder.text.setTextColor(ContextCompat.getColor(mContext, R.color.textcolor));
                                } else {
                                    // Deleted style: a localized placeholder string, a start icon
                                    // and a gray color, all reset again by the branch above on a
                                    // later bind.
                                    holder.text.setText(mContext.getString(R.string.deleted_comment));
                                    holder.text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat_ic_deleted, 0, 0, 0);
                                    holder.text.setTextColor(ContextCompat.getColor(mContext, R.color.hint_gray_chatdeleted));
                                }

                            holder.comment_username.setText(userProfile2 != null ? userProfile2.getUsername() : mContext.getString(R.string.deleted_username));
                            try {
                                // Any exception from the image call is printed and ignored,
                                // leaving the image view as it was.
                                GlideUsus.execute(mContext, requestManager -> requestManager.load(userProfile2 != null ? userProfile2.getProfilePhoto() : null).placeholder(R.drawable.default_profile_pic).into(holder.profileImage));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // On a failed read the placeholder bars and blank text stay in the row.
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });


            //  click 3 dots to show the actions for this comment
            holder.options.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Report flow: it shows a wait dialog, waits 2500 ms, reads
                    // Reports/<commentID>, and writes the report back either with its count raised
                    // by one or newly created with a count of 1.
                    View.OnClickListener reportListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The wait dialog stays up for the whole delay and the read, and is
                            // dismissed in onDataChange.
                            final DialogWarteAbbrechbar waitDialog = new DialogWarteAbbrechbar(mContext, false);
                            waitDialog.createAndShow();

                            // Created on the click's thread, the UI thread, so the delayed
                            // Runnable runs there too.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // Taken when the Runnable runs, 2.5 seconds after the tap,
                                    // from whatever comment the holder shows at that moment.
                                    final String repID = holder.comment.getCommentID();

                                    FirebaseRefs.getReference("Reports", repID).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onCancelled(@NonNull DatabaseError error) {

                                        }

                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                                            Report report;

                                            // For an existing report, the stored count goes up by
                                            // one, for example 2 becomes 3, and the other fields
                                            // are written back unchanged.
                                            if (snapshot.exists()) { // report already exists
                                                // update with +1
                                                report = snapshot.getValue(Report.class);
                                                int reportCount = report.getReportCount();
                                                reportCount = reportCount + 1;
                                                report.setReportCount(reportCount);
                                            } else {
                                                // create node and set to 1
                                                report = new Report("", "", 1, repID, "", repID, "", "");
                                            }


                                            // set the value
                                            Home.getRootReference().child("Reports")
                                                    .child(repID).setValue(report);

                                            // Dismissed right after the write is issued; the write
                                            // is not awaited.
                                            waitDialog.dismiss();

                                            // The confirmation dialog has one OK button with a
                                            // null listener.
                                            if (mContext != null) {
                                                final String title = mContext.getString(R.string.user_reported);
                                                final String msg = mContext.getString(R.string.user_reported_received);
                                                final String button = mContext.getString(R.string.ok_caps);
                                                final DialogOneButton reportedDialog = new DialogOneButton(mContext, title, msg, button, null, false);
                                                reportedDialog.createAndShow();
                                            }




                                        }
                                    });



                                }
                            }, 2500);




                        }
                    };

                    // Delete flow: after confirmation it sets the comment's text to "" in the
                    // database, so the node stays and later binds render it in the deleted style.
                    View.OnClickListener buttonClickListenerDelete = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final View.OnClickListener buttonClickListenerCancel = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            };
                            View.OnClickListener buttonClickListenerConfirmDelete = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // change the comment 'text' to ""
                                    Home.getRootReference().child("PhotoInteraction").child(photoID).child("Comments").child(holder.comment.getCommentID()).child("text").setValue("");
                                    UtilActivity.showDeletedToast(mActivity);
                                    // remove it from the current screen...
                                    ViewCommentsSheet sheet = commentsSheet;
                                    String commentID = holder.comment.getCommentID();
                                    // Throws NullPointerException when no sheet was passed in, and
                                    // that happens before the try below.
                                    Objects.requireNonNull(sheet);
                                    try {
                                        // Linear search by commentID. The first match gets empty
                                        // text, all rows are redrawn through the sheet's adapter,
                                        // and the method returns.
                                        for (int index = 0; index < sheet.comments.size(); index++) {
                                            Comment listedComment = sheet.comments.get(index);
                                            if (listedComment.getCommentID().equals(commentID)) {
                                                listedComment.setText("");
                                                sheet.comments.set(index, listedComment);
                                                sheet.adapter.notifyDataSetChanged();
                                                return;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            // Same argument order as the copy dialog: message, cancel label,
                            // confirm label, then the cancel and confirm listeners.
                            new DialogTwoButtons(mContext, "", mContext.getString(R.string.delete), mContext.getString(R.string.cancel), mContext.getString(R.string.yes), buttonClickListenerCancel, buttonClickListenerConfirmDelete).createAndShow();
                        }
                    };

                    // Delete is offered to the comment's author or to the photo owner held in the
                    // static ViewCommentsSheet.ownerId. Everyone else gets only copy and report.
                    if (Home.getCurrentUserId().equals(holder.comment.getUserID()) || Home.getCurrentUserId().equals(ViewCommentsSheet.ownerId)) { // ITS MY OWN COMMENT OR OWNER OF PHOTO
                        DialogThreeButtonsUntereinander dialogThreeButtonsUntereinander = new DialogThreeButtonsUntereinander(mContext, "", mContext.getString(R.string.choose_action), mContext.getString(R.string.copy_text), mContext.getString(R.string.report), mContext.getString(R.string.delete), copyClick, reportListener, buttonClickListenerDelete);
                        dialogThreeButtonsUntereinander.createAndShow();
                    } else { // NOT MY COMMENT, I ONLY CAN COPY OR REPORT
                        DialogTwoButtonsUntereinander dialogTwoButtonsUntereinander = new DialogTwoButtonsUntereinander(mContext, "", mContext.getString(R.string.choose_action), mContext.getString(R.string.copy_text), mContext.getString(R.string.report), copyClick, reportListener);
                        dialogTwoButtonsUntereinander.createAndShow();
                    }
                }
            });



            // SET ONCLICK LISTENERS
            final View.OnClickListener likeClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A single tap on the like area toggles: it likes, or unlikes an existing
                    // like.
                    likeComment(false, holder);

                }
            };

            final View.OnClickListener likeClickDoubleTap = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A double tap on the text goes through likeComment with isDoubleTap true, so
                    // it only adds a like.
                    likeComment(true, holder);

                }
            };



            // SET INITIAL UI
            holder.likeCount.setText("" + holder.comment.getLikeCount());
            // Resets to gray and the outline heart so a recycled row does not show the previous
            // comment's like state while the read below is pending.
            holder.likeCount.setTextColor(ContextCompat.getColor(mContext, R.color.hint_gray2));
            holder.likeButton.setImageResource(R.drawable.ic_heart_like_heller);

            // The like click and the text's touch handlers are installed only inside this
            // callback. On a freshly created row, taps before the read returns have no handler.
            Home.getRootReference().child("PhotoInteraction").child(photoID).child("CommentLikes").child(holder.comment.getCommentID()).child(Home.getCurrentUserId()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Compares by identity with the list entry at the bound position. A holder
                    // rebound in the meantime drops the result and installs no handlers from this
                    // callback.
                    if (holder.comment != commentList.get(position)) return; // row shows another comment now

                    if(snapshot.exists()) { // ==> liked already ==> set UI
                        holder.likeButton.setImageResource(R.drawable.ic_heart_like_filled);
                        holder.likeCount.setTextColor(ContextCompat.getColor(mContext, R.color.red_like));
                    } else  {
                        holder.likeCount.setTextColor(ContextCompat.getColor(mContext, R.color.hint_gray2));
                    }

                    // The whole like area takes the single-tap toggle.
                    holder.likeWrap.setOnClickListener(likeClick);

                    // ONLONGCLICKLISTENER
                    final GestureDetector gestureDetectorCaption = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {
                        @Override
                        public boolean onDown(MotionEvent motionEvent) {
                            return false;
                        }

                        @Override
                        public void onShowPress(MotionEvent motionEvent) {

                        }

                        @Override
                        public boolean onSingleTapUp(MotionEvent motionEvent) {
                            return false;
                        }

                        @Override
                        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                            return false;
                        }

                        @Override
                        public void onLongPress(MotionEvent motionEvent) {
                            // A long press on the text opens the copy confirmation through
                            // copyLongClick.
                            copyLongClick.onLongClick(holder.text);
                        }

                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                            return false;
                        }
                    });

                    // doubletap:
                    gestureDetectorCaption.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {
                            return false;
                        }

                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            // A double tap on the text likes the comment; the return value is
                            // ignored, because the touch listener returns false regardless.
                            likeClickDoubleTap.onClick(holder.likeButton);
                            return false;
                        }

                        @Override
                        public boolean onDoubleTapEvent(MotionEvent e) {
                            return false;
                        }
                    });

                    holder.text.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {

                            // Every touch event on the text is fed to the detector so it can
                            // recognize long presses and double taps.
                            gestureDetectorCaption.onTouchEvent(motionEvent);

                            // Returning false leaves the event unconsumed, so the text view's own
                            // touch handling still runs.
                            return false;
                        }
                    });

                }

                // On a failed read, this bind attaches no like or gesture handlers.
                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        }

    }

    /**
     * Inflates layout_each_comment with attachToRoot false, because RecyclerView attaches the view
     * itself, and passes the view type into the holder.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        final View view = inflater.inflate(R.layout.layout_each_comment, parent, false);
        return new ViewHolder(view, viewType);
    }

    /**
     * Caches the row's view references and holds the comment currently bound, which is replaced on
     * every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Read by every click handler and database callback, so all of them act on the latest
         * bound comment.
         */
        public Comment comment;

        public int VIEW_TYPE;
        public TextView text, comment_username, timestamp, reply, comment_reply, likes, comment_posted_uhrzeit;

        public ImageView options, likeButton;
        public TextView likeCount;
        public View wrap_everything, verified, likeWrap;
        public CircleImageView profileImage;

        public ViewHolder(@NonNull View itemView, final int type) {
            super(itemView);

            text = itemView.findViewById(R.id.comment_posted);
            comment_reply = itemView.findViewById(R.id.comment_reply);
            comment_username = itemView.findViewById(R.id.comment_posted_username);
            wrap_everything = itemView.findViewById(R.id.wrap_everything);
            timestamp = itemView.findViewById(R.id.comment_time_posted);
            // Looks up the same id as comment_reply, so both fields refer to one view.
            reply = itemView.findViewById(R.id.comment_reply);
            likes = itemView.findViewById(R.id.comment_likes);
            options = itemView.findViewById(R.id.options);
            profileImage = itemView.findViewById(R.id.user_img);
            comment_posted_uhrzeit = itemView.findViewById(R.id.comment_posted_uhrzeit);
            verified = itemView.findViewById(R.id.verified);
            likeButton = itemView.findViewById(R.id.likeButton);
            likeCount = itemView.findViewById(R.id.likeCount);
            likeWrap = itemView.findViewById(R.id.likeWrap);


            // Stored so onBindViewHolder can check the holder's type before filling it.
            VIEW_TYPE = type;


        }
    }




}
