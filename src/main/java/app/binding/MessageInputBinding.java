/*
 * Binds the comment input panel: a comment list with its empty-state layout, an emoji-capable text
 * field, emoji toggle and post buttons, avatars and a progress bar. inflate creates the layout
 * against an optional parent, attaches it on request and then calls bind. bind checks every
 * required child by ID in a fixed order and throws a NullPointerException naming the first absent
 * one. The nested emoji bar is validated through EmojiBarBinding.bind, but the constructor drops
 * that binding along with four other resolved views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aghajari.emojiview.view.AXEmojiEditText;
import com.evrovan.nnkphbs.maga.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton emojiButton;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView myPhoto;

  @NonNull
  public final LinearLayout noCommentsLayout;

  @NonNull
  public final AXEmojiEditText emojiInput;

  @NonNull
  public final ImageButton postButton;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final LinearLayout inputArea;

  /**
   * Seventeen positional parameters arrive and twelve are kept; iconLayout, contentLayout,
   * emojiBarInclude, bottomLayout and emojiContainer are discarded. Several LinearLayouts sit side
   * by side in the list, so reordering them compiles but wires the wrong container.
   */
  public MessageInputBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingProgress, @NonNull ImageView myPhoto,
      @NonNull LinearLayout iconLayout, @NonNull AXEmojiEditText emojiInput,
      @NonNull TextView titleText, @NonNull LinearLayout inputContainer,
      @NonNull LinearLayout contentLayout, @NonNull ImageButton emojiButton,
      @NonNull EmojiBarBinding emojiBarInclude, @NonNull RecyclerView listView,
      @NonNull LinearLayout noCommentsLayout, @NonNull ImageButton postButton,
      @NonNull TableRow bottomLayout, @NonNull RelativeLayout emojiContainer,
      @NonNull CircleImageView avatarImage, @NonNull LinearLayout inputArea) {
    this.rootView = rootView;
    this.listView = listView;
    this.titleText = titleText;
    this.emojiButton = emojiButton;
    this.loadingProgress = loadingProgress;
    this.myPhoto = myPhoto;
    this.noCommentsLayout = noCommentsLayout;
    this.emojiInput = emojiInput;
    this.postButton = postButton;
    this.avatarImage = avatarImage;
    this.inputContainer = inputContainer;
    this.inputArea = inputArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters generated by that parent.
    // attachToRoot is false so inflate returns the root itself rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.message_input, parent, false);
    // Attaching happens before bind validates the children, so when bind throws, the view has
    // already been added to parent. With attachToParent true, parent must be non-null or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInputBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips construction and reaches the exception below with id still
    // set to the last ID tried.
    missingId: {
      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.myPhoto;
      ImageView myPhoto = ViewBindings.findChildViewById(rootView, id);
      if (myPhoto == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.commentInput;
      AXEmojiEditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.commentsTitle;
      TextView commentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentsTitle == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emojiToggle;
      ImageButton emojiToggle = ViewBindings.findChildViewById(rootView, id);
      if (emojiToggle == null) {
        break missingId;
      }

      id = R.id.emojiBarInclude;
      View emojiBarInclude = ViewBindings.findChildViewById(rootView, id);
      if (emojiBarInclude == null) {
        break missingId;
      }
      // This throws from inside EmojiBarBinding if any of the eight emoji views is absent, before
      // commentList and the later children are checked.
      EmojiBarBinding binding_emojiBarInclude = EmojiBarBinding.bind(emojiBarInclude);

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

      id = R.id.inputWrapper;
      RelativeLayout inputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inputWrapper == null) {
        break missingId;
      }

      id = R.id.myAvatar;
      CircleImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.inputArea;
      LinearLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. header fills iconLayout, commentInput becomes
      // emojiInput, commentsTitle becomes titleText, emojiToggle becomes emojiButton, commentList
      // becomes listView and myAvatar becomes avatarImage. divider and inputWrapper fill
      // bottomLayout and emojiContainer.
      return new MessageInputBinding((LinearLayout) rootView, loadingProgress, myPhoto, header,
          commentInput, commentsTitle, inputContainer, contentLayout, emojiToggle,
          binding_emojiBarInclude, commentList, noComments, postButton, divider, inputWrapper,
          myAvatar, inputArea);
    }
    // getResourceName gives the full package:id/name string for the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
