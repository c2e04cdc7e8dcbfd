/*
 * Holds typed references to the chat layout's views so callers avoid repeated ID lookups. inflate
 * creates the layout detached from any parent and hands the root to bind. bind resolves each
 * required child by ID, binds the nested emoji bar through EmojiBarBinding.bind, and builds the
 * instance only after every lookup succeeds. The constructor receives every resolved view but
 * keeps nine of its thirteen arguments as fields; the toolbar, header layout, input bar and bottom
 * row are checked for presence and then dropped.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.maga.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton postButton;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final EmojiBarBinding emojiBarInclude;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout noCommentsLayout;

  /**
   * Arguments are positional, so bind must pass them in exactly this order. Several share a type,
   * three LinearLayouts and two ImageButtons, so swapping two of those still compiles but wires
   * the wrong view into a field.
   */
  public ChatBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loadingProgress,
      @NonNull ImageButton closeButton, @NonNull EditText messageInput,
      @NonNull Toolbar toolbar, @NonNull LinearLayout headerLayout,
      @NonNull EmojiBarBinding emojiBarInclude, @NonNull LinearLayout inputBar,
      @NonNull RecyclerView messageList, @NonNull LinearLayout noCommentsLayout,
      @NonNull ImageButton postButton, @NonNull TableRow bottomBar,
      @NonNull CircleImageView avatarImage) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.loadingProgress = loadingProgress;
    this.closeButton = closeButton;
    this.postButton = postButton;
    this.messageInput = messageInput;
    this.emojiBarInclude = emojiBarInclude;
    this.avatarImage = avatarImage;
    this.noCommentsLayout = noCommentsLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the inflated root itself, which
    // is what bind expects as rootView. With no parent, the root's own layout_ attributes are not
    // applied until a caller adds it to a container.
    return bind(inflater.inflate(R.layout.chat, null, false));
  }

  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the error path. Each lookup first stores its ID in id, so a break
    // leaves id naming the first child that was not found, and the code after the block turns that
    // into an exception. Lookups run in this fixed order, so when two children are absent only the
    // earlier one is reported.
    missingId: {
      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.commentInput;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emojiBarInclude;
      View emojiBarInclude = ViewBindings.findChildViewById(rootView, id);
      if (emojiBarInclude == null) {
        break missingId;
      }
      // The include's own children are checked here too. EmojiBarBinding.bind throws the same kind
      // of exception if any of its eight emoji views is absent, which aborts this bind before
      // inputBar and the later lookups run.
      EmojiBarBinding binding_emojiBarInclude = EmojiBarBinding.bind(emojiBarInclude);

      id = R.id.inputBar;
      LinearLayout inputBar = ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) {
        break missingId;
      }

      id = R.id.commentList;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.noComments;
      LinearLayout noComments = ViewBindings.findChildViewById(rootView, id);
      if (noComments == null) {
        break missingId;
      }

      id = R.id.postButton;
      ImageButton postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.divider;
      TableRow divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.myAvatar;
      CircleImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. Several IDs map to
      // fields with other names: commentInput to messageInput, commentList to messageList and
      // myAvatar to avatarImage. contentLayout fills the headerLayout parameter and divider fills
      // bottomBar.
      return new ChatBinding((RelativeLayout) rootView, loadingProgress, closeButton, commentInput,
          toolbar, contentLayout, binding_emojiBarInclude, inputBar, commentList, noComments,
          postButton, divider, myAvatar);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its full
    // package:id/name form, for example ending in id/closeButton, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
