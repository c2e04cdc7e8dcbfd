/*
 * Gathers the views of a scrolling detail screen: a cover image, an expandable photo grid, info
 * and detail rows, retry, menu and share controls, and five nested bindings for sub-parts of the
 * layout. All of them arrive through the constructor, and getRoot returns the outer
 * RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evrovan.media.odomamedia.Utils.intern.ExpandableHeightGridView;

public final class GalleryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * A binding for a sub-part of this screen, kept whole; this class exposes none of its views
   * directly, and the same holds for the other nested bindings below.
   */
  @NonNull
  public final HeaderBinding headerBinding;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TableRow summaryRow;

  @NonNull
  public final ExpandableHeightGridView photoGrid;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final FooterBinding footerBinding;

  /**
   * sideBinding and overlayBinding are typed ActionsBinding and StatsBinding, so their field names
   * do not match their types; search by type when tracing where each one is bound.
   */
  @NonNull
  public final ActionsBinding sideBinding;

  @NonNull
  public final StatsBinding overlayBinding;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final DateJoinedBinding toolbarBinding;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Of twenty-five arguments, seventeen are stored. Parameter names do not follow their types
   * here: progressBar and textView are LinearLayouts and are dropped, while the ProgressBar that
   * becomes loadingBar is the fourth argument.
   */
  public GalleryBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout progressBar,
      @NonNull LinearLayout textView, @NonNull ProgressBar loadingBar, @NonNull Toolbar texts,
      @NonNull HeaderBinding headerBinding, @NonNull Button retryButton,
      @NonNull ImageView coverImage, @NonNull LinearLayout infoLayout, @NonNull ImageView edit,
      @NonNull LinearLayout position, @NonNull TableRow summaryRow,
      @NonNull ExpandableHeightGridView photoGrid, @NonNull ImageButton menuButton,
      @NonNull LinearLayout detailLayout, @NonNull LinearLayout layout,
      @NonNull FooterBinding footerBinding, @NonNull TextView infoText,
      @NonNull ActionsBinding sideBinding, @NonNull StatsBinding overlayBinding,
      @NonNull TextView captionText, @NonNull ImageView shareIcon,
      @NonNull DateJoinedBinding toolbarBinding, @NonNull ScrollView scrollView,
      @NonNull LinearLayout preferenceScreen) {
    this.rootLayout = rootView;
    this.loadingBar = loadingBar;
    this.headerBinding = headerBinding;
    this.retryButton = retryButton;
    this.coverImage = coverImage;
    this.infoLayout = infoLayout;
    this.summaryRow = summaryRow;
    this.photoGrid = photoGrid;
    this.menuButton = menuButton;
    this.detailLayout = detailLayout;
    this.footerBinding = footerBinding;
    this.sideBinding = sideBinding;
    this.overlayBinding = overlayBinding;
    this.captionText = captionText;
    this.shareIcon = shareIcon;
    this.toolbarBinding = toolbarBinding;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
