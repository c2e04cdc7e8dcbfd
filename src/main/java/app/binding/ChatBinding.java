package app.binding;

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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final EmojiBarBinding emojiBarInclude;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout inputLayout;

  public ChatBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loadingProgress,
      @NonNull ImageButton sendButton, @NonNull EditText messageInput,
      @NonNull Toolbar toolbar, @NonNull LinearLayout headerLayout,
      @NonNull EmojiBarBinding emojiBarInclude, @NonNull LinearLayout inputBar,
      @NonNull RecyclerView messageList, @NonNull LinearLayout inputLayout,
      @NonNull ImageButton attachButton, @NonNull TableRow bottomBar,
      @NonNull CircleImageView avatarImage) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.loadingProgress = loadingProgress;
    this.sendButton = sendButton;
    this.attachButton = attachButton;
    this.messageInput = messageInput;
    this.emojiBarInclude = emojiBarInclude;
    this.avatarImage = avatarImage;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
