/*
 * Typed holder for the profile screen: buttons, rows, panels, an ExpandableHeightGridView, a
 * scroll view and five nested include bindings for the header, follow statistics, social links,
 * join date and a footer item. inflate creates the layout and optionally attaches it to a parent.
 * It then resolves plain views with findViewById, which returns null instead of throwing for an
 * absent ID, and builds each include binding through that type's bind. The constructor stores
 * twenty-eight of its thirty-six arguments.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evrovan.nnkphbs.maga.R;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ProfileHeaderBinding headerInclude;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TableRow topRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TableRow bottomRow;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button followButton;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final EmojiBarBinding emojiBarInclude;

  @NonNull
  public final TableRow summaryRow;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final SearchBarBinding previewInclude;

  @NonNull
  public final ChatItemBinding footerInclude;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ExpandableHeightGridView gridView;

  @NonNull
  public final FollowStatsBinding statsInclude;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SocialLinksBinding actionsInclude;

  @NonNull
  public final DateJoinedBinding dateJoinedInclude;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final LinearLayout leftPanel;

  /**
   * All thirty-six parameters are positional, and many share a type (Button, TableRow,
   * LinearLayout, ImageView), so the argument order in inflate is the only thing tying each view
   * ID to the right field. firstLayout, secondLayout, toolbar, headerImage, coverImage,
   * middleLayout, nameText and panelLayout are accepted and not stored.
   */
  public ProfileBinding(@NonNull RelativeLayout rootView, @NonNull Button actionButton,
      @NonNull Button saveButton, @NonNull TableRow topRow, @NonNull TableRow bottomRow,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull Button followButton, @NonNull ProgressBar loadingProgress,
      @NonNull Toolbar toolbar, @NonNull ImageButton menuButton,
      @NonNull ProfileHeaderBinding headerInclude, @NonNull ImageView headerImage,
      @NonNull LinearLayout contentLayout, @NonNull EmojiBarBinding emojiBarInclude,
      @NonNull LinearLayout detailsLayout, @NonNull TableRow summaryRow,
      @NonNull ExpandableHeightGridView gridView, @NonNull ImageView coverImage,
      @NonNull ImageButton shareButton, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout middleLayout, @NonNull SearchBarBinding previewInclude,
      @NonNull ChatItemBinding footerInclude, @NonNull FollowStatsBinding statsInclude,
      @NonNull SocialLinksBinding actionsInclude, @NonNull TextView nameText,
      @NonNull TextView titleText, @NonNull Button cancelButton,
      @NonNull TextView subtitleText, @NonNull ImageView avatarImage,
      @NonNull DateJoinedBinding dateJoinedInclude, @NonNull ScrollView scrollView,
      @NonNull LinearLayout panelLayout, @NonNull LinearLayout rightPanel,
      @NonNull LinearLayout leftPanel) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerInclude = headerInclude;
    this.saveButton = saveButton;
    this.loadingProgress = loadingProgress;
    this.topRow = topRow;
    this.titleText = titleText;
    this.bottomRow = bottomRow;
    this.contentLayout = contentLayout;
    this.followButton = followButton;
    this.detailsLayout = detailsLayout;
    this.subtitleText = subtitleText;
    this.menuButton = menuButton;
    this.emojiBarInclude = emojiBarInclude;
    this.summaryRow = summaryRow;
    this.shareButton = shareButton;
    this.footerLayout = footerLayout;
    this.previewInclude = previewInclude;
    this.footerInclude = footerInclude;
    this.cancelButton = cancelButton;
    this.avatarImage = avatarImage;
    this.gridView = gridView;
    this.statsInclude = statsInclude;
    this.scrollView = scrollView;
    this.actionsInclude = actionsInclude;
    this.dateJoinedInclude = dateJoinedInclude;
    this.rightPanel = rightPanel;
    this.leftPanel = leftPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates R.layout.profile; the views that no profile screen uses are left null. */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root proper layout parameters
    // while still returning the root itself for the casts and lookups below.
    View v = inflater.inflate(R.layout.profile, parent, false);
    // Attachment comes before any binding, so if a nested bind throws, parent already holds the
    // view. parent must be non-null when attachToParent is true.
    if (attachToParent) parent.addView(v);
    // Java evaluates arguments left to right, so the nested binds run in the order header, footer,
    // stats, social links, join date, and the first one that throws stops the rest.
    // DateJoinedBinding.bind throws a NullPointerException naming dateJoinedText if that child is
    // absent. saveButton, emojiBarInclude, shareButton, previewInclude, cancelButton and
    // avatarImage receive null and stay null on any instance built here.
    return new ProfileBinding((RelativeLayout) v, v.findViewById(R.id.actionButton), null, v.findViewById(R.id.topRow), v.findViewById(R.id.bottomRow),
        null, null, v.findViewById(R.id.followButton), v.findViewById(R.id.loadingProgress), null,
        v.findViewById(R.id.menuButton), ProfileHeaderBinding.bind(v.findViewById(R.id.headerInclude)), null,
        v.findViewById(R.id.contentLayout), null, v.findViewById(R.id.detailsLayout), v.findViewById(R.id.summaryRow),
        v.findViewById(R.id.gridView), null, null, v.findViewById(R.id.footerLayout), null, null,
        ChatItemBinding.bind(v.findViewById(R.id.footerInclude)), FollowStatsBinding.bind(v.findViewById(R.id.statsInclude)),
        SocialLinksBinding.bind(v.findViewById(R.id.actionsInclude)), null, v.findViewById(R.id.titleText), null,
        v.findViewById(R.id.subtitleText), null, DateJoinedBinding.bind(v.findViewById(R.id.dateJoinedInclude)),
        v.findViewById(R.id.scrollView), null, v.findViewById(R.id.rightPanel), v.findViewById(R.id.leftPanel));
  }
}
