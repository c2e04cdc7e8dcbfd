/*
 * Holds the views of one post as shown in the post viewer: header, media, counters, action
 * wrappers and a nested quick comment block. There is no inflate or bind; a caller constructs it
 * with every view already found. The constructor keeps most arguments as fields and drops a few,
 * and getRoot returns the outer LinearLayout. The quick comment views are reached through a
 * separate QuickCommentBinding rather than as direct fields, so code reaching the comment input
 * goes through quickComment.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import de.hdodenhof.circleimageview.CircleImageView;
import xyz.hanks.library.bang.SmallBangView;

public final class PostViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final LinearLayout captionWrapper;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final LinearLayout commentWrapper;

  @NonNull
  public final TextView editedBoolean;

  @NonNull
  public final TextView editedTrenner;

  @NonNull
  public final ImageView followButton;

  /**
   * A SmallBangView from the bang library wraps the like heart, so the like animation is played on
   * this view rather than on a plain ImageView.
   */
  @NonNull
  public final SmallBangView heartImageView;

  @NonNull
  public final ImageView heartOnPostImage;

  @NonNull
  public final LinearLayout imageWrapper;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final LinearLayout likeWrapper;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationTrenner;

  @NonNull
  public final ImageButton options;

  /**
   * An ExoPlayer view for video posts; videoProgressbar is a separate field for video loading
   * progress.
   */
  @NonNull
  public final SimpleExoPlayerView playVideo;

  @NonNull
  public final ImageView postImage;

  /**
   * A nested binding whose getRoot is the comment row; its editText is what the quick comment send
   * listener reads and clears.
   */
  @NonNull
  public final QuickCommentBinding quickComment;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView shareCount;

  @NonNull
  public final LinearLayout shareWrapper;

  @NonNull
  public final TextView timePosted;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextView username;

  @NonNull
  public final ImageView verified;

  @NonNull
  public final ProgressBar videoProgressbar;

  @NonNull
  public final TextView viewmoreText;

  /**
   * Takes 33 views but stores 28: commentIcon, imageView, shareIcon, trennbar1 and trennbar2 are
   * accepted and not kept, so they are reachable only through the view tree.
   */
  public PostViewBinding(@NonNull LinearLayout rootView, @NonNull TextView caption,
      @NonNull LinearLayout captionWrapper, @NonNull TextView commentCount,
      @NonNull ImageView commentIcon, @NonNull LinearLayout commentWrapper,
      @NonNull TextView editedBoolean, @NonNull TextView editedTrenner,
      @NonNull ImageView followButton, @NonNull SmallBangView heartImageView,
      @NonNull ImageView heartOnPostImage, @NonNull ImageView imageView,
      @NonNull LinearLayout imageWrapper, @NonNull TextView likeCount,
      @NonNull LinearLayout likeWrapper, @NonNull TextView location,
      @NonNull TextView locationTrenner, @NonNull ImageButton options,
      @NonNull SimpleExoPlayerView playVideo, @NonNull ImageView postImage,
      @NonNull QuickCommentBinding quickComment, @NonNull ImageView shareButton,
      @NonNull TextView shareCount, @NonNull ImageView shareIcon,
      @NonNull LinearLayout shareWrapper, @NonNull TextView timePosted, @NonNull TableRow trennbar1,
      @NonNull TableRow trennbar2, @NonNull CircleImageView userImage, @NonNull TextView username,
      @NonNull ImageView verified, @NonNull ProgressBar videoProgressbar,
      @NonNull TextView viewmoreText) {
    // Assignments copy the references as given, with no null checks, so the non-null promise of
    // each field holds only as far as the caller keeps it.
    this.rootView = rootView;
    this.caption = caption;
    this.captionWrapper = captionWrapper;
    this.commentCount = commentCount;
    this.commentWrapper = commentWrapper;
    this.editedBoolean = editedBoolean;
    this.editedTrenner = editedTrenner;
    this.followButton = followButton;
    this.heartImageView = heartImageView;
    this.heartOnPostImage = heartOnPostImage;
    this.imageWrapper = imageWrapper;
    this.likeCount = likeCount;
    this.likeWrapper = likeWrapper;
    this.location = location;
    this.locationTrenner = locationTrenner;
    this.options = options;
    this.playVideo = playVideo;
    this.postImage = postImage;
    this.quickComment = quickComment;
    this.shareButton = shareButton;
    this.shareCount = shareCount;
    this.shareWrapper = shareWrapper;
    this.timePosted = timePosted;
    this.userImage = userImage;
    this.username = username;
    this.verified = verified;
    this.videoProgressbar = videoProgressbar;
    this.viewmoreText = viewmoreText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The outer LinearLayout that the caller supplied, returned as the root of the whole post.
    return rootView;
  }
}
