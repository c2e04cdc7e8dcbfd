/*
 * Maps the chat_screen layout onto typed fields for the message list, the emoji-capable input, the
 * send, voice, gallery and attach buttons, and the reply, record and media-preview panels. inflate
 * expands the layout without a parent and passes it to bind. bind looks up each child by ID, wraps
 * the emoji bar in its own EmojiBarBinding and calls the constructor with forty-four positional
 * arguments. Screen code then reads the fields and places getRoot in the window.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aghajari.emojiview.view.AXEmojiEditText;
import com.evrovan.nnkphbs.maga.R;
import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView typingImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final ImageView attachImage;

  @NonNull
  public final LinearLayout inputBar;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AXEmojiEditText messageInput;

  @NonNull
  public final RelativeLayout replyLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final ImageButton voiceButton;

  @NonNull
  public final ImageButton galleryButton;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final RelativeLayout mediaLayout;

  @NonNull
  public final TextView mediaText;

  @NonNull
  public final ImageButton mediaRemoveButton;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final LinearLayout selectionBar;

  @NonNull
  public final TableRow tableRow;

  @NonNull
  public final TextView statusText;

  /**
   * The constructor stores thirty-five of its forty-four arguments; adView, toolbar, the emoji bar
   * binding and six more are taken but not kept. Many neighbouring slots share a type, such as the
   * runs of ImageView and ImageButton parameters, so swapping two arguments still compiles and
   * binds the wrong widget without any error.
   */
  public ChatScreenBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout root,
      @NonNull ImageView typingImage, @NonNull TextView titleText, @NonNull LinearLayout bottomBar,
      @NonNull ProgressBar loadingBar, @NonNull AdView adView, @NonNull ImageButton sendButton,
      @NonNull ImageView attachImage, @NonNull LinearLayout inputBar, @NonNull TextView sliderText,
      @NonNull ImageView emojiIcon, @NonNull ImageView cameraIcon, @NonNull ImageView micIcon,
      @NonNull TextView subtitleText, @NonNull AXEmojiEditText messageInput,
      @NonNull EditText searchInput, @NonNull LinearLayout footer,
      @NonNull RelativeLayout replyLayout, @NonNull ImageButton closeButton,
      @NonNull EmojiBarBinding emojiBar, @NonNull LinearLayout recycler, @NonNull TextView replyText,
      @NonNull ImageButton voiceButton, @NonNull ImageButton galleryButton,
      @NonNull LinearLayout recordLayout, @NonNull ImageView recordIcon,
      @NonNull TextView timerText, @NonNull TextView hintText, @NonNull ImageView thumbImage,
      @NonNull RelativeLayout mediaLayout, @NonNull TextView mediaText,
      @NonNull ImageButton mediaRemoveButton, @NonNull CircleImageView avatarImage,
      @NonNull LinearLayout selectionLayout, @NonNull RecyclerView messageList,
      @NonNull TextView emptyText, @NonNull LinearLayout footerLayout,
      @NonNull ImageButton attachButton, @NonNull ImageButton moreButton,
      @NonNull LinearLayout selectionBar, @NonNull Toolbar toolbar, @NonNull TableRow tableRow,
      @NonNull TextView statusText) {
    // The rootLayout field comes from rootView; the LinearLayout parameter named root, which bind
    // fills from R.id.chatHeader, is a separate view and is not stored.
    this.rootLayout = rootView;
    this.typingImage = typingImage;
    this.titleText = titleText;
    this.bottomBar = bottomBar;
    this.loadingBar = loadingBar;
    this.sendButton = sendButton;
    this.attachImage = attachImage;
    this.inputBar = inputBar;
    this.emojiIcon = emojiIcon;
    this.cameraIcon = cameraIcon;
    this.micIcon = micIcon;
    this.subtitleText = subtitleText;
    this.messageInput = messageInput;
    this.replyLayout = replyLayout;
    this.closeButton = closeButton;
    this.replyText = replyText;
    this.voiceButton = voiceButton;
    this.galleryButton = galleryButton;
    this.recordLayout = recordLayout;
    this.recordIcon = recordIcon;
    this.timerText = timerText;
    this.hintText = hintText;
    this.thumbImage = thumbImage;
    this.mediaLayout = mediaLayout;
    this.mediaText = mediaText;
    this.mediaRemoveButton = mediaRemoveButton;
    this.avatarImage = avatarImage;
    // messageList is filled from R.id.messageList, while the LinearLayout found under
    // R.id.chatRecycler goes to the unstored recycler parameter, so check the ID, not the
    // parameter name, when rewiring a slot.
    this.messageList = messageList;
    this.emptyText = emptyText;
    this.footerLayout = footerLayout;
    this.attachButton = attachButton;
    this.moreButton = moreButton;
    this.selectionBar = selectionBar;
    this.tableRow = tableRow;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the RelativeLayout that bind cast from the inflated view; this is the view to pass
    // to setContentView or add to a container.
    return rootLayout;
  }

  @NonNull
  public static ChatScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to resolve against and the
    // tree comes back unattached, so the caller must attach getRoot itself.
    return bind(inflater.inflate(R.layout.chat_screen, null, false));
  }

  /**
   * Works on any view whose tree holds the chat_screen IDs, for example a tree the framework
   * already inflated, as well as the result of inflate.
   */
  @NonNull
  public static ChatScreenBinding bind(@NonNull View v) {
    // The root must really be a RelativeLayout or the cast throws ClassCastException. Each
    // findViewById result is typed by the matching constructor parameter, so a view of another
    // class fails with ClassCastException here; an ID absent from v's tree yields null, and that
    // null is what the matching field then holds, unlike the checked lookups in
    // ListDetailBinding.bind.
    return new ChatScreenBinding((RelativeLayout) v, v.findViewById(R.id.chatHeader),
        v.findViewById(R.id.typingImage), v.findViewById(R.id.chatTitle), v.findViewById(R.id.chatBottomBar),
        v.findViewById(R.id.chatLoading), v.findViewById(R.id.chatAdView), v.findViewById(R.id.sendButton),
        v.findViewById(R.id.chatAttachImage), v.findViewById(R.id.inputBar), v.findViewById(R.id.chatSlider),
        v.findViewById(R.id.chatEmojiIcon), v.findViewById(R.id.chatCameraIcon), v.findViewById(R.id.chatMicIcon),
        v.findViewById(R.id.chatSubtitle), v.findViewById(R.id.messageInput),
        v.findViewById(R.id.chatSearch), v.findViewById(R.id.chatUnused),
        v.findViewById(R.id.replyLayout), v.findViewById(R.id.replyClose),
        EmojiBarBinding.bind(v.findViewById(R.id.chatEmojiBar)), v.findViewById(R.id.chatRecycler), v.findViewById(R.id.replyText),
        v.findViewById(R.id.chatVoice), v.findViewById(R.id.galleryButton),
        v.findViewById(R.id.chatRecord), v.findViewById(R.id.chatRecordIcon),
        v.findViewById(R.id.chatTimer), v.findViewById(R.id.chatHint), v.findViewById(R.id.thumbImage),
        v.findViewById(R.id.mediaLayout), v.findViewById(R.id.mediaText),
        v.findViewById(R.id.mediaRemove), v.findViewById(R.id.chatAvatar),
        v.findViewById(R.id.chatSelection), v.findViewById(R.id.messageList),
        v.findViewById(R.id.chatEmpty), v.findViewById(R.id.chatFooterLayout),
        v.findViewById(R.id.chatAttach), v.findViewById(R.id.chatMore),
        v.findViewById(R.id.chatSelectionBar), v.findViewById(R.id.chatToolbar), v.findViewById(R.id.chatStatusRow),
        v.findViewById(R.id.statusText));
  }

}
