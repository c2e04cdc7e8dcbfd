/*
 * Holds the views of the story viewer layout. inflate builds the layout with no parent and hands
 * it to bind. bind looks up ten required views by id in a fixed order, throws with the resource
 * name of the first missing one, and otherwise constructs the binding. The root must be a
 * RelativeLayout, because bind casts the tree's root to that type. getRoot returns that root,
 * which the caller then places on screen, since inflate never attaches it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.maga.R;

import de.hdodenhof.circleimageview.CircleImageView;
import jp.shts.android.storiesprogressview.StoriesProgressView;

public final class StoryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final CircleImageView profileImage;

  /**
   * A StoriesProgressView from the stories progress library that draws the segmented progress bar
   * across the top of the story.
   */
  @NonNull
  public final StoriesProgressView storiesProgress;

  @NonNull
  public final ImageView storyImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final ImageView viewsIcon;

  @NonNull
  public final TextView viewsText;

  /**
   * Stores every argument unchanged; bind is what makes sure none is null before calling it.
   */
  public StoryBinding(@NonNull RelativeLayout root, @NonNull ImageView deleteButton,
      @NonNull LinearLayout headerLayout, @NonNull ProgressBar loadingView,
      @NonNull CircleImageView profileImage, @NonNull StoriesProgressView storiesProgress,
      @NonNull ImageView storyImage, @NonNull TextView timeText, @NonNull TextView usernameText,
      @NonNull ImageView viewsIcon, @NonNull TextView viewsText) {
    this.root = root;
    this.deleteButton = deleteButton;
    this.headerLayout = headerLayout;
    this.loadingView = loadingView;
    this.profileImage = profileImage;
    this.storiesProgress = storiesProgress;
    this.storyImage = storyImage;
    this.timeText = timeText;
    this.usernameText = usernameText;
    this.viewsIcon = viewsIcon;
    this.viewsText = viewsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * The null parent means the caller must attach getRoot itself; the root's layout_ attributes
   * take effect only once it is placed in a container.
   */
  @NonNull
  public static StoryBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.story, null, false));
  }

  @NonNull
  public static StoryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the loop of checks breaks it still names the view that could
    // not be found.
    int id;
    // A break from any check skips the return and falls through to the throw; the order of checks
    // decides which missing id is reported when several are absent.
    missingId: {
      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.storiesProgress;
      StoriesProgressView storiesProgress = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgress == null) {
        break missingId;
      }

      id = R.id.storyImage;
      ImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.usernameText;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.viewsIcon;
      ImageView viewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewsIcon == null) {
        break missingId;
      }

      id = R.id.viewsText;
      TextView viewsText = ViewBindings.findChildViewById(rootView, id);
      if (viewsText == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout makes a layout with any other root type fail with a
      // ClassCastException, even when all ten children exist.
      return new StoryBinding((RelativeLayout) rootView, deleteButton, headerLayout, loadingView,
          profileImage, storiesProgress, storyImage, timeText, usernameText, viewsIcon, viewsText);
    }
    // For example, with timeText missing the first six lookups succeed and id still holds
    // R.id.timeText, whose name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
