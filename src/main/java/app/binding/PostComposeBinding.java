/*
 * Gives the post compose screen typed access to its views. inflate builds the layout with no
 * parent and looks up each view with findViewById, then passes the results to a constructor whose
 * positional arguments include views it does not keep. Unlike the bindings that check ids, nothing
 * here fails when an id is absent: findViewById returns null, and that null is stored in the
 * matching field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evrovan.nnkphbs.maga.R;
import com.vanniktech.emoji.EmojiEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PostComposeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EmojiEditText bodyInput;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final ImageButton emojiButton;

  @NonNull
  public final ImageButton micButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView countText;

  @NonNull
  public final EditText locationInput;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final Button publishButton;

  @NonNull
  public final CircleImageView userAvatar;

  /**
   * Of the arguments, sendButton, nativeAdLayout, fullscreenView, urlprevLayout, toolbar, textDone
   * and verifiedLayout are not stored, so no field exposes them; the rest map one to one onto the
   * fields.
   */
  public PostComposeBinding(@NonNull RelativeLayout rootView, @NonNull EmojiEditText bodyInput,
      @NonNull ImageView avatarImage, @NonNull ImageButton closeButton,
      @NonNull LinearLayout sendButton, @NonNull LinearLayout nativeAdLayout,
      @NonNull TextView nameText, @NonNull ImageButton attachButton, @NonNull ImageButton emojiButton,
      @NonNull ImageButton micButton, @NonNull EditText searchInput, @NonNull TextView countText,
      @NonNull LinearLayout fullscreenView, @NonNull RelativeLayout urlprevLayout,
      @NonNull RelativeLayout toolbar, @NonNull EditText locationInput,
      @NonNull ImageView previewImage, @NonNull Button publishButton, @NonNull Toolbar textDone,
      @NonNull CircleImageView userAvatar, @NonNull RelativeLayout verifiedLayout) {
    this.rootLayout = rootView;
    this.bodyInput = bodyInput;
    this.avatarImage = avatarImage;
    this.closeButton = closeButton;
    this.nameText = nameText;
    this.attachButton = attachButton;
    this.emojiButton = emojiButton;
    this.micButton = micButton;
    this.searchInput = searchInput;
    this.countText = countText;
    this.locationInput = locationInput;
    this.previewImage = previewImage;
    this.publishButton = publishButton;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /** Inflates R.layout.post_compose (countText is the info line); the views PostActivity does not use are left null. */
  @NonNull
  public static PostComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the layout root's own layout_ attributes are ignored
    // until the caller adds the root to a container.
    View v = inflater.inflate(R.layout.post_compose, null, false);
    // Arguments are positional, so the ids land by order: composeCaption goes to bodyInput,
    // composeUsername to nameText and composeAvatar to userAvatar. The fields avatarImage,
    // emojiButton, micButton and searchInput receive null here.
    return new PostComposeBinding((RelativeLayout) v, v.findViewById(R.id.composeCaption), null,
        v.findViewById(R.id.composeClose), null, null, v.findViewById(R.id.composeUsername),
        v.findViewById(R.id.composeAttach), null, null, null, v.findViewById(R.id.composeInfo), null, null, null,
        v.findViewById(R.id.composeLocation), v.findViewById(R.id.composePreview), v.findViewById(R.id.composePublish),
        null, v.findViewById(R.id.composeAvatar), null);
  }
}
