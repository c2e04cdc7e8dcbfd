package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aghajari.emojiview.view.AXEmojiEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final AXEmojiEditText emojiInput;

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout inputContainer;

  public MessageInputBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingProgress, @NonNull ImageView iconImage,
      @NonNull LinearLayout iconLayout, @NonNull AXEmojiEditText emojiInput,
      @NonNull TextView titleText, @NonNull LinearLayout inputContainer,
      @NonNull LinearLayout contentLayout, @NonNull ImageButton sendButton,
      @NonNull EmojiBarBinding emojiBarInclude, @NonNull RecyclerView messageList,
      @NonNull LinearLayout rightLayout, @NonNull ImageButton attachButton,
      @NonNull TableRow bottomLayout, @NonNull RelativeLayout emojiContainer,
      @NonNull CircleImageView avatarImage, @NonNull LinearLayout leftLayout) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.titleText = titleText;
    this.sendButton = sendButton;
    this.loadingProgress = loadingProgress;
    this.iconImage = iconImage;
    this.rightLayout = rightLayout;
    this.emojiInput = emojiInput;
    this.attachButton = attachButton;
    this.avatarImage = avatarImage;
    this.inputContainer = inputContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
