/*
 * Typed view holder for a compose form with a body input, a location input, a save button and a
 * progress bar. inflate looks up each child with plain findViewById and performs no presence
 * check, so an ID absent from the layout leaves the matching field null rather than throwing. The
 * constructor takes sixteen views but keeps eight.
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
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evrovan.nnkphbs.maga.R;

public final class ComposeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final EditText locationInput;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final EditText bodyInput;

  /**
   * Only rootView, loadingProgress, topLayout, saveButton, footerLayout, locationInput, bodyLayout
   * and bodyInput are stored. The other eight arguments are accepted and discarded, which is why
   * inflate can pass null for them.
   */
  public ComposeBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loadingProgress,
      @NonNull LinearLayout sendLayout, @NonNull LinearLayout topLayout,
      @NonNull ImageButton saveButton, @NonNull TextView sendButton,
      @NonNull TableRow fromRow, @NonNull LinearLayout bottomLayout,
      @NonNull RelativeLayout attachmentsContainer, @NonNull EditText locationInput,
      @NonNull Toolbar toolbar, @NonNull LinearLayout bodyLayout,
      @NonNull EditText bodyInput, @NonNull CardView saveContainer,
      @NonNull CardView searchBar, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.topLayout = topLayout;
    this.saveButton = saveButton;
    this.footerLayout = footerLayout;
    this.locationInput = locationInput;
    this.bodyLayout = bodyLayout;
    this.bodyInput = bodyInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates R.layout.post_edit (saveButton saves, bodyInput is the caption, locationInput the location); the views EditPost does not use are left null. */
  @NonNull
  public static ComposeBinding inflate(@NonNull LayoutInflater inflater) {
    View v = inflater.inflate(R.layout.post_edit, null, false);
    // Arguments are positional, so the view IDs must line up with the parameter list.
    // footerLayout, the last parameter, receives null here, so that field is null on any instance
    // built by inflate. The cast requires the layout root to be a RelativeLayout.
    return new ComposeBinding((RelativeLayout) v, v.findViewById(R.id.editPostProgress), null,
        v.findViewById(R.id.editPostTopBar), v.findViewById(R.id.editPostSave), null, null, null, null,
        v.findViewById(R.id.editPostLocation), null, v.findViewById(R.id.editPostForm),
        v.findViewById(R.id.editPostCaption), null, null, null);
  }
}
