/*
 * Handles a long press on a chat message by showing a dialog of actions. The five-action menu
 * (copy, reply, mention, delete, report) appears for the current user's own messages, or for any
 * message when Home.canDeleteMessages is set, as long as the message still has text or an image. Every
 * other message gets copy, reply and mention only. Each action is an anonymous listener that
 * captures the message, holder and position given at bind time. Delete blanks the message both in
 * the database and in adapter.messages; report creates or increments one entry under Reports.
 */
package app.gardazo;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.ToolFromDingh;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import com.evrovan.media.odomamedia.ui.DialogFiveButtonsUntereinander;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogThreeButtonsUntereinander;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.media.odomamedia.ui.DialogWarteAbbrechbar;
import com.evrovan.nnkphbs.maga.R;

import app.model.Report;

public class MessageLongClickListener implements View.OnLongClickListener {

    public final ChatMessageAdapter adapter;
    public final ChatNachrichtBasisklasse message;
    public final ChatMessageAdapter.MessageViewHolder holder;
    /**
     * The adapter index captured at bind time; delete writes back to this slot, so it must still
     * point at this message when the action runs.
     */
    public final int position;

    public MessageLongClickListener(ChatMessageAdapter adapter, ChatNachrichtBasisklasse message, ChatMessageAdapter.MessageViewHolder holder, int position) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // A message whose text and image URL are both "" counts as already deleted and gets the
        // short menu, even for its sender. getMessage() and getImageURL() must not be null here.
        if ((Home.canDeleteMessages || adapter.senderUidOf(message).equals(Home.getCurrentUserId())) && !(message.getMessage().equals("") && message.getImageURL().equals(""))) {
            // The text is taken from the displayed TextView rather than the model, so the user
            // acts on exactly what is shown.
            String s = holder.messageText.getText().toString().trim();
            while (s.endsWith("\u00A0")) {
                s = s.substring(0, s.length() - 1);
            }
            // A final copy, so the anonymous listeners below can capture it.
            final String textchen = s;

            ToolFromDingh.vibrate(adapter.context);

            // The delete action only opens a confirmation dialog; data changes wait for the yes
            // button.
            View.OnClickListener onDeleteClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    View.OnClickListener onConfirmDeleteClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The record and its ID are kept and only text, image and reply are
                            // blanked, so the message stays in the chat as an empty entry that the
                            // check above treats as deleted.
                            message.setMessage("");
                            message.setImageURL("");
                            message.setReplyMessage("");
                            // Overwrites the whole node Chats/chatKey/messageID with the blanked
                            // object.
                            Home.getRootReference().child("Chats").child(adapter.chatKey).child(message.getMessageID()).setValue(message);
                            // Puts the blanked object back at the captured position, then redraws
                            // every row.
                            adapter.messages.set(position, message);
                            adapter.notifyDataSetChanged();

                        }
                    };

                    View.OnClickListener onCancelClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Nothing
                        }
                    };

                    DialogTwoButtons dialog = new DialogTwoButtons(adapter.context, "", adapter.context.getString(R.string.are_you_sure_you_want_to_delete), adapter.context.getString(R.string.cancel),
                            adapter.context.getString(R.string.yes), onCancelClick, onConfirmDeleteClick);
                    dialog.createAndShow();
                }
            };

            View.OnClickListener onCopyClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The text is copied before the toast; if showing the toast through
                    // MessageActivity.instance fails, the error is only printed and the copy
                    // stands.
                    clipboard.setText(textchen);

                    try {
                        UtilActivity.showCopiedToast(MessageActivity.instance);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            View.OnClickListener onReplyClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both are static members of MessageActivity: the cleaned text goes into the
                    // shared input field, then reply mode starts.
                    MessageActivity.messageInput.setText(textchen);
                    MessageActivity.startReply();
                }
            };

            View.OnClickListener onMentionClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mention reads the sender's current username once from Users/uid/username and
                    // inserts it as "@name". A cancelled read does nothing.
                    Home.getRootReference().child("Users").child(adapter.senderUidOf(message)).child("username").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }

                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            MessageActivity.insertIntoInput("@" + snapshot.getValue().toString(), true);

                        }

                    });
                }
            };

            // Labels and listeners are paired in the same order: copy, reply, mention, delete,
            // report. reportMessage() builds a new report listener for each dialog.
            DialogFiveButtonsUntereinander actionsDialog = new DialogFiveButtonsUntereinander(adapter.context, "", adapter.context.getString(R.string.choose_action), adapter.context.getString(R.string.copy_text),
                    adapter.context.getString(R.string.reply), adapter.context.getString(R.string.mention_user), adapter.context.getString(R.string.delete), adapter.context.getString(R.string.report), onCopyClick, onReplyClick, onMentionClick, onDeleteClick, reportMessage());
            actionsDialog.createAndShow();
        } else {
            // The same trailing-space cleanup as in the full menu.
            String s = holder.messageText.getText().toString().trim();
            while (s.endsWith("\u00A0")) {
                s = s.substring(0, s.length() - 1);
            }
            final String textchen = s;

            ToolFromDingh.vibrate(adapter.context);

            View.OnClickListener onCopyClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(textchen);

                    try {
                        UtilActivity.showCopiedToast(MessageActivity.instance);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            View.OnClickListener onReplyClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageActivity.messageInput.setText(textchen);
                    MessageActivity.startReply();
                }
            };

            View.OnClickListener onMentionClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same one-time username lookup as in the full menu.
                    Home.getRootReference().child("Users").child(adapter.senderUidOf(message)).child("username").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }

                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            MessageActivity.insertIntoInput("@" + snapshot.getValue().toString(), true);

                        }

                    });
                }
            };

            // Three actions only, with labels and listeners in the same copy, reply, mention
            // order.
            DialogThreeButtonsUntereinander actionsDialog = new DialogThreeButtonsUntereinander(adapter.context, "", adapter.context.getString(R.string.choose_action), adapter.context.getString(R.string.copy_text),
                    adapter.context.getString(R.string.reply), adapter.context.getString(R.string.mention_user), onCopyClick, onReplyClick, onMentionClick);
            actionsDialog.createAndShow();


        }

        // Both branches report the long click as consumed.
        return true;
    }

    /**
     * Builds the report action. Each message has at most one report entry, keyed "message_" +
     * messageID (for example message_abc for ID abc). The first report creates it with count 1,
     * and each later report adds 1 to reportCount.
     */
    @NonNull
    protected View.OnClickListener reportMessage() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String messageId = message.getMessageID();
                // The chat ID comes from the static ChatMessageAdapter.chatId when the report is
                // tapped, not when the listener was built.
                final String chatId = ChatMessageAdapter.chatId;
                String reportId = "message_" + messageId;

                // Verweis auf vorhandenen Eintrag, falls er existiert
                DatabaseReference existingReportRef = FirebaseRefs.getReference("Reports", reportId);
                existingReportRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        Report report;
                        if (snapshot.exists()) {
                            report = snapshot.getValue(Report.class);
                            report.setReportCount(report.getReportCount() + 1);
                        } else {
                            // A new entry starts at count 1 and carries the report, message and
                            // chat IDs; the other fields are empty strings.
                            report = new Report("", "", 1, reportId, "", "", messageId, chatId);
                        }
                        // The whole Report object is written to Reports/reportId, whether it is
                        // new or incremented.
                        Home.getRootReference().child("Reports").child(reportId).setValue(report);
                        // The report is written either way; the waiting dialog and the
                        // confirmation appear only if the adapter still has a context.
                        if (adapter.context != null) {
                            DialogWarteAbbrechbar warteDialog = new DialogWarteAbbrechbar(adapter.context, false);
                            warteDialog.createAndShow();
                            // new Handler() binds to the calling thread's looper. After 2500 ms
                            // the waiting dialog closes and, if a context is still present, the
                            // confirmation opens.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    warteDialog.dismiss();

                                    if (adapter.context != null) {

                                        DialogOneButton confirmationDialog = new DialogOneButton(adapter.context, adapter.context.getString(R.string.user_reported), adapter.context.getString(R.string.user_reported_received), adapter.context.getString(R.string.ok_caps), null, false);
                                        confirmationDialog.createAndShow();
                                    }

                                }
                            }, 2500);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // leer
                    }
                });
            }
        };
    }

}
