/*
 * Maps the list_detail layout onto typed fields for a screen with a prize box, play and AI
 * buttons, a back button and two RecyclerViews, one for high scores and one for reputation.
 * inflate expands the layout without a parent and passes it to bind. bind checks twenty-seven
 * required children in a fixed order, then either builds the binding or throws with the resource
 * name of the first child it cannot find. The constructor keeps ten of the twenty-eight views it
 * receives.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.maga.R;

public final class ListDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView prizeText;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final Button aiButton;

  @NonNull
  public final LinearLayout prizeBox;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView highscoreList;

  @NonNull
  public final Button reputationInfoButton;

  @NonNull
  public final Button playButton;

  @NonNull
  public final RecyclerView reputationList;

  /**
   * Parameter names do not match the views bind passes in: for example the body LinearLayout
   * arrives as dropdowns and the toolbar as texts. Only slots whose names match a field are kept,
   * and reputationInfoButton takes the view found under R.id.reputationInfo.
   */
  public ListDetailBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout dropdowns,
      @NonNull TextView chipsRecycler, @NonNull TextView chips, @NonNull TextView prizeText,
      @NonNull TextView recyclerField, @NonNull LinearLayout layout, @NonNull TextView gameTitle,
      @NonNull Toolbar texts, @NonNull ImageView lvFriendlyRequests, @NonNull Button aiButton,
      @NonNull LinearLayout toggle, @NonNull LinearLayout switchRing,
      @NonNull LinearLayout prizeBox, @NonNull TableRow addItem, @NonNull TableRow netwokk,
      @NonNull ImageButton backButton, @NonNull RecyclerView highscoreList,
      @NonNull TableRow viewFocusTransition, @NonNull TableRow button, @NonNull LinearLayout spinner,
      @NonNull Button reputationInfoButton, @NonNull Button playButton, @NonNull LinearLayout crop,
      @NonNull RecyclerView reputationList, @NonNull LinearLayout viewSeparator,
      @NonNull LinearLayout verifyError, @NonNull LinearLayout root2) {
    // The rootLayout parameter is the same LinearLayout that bind cast from rootView, so getRoot
    // returns the top view of the inflated tree.
    this.rootLayout = rootLayout;
    this.prizeText = prizeText;
    this.gameTitle = gameTitle;
    this.aiButton = aiButton;
    this.prizeBox = prizeBox;
    this.backButton = backButton;
    this.highscoreList = highscoreList;
    this.reputationInfoButton = reputationInfoButton;
    this.playButton = playButton;
    this.reputationList = reputationList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved and the tree unattached; the
    // caller must attach getRoot itself.
    return bind(inflater.inflate(R.layout.list_detail, null, false));
  }

  /**
   * Fails fast rather than returning a partly filled binding: any missing required child stops
   * binding with a NullPointerException.
   */
  @NonNull
  public static ListDetailBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup so that, after a break, it still holds the ID that failed
    // and the error path can name it.
    int id;
    // Each failed check breaks out of this labelled block and skips the return, so the error path
    // below is reached only when a child is missing; success returns from inside the block.
    missingId: {
      id = R.id.body;
      // ViewBindings.findChildViewById searches below rootView for the ID and yields null when no
      // child carries it; the order of these checks decides which missing view gets reported when
      // several are absent.
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // Lookups also run for views that no field keeps, such as prizeLabel and the divider rows,
      // so removing one of them from the layout still makes bind throw.
      id = R.id.prizeLabel;
      TextView prizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (prizeLabel == null) {
        break missingId;
      }

      id = R.id.highscoreTitle;
      TextView highscoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (highscoreTitle == null) {
        break missingId;
      }

      id = R.id.prizeText;
      TextView prizeText = ViewBindings.findChildViewById(rootView, id);
      if (prizeText == null) {
        break missingId;
      }

      id = R.id.reputationTitle;
      TextView reputationTitle = ViewBindings.findChildViewById(rootView, id);
      if (reputationTitle == null) {
        break missingId;
      }

      id = R.id.prizeTexts;
      LinearLayout prizeTexts = ViewBindings.findChildViewById(rootView, id);
      if (prizeTexts == null) {
        break missingId;
      }

      id = R.id.gameTitle;
      TextView gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.prizeIcon;
      ImageView prizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (prizeIcon == null) {
        break missingId;
      }

      id = R.id.aiButton;
      Button aiButton = ViewBindings.findChildViewById(rootView, id);
      if (aiButton == null) {
        break missingId;
      }

      id = R.id.leaderboards;
      LinearLayout leaderboards = ViewBindings.findChildViewById(rootView, id);
      if (leaderboards == null) {
        break missingId;
      }

      id = R.id.highscoreColumn;
      LinearLayout highscoreColumn = ViewBindings.findChildViewById(rootView, id);
      if (highscoreColumn == null) {
        break missingId;
      }

      id = R.id.prizeBox;
      LinearLayout prizeBox = ViewBindings.findChildViewById(rootView, id);
      if (prizeBox == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      TableRow dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.dividerPrize;
      TableRow dividerPrize = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrize == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.highscoreList;
      RecyclerView highscoreList = ViewBindings.findChildViewById(rootView, id);
      if (highscoreList == null) {
        break missingId;
      }

      id = R.id.dividerHighscore;
      TableRow dividerHighscore = ViewBindings.findChildViewById(rootView, id);
      if (dividerHighscore == null) {
        break missingId;
      }

      id = R.id.dividerReputation;
      TableRow dividerReputation = ViewBindings.findChildViewById(rootView, id);
      if (dividerReputation == null) {
        break missingId;
      }

      id = R.id.reputationColumn;
      LinearLayout reputationColumn = ViewBindings.findChildViewById(rootView, id);
      if (reputationColumn == null) {
        break missingId;
      }

      id = R.id.reputationInfo;
      Button reputationInfo = ViewBindings.findChildViewById(rootView, id);
      if (reputationInfo == null) {
        break missingId;
      }

      id = R.id.playButton;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.reputationHeader;
      LinearLayout reputationHeader = ViewBindings.findChildViewById(rootView, id);
      if (reputationHeader == null) {
        break missingId;
      }

      id = R.id.reputationList;
      RecyclerView reputationList = ViewBindings.findChildViewById(rootView, id);
      if (reputationList == null) {
        break missingId;
      }

      id = R.id.highscoreListWrapper;
      LinearLayout highscoreListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (highscoreListWrapper == null) {
        break missingId;
      }

      id = R.id.reputationListWrapper;
      LinearLayout reputationListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reputationListWrapper == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException; the twenty-seven
      // found views follow it in the order the constructor declares.
      return new ListDetailBinding((LinearLayout) rootView, body, prizeLabel, highscoreTitle,
          prizeText, reputationTitle, prizeTexts, gameTitle, toolbar, prizeIcon, aiButton,
          leaderboards, highscoreColumn, prizeBox, dividerTop, dividerPrize, backButton,
          highscoreList, dividerHighscore, dividerReputation, reputationColumn, reputationInfo,
          playButton, reputationHeader, reputationList, highscoreListWrapper,
          reputationListWrapper, buttonBar);
    }
    // Worked case: if R.id.toolbar were absent, id would still equal R.id.toolbar here,
    // getResourceName would yield a name of the form package:id/toolbar, and the message would
    // read Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
