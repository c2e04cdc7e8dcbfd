/*
 * Gives typed access to the profile editing form: seven text inputs, an avatar, photo, save and
 * back buttons, a progress bar, two layouts and the scroll container. The only factory, inflate,
 * resolves views with findViewById without checking for absence. It passes them positionally to a
 * constructor that keeps sixteen of its twenty-six arguments. The seven TextInputLayout wrappers,
 * the title, the toolbar and the form layout are discarded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.evrovan.nnkphbs.maga.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class EditProfileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextInputEditText tiktokInput;

  @NonNull
  public final ImageButton changePhotoButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextInputEditText bioInput;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText websiteInput;

  @NonNull
  public final TextInputEditText instaInput;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextInputEditText youtubeInput;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextInputEditText twitterInput;

  /**
   * Seven parameters share the type TextInputEditText, so the compiler cannot catch two of them
   * being swapped in a call. The argument order in inflate is what ties each input ID to its
   * field.
   */
  public EditProfileBinding(@NonNull RelativeLayout rootView, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputEditText nameInput, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText twitterInput, @NonNull ProgressBar loadingProgress,
      @NonNull TextView titleText, @NonNull TextInputLayout phoneLayout,
      @NonNull TextInputEditText tiktokInput, @NonNull ImageButton changePhotoButton,
      @NonNull Toolbar toolbar, @NonNull Button saveButton,
      @NonNull TextInputLayout bioLayout, @NonNull TextInputEditText bioInput,
      @NonNull LinearLayout formLayout, @NonNull ImageButton backButton,
      @NonNull ScrollView scrollView, @NonNull TextInputLayout websiteLayout,
      @NonNull TextInputEditText websiteInput, @NonNull TextInputLayout locationLayout,
      @NonNull TextInputEditText instaInput, @NonNull CircleImageView avatarImage,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout buttonRow,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText youtubeInput) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.loadingProgress = loadingProgress;
    this.tiktokInput = tiktokInput;
    this.changePhotoButton = changePhotoButton;
    this.saveButton = saveButton;
    this.bioInput = bioInput;
    this.backButton = backButton;
    this.scrollView = scrollView;
    this.websiteInput = websiteInput;
    this.instaInput = instaInput;
    this.avatarImage = avatarImage;
    this.infoLayout = infoLayout;
    this.youtubeInput = youtubeInput;
    this.buttonRow = buttonRow;
    this.twitterInput = twitterInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates R.layout.edit_profile (name, bio, website, Instagram, TikTok, Twitter, YouTube inputs in
   * the order nameInput, bioInput, websiteInput, instaInput, tiktokInput, twitterInput, youtubeInput);
   * the views EditProfile does not use are left null. */
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    View v = inflater.inflate(R.layout.edit_profile, null, false);
    // fullNameInput feeds nameInput, changePhoto feeds changePhotoButton and profilePhoto feeds
    // avatarImage. The editProfile-prefixed IDs feed loadingProgress, saveButton, backButton and
    // scrollView. infoLayout and buttonRow receive null, so both fields are null on any instance
    // from inflate. Any ID the layout lacks also yields a null field rather than an exception.
    return new EditProfileBinding((RelativeLayout) v, null, v.findViewById(R.id.fullNameInput), null,
        v.findViewById(R.id.twitterInput), v.findViewById(R.id.editProfileProgress), null, null,
        v.findViewById(R.id.tiktokInput), v.findViewById(R.id.changePhoto), null, v.findViewById(R.id.editProfileSave),
        null, v.findViewById(R.id.bioInput), null, v.findViewById(R.id.editProfileBack),
        v.findViewById(R.id.editProfileScroll), null, v.findViewById(R.id.websiteInput), null,
        v.findViewById(R.id.instaInput), v.findViewById(R.id.profilePhoto), null, null, null,
        v.findViewById(R.id.youtubeInput));
  }
}
