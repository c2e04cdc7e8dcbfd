/*
 * Holds the views of the home feed layout so callers use typed fields instead of looking up ids
 * themselves. A caller either calls inflate, which builds the layout and hands the new tree to
 * bind, or calls bind directly on a tree that is already inflated. bind looks up each required
 * view by id in a fixed order and stops at the first one it cannot find, throwing with that id's
 * resource name. When every lookup succeeds it passes all the views to the constructor, which
 * stores them unchanged. The emoji bar include becomes its own EmojiBarBinding, so a view missing
 * inside that include fails in EmojiBarBinding.bind rather than here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.maga.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView appHeaderImage;

  @NonNull
  public final TextView appNameHeader;

  @NonNull
  public final LinearLayout emojiBar;

  /**
   * A nested binding over the included emoji bar layout, not a plain view; its own fields reach
   * the views inside the include.
   */
  @NonNull
  public final EmojiBarBinding emojiBarWrapper;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final TextView feedSelectFollowing;

  @NonNull
  public final TextView feedSelectForYou;

  @NonNull
  public final ImageView goPremiumButton;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout logoTitelWrapper;

  @NonNull
  public final ImageView playgroundIcon;

  @NonNull
  public final RecyclerView postRecyclerView;

  @NonNull
  public final LinearLayout repuGainedWrapper;

  @NonNull
  public final TextView reputationDesc;

  @NonNull
  public final ImageView reputationMoney;

  @NonNull
  public final ImageView searchtab;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView youAreModerator;

  /**
   * Stores each argument unchanged and checks none of them; bind is the path here that guarantees
   * every argument is non-null.
   */
  public FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView appHeaderImage, @NonNull TextView appNameHeader,
      @NonNull LinearLayout emojiBar, @NonNull EmojiBarBinding emojiBarWrapper,
      @NonNull ImageView emptyView, @NonNull TextView feedSelectFollowing,
      @NonNull TextView feedSelectForYou, @NonNull ImageView goPremiumButton,
      @NonNull ProgressBar loadingIndicator, @NonNull LinearLayout logoTitelWrapper,
      @NonNull ImageView playgroundIcon, @NonNull RecyclerView postRecyclerView,
      @NonNull LinearLayout repuGainedWrapper, @NonNull TextView reputationDesc,
      @NonNull ImageView reputationMoney, @NonNull ImageView searchtab,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull AppBarLayout toolbar,
      @NonNull TextView youAreModerator) {
    this.rootView = rootView;
    this.appHeaderImage = appHeaderImage;
    this.appNameHeader = appNameHeader;
    this.emojiBar = emojiBar;
    this.emojiBarWrapper = emojiBarWrapper;
    this.emptyView = emptyView;
    this.feedSelectFollowing = feedSelectFollowing;
    this.feedSelectForYou = feedSelectForYou;
    this.goPremiumButton = goPremiumButton;
    this.loadingIndicator = loadingIndicator;
    this.logoTitelWrapper = logoTitelWrapper;
    this.playgroundIcon = playgroundIcon;
    this.postRecyclerView = postRecyclerView;
    this.repuGainedWrapper = repuGainedWrapper;
    this.reputationDesc = reputationDesc;
    this.reputationMoney = reputationMoney;
    this.searchtab = searchtab;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.youAreModerator = youAreModerator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent's layout params still
    // apply to the root, and the child is added by hand below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it is exactly the first view that
    // was missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; only the path where
    // all lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.appHeaderImage;
      ImageView appHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (appHeaderImage == null) {
        break missingId;
      }

      id = R.id.appNameHeader;
      TextView appNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (appNameHeader == null) {
        break missingId;
      }

      id = R.id.emojiBar;
      LinearLayout emojiBar = ViewBindings.findChildViewById(rootView, id);
      if (emojiBar == null) {
        break missingId;
      }

      // Looked up as a plain View because it is the root of an include; EmojiBarBinding.bind then
      // resolves the views inside it.
      id = R.id.emojiBarWrapper;
      View emojiBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emojiBarWrapper == null) {
        break missingId;
      }
      EmojiBarBinding binding_emojiBarWrapper = EmojiBarBinding.bind(emojiBarWrapper);

      id = R.id.emptyView;
      ImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.feedSelectFollowing;
      TextView feedSelectFollowing = ViewBindings.findChildViewById(rootView, id);
      if (feedSelectFollowing == null) {
        break missingId;
      }

      id = R.id.feedSelectForYou;
      TextView feedSelectForYou = ViewBindings.findChildViewById(rootView, id);
      if (feedSelectForYou == null) {
        break missingId;
      }

      id = R.id.goPremiumButton;
      ImageView goPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumButton == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.logoTitelWrapper;
      LinearLayout logoTitelWrapper = ViewBindings.findChildViewById(rootView, id);
      if (logoTitelWrapper == null) {
        break missingId;
      }

      id = R.id.playgroundIcon;
      ImageView playgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (playgroundIcon == null) {
        break missingId;
      }

      id = R.id.postRecyclerView;
      RecyclerView postRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postRecyclerView == null) {
        break missingId;
      }

      id = R.id.repuGainedWrapper;
      LinearLayout repuGainedWrapper = ViewBindings.findChildViewById(rootView, id);
      if (repuGainedWrapper == null) {
        break missingId;
      }

      id = R.id.reputationDesc;
      TextView reputationDesc = ViewBindings.findChildViewById(rootView, id);
      if (reputationDesc == null) {
        break missingId;
      }

      id = R.id.reputationMoney;
      ImageView reputationMoney = ViewBindings.findChildViewById(rootView, id);
      if (reputationMoney == null) {
        break missingId;
      }

      id = R.id.searchtab;
      ImageView searchtab = ViewBindings.findChildViewById(rootView, id);
      if (searchtab == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.youAreModerator;
      TextView youAreModerator = ViewBindings.findChildViewById(rootView, id);
      if (youAreModerator == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a layout whose root is any other type fails here
      // with a ClassCastException even when every child was found.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, appHeaderImage, appNameHeader,
          emojiBar, binding_emojiBarWrapper, emptyView, feedSelectFollowing, feedSelectForYou,
          goPremiumButton, loadingIndicator, logoTitelWrapper, playgroundIcon, postRecyclerView,
          repuGainedWrapper, reputationDesc, reputationMoney, searchtab, swipeContainer, toolbar,
          youAreModerator);
    }
    // Turns the numeric id into its resource name so the message names the missing view; for
    // example, if searchtab is absent, id still holds R.id.searchtab and its name appears in the
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
