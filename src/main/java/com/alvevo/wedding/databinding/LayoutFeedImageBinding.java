/*
 * Binds a feed-entry layout with a LinearLayout root that carries nine SimpleDraweeView slots,
 * three ConstraintLayout containers, a FeedItemHeaderView, a FeedItemFooterView, and a topic
 * TextView inside its own LinearLayout. inflate creates the tree without attaching it, adds it to
 * parent only when asked, and passes it to bind. bind fetches all sixteen views by id in a fixed
 * order and stops at the first one missing, so a returned binding always has every field set.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.home.ui.FeedItemFooterView;
import com.alvevo.wedding.home.ui.FeedItemHeaderView;
import com.ralratra.laiyu.R;

public final class LayoutFeedImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * image1 to image9 match ids image_1 to image_9 one to one. They are separate fields with no
   * array or list over them, so the binding offers no index-based access.
   */
  @NonNull
  public final SimpleDraweeView image1;

  @NonNull
  public final SimpleDraweeView image2;

  @NonNull
  public final SimpleDraweeView image3;

  @NonNull
  public final SimpleDraweeView image4;

  @NonNull
  public final SimpleDraweeView image5;

  @NonNull
  public final SimpleDraweeView image6;

  @NonNull
  public final SimpleDraweeView image7;

  @NonNull
  public final SimpleDraweeView image8;

  @NonNull
  public final SimpleDraweeView image9;

  /**
   * bind only checks that each container id exists somewhere under the root; it does not check
   * which images sit inside which container.
   */
  @NonNull
  public final ConstraintLayout imageContainer1;

  @NonNull
  public final ConstraintLayout imageContainer2;

  @NonNull
  public final ConstraintLayout imageContainer3;

  /**
   * These are custom view types. findViewById's generic return is cast on assignment, so a layout
   * that declares another class at image_footer or image_header fails with ClassCastException in
   * bind.
   */
  @NonNull
  public final FeedItemFooterView imageFooter;

  @NonNull
  public final FeedItemHeaderView imageHeader;

  @NonNull
  public final TextView imageTopic;

  @NonNull
  public final LinearLayout imageTopicContainer;

  private LayoutFeedImageBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView image1, @NonNull SimpleDraweeView image2,
      @NonNull SimpleDraweeView image3, @NonNull SimpleDraweeView image4,
      @NonNull SimpleDraweeView image5, @NonNull SimpleDraweeView image6,
      @NonNull SimpleDraweeView image7, @NonNull SimpleDraweeView image8,
      @NonNull SimpleDraweeView image9, @NonNull ConstraintLayout imageContainer1,
      @NonNull ConstraintLayout imageContainer2, @NonNull ConstraintLayout imageContainer3,
      @NonNull FeedItemFooterView imageFooter, @NonNull FeedItemHeaderView imageHeader,
      @NonNull TextView imageTopic, @NonNull LinearLayout imageTopicContainer) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
    this.imageContainer1 = imageContainer1;
    this.imageContainer2 = imageContainer2;
    this.imageContainer3 = imageContainer3;
    this.imageFooter = imageFooter;
    this.imageHeader = imageHeader;
    this.imageTopic = imageTopic;
    this.imageTopicContainer = imageTopicContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attachToRoot false keeps the returned view the
    // layout root, which bind later casts to LinearLayout.
    View root = inflater.inflate(R.layout.layout_feed_image, parent, false);
    // A null parent is allowed only with attachToParent false, because addView is invoked on
    // parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedImageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup writes id first, so the value left after a break identifies the failed view. The
    // order follows the field order, image_1 first and image_topic_container last.
    missingId: {
      id = R.id.image_1;
      SimpleDraweeView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      SimpleDraweeView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      SimpleDraweeView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_4;
      SimpleDraweeView image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image_5;
      SimpleDraweeView image5 = rootView.findViewById(id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image_6;
      SimpleDraweeView image6 = rootView.findViewById(id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.image_7;
      SimpleDraweeView image7 = rootView.findViewById(id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.image_8;
      SimpleDraweeView image8 = rootView.findViewById(id);
      if (image8 == null) {
        break missingId;
      }

      id = R.id.image_9;
      SimpleDraweeView image9 = rootView.findViewById(id);
      if (image9 == null) {
        break missingId;
      }

      id = R.id.image_container_1;
      ConstraintLayout imageContainer1 = rootView.findViewById(id);
      if (imageContainer1 == null) {
        break missingId;
      }

      id = R.id.image_container_2;
      ConstraintLayout imageContainer2 = rootView.findViewById(id);
      if (imageContainer2 == null) {
        break missingId;
      }

      id = R.id.image_container_3;
      ConstraintLayout imageContainer3 = rootView.findViewById(id);
      if (imageContainer3 == null) {
        break missingId;
      }

      id = R.id.image_footer;
      FeedItemFooterView imageFooter = rootView.findViewById(id);
      if (imageFooter == null) {
        break missingId;
      }

      id = R.id.image_header;
      FeedItemHeaderView imageHeader = rootView.findViewById(id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.image_topic;
      TextView imageTopic = rootView.findViewById(id);
      if (imageTopic == null) {
        break missingId;
      }

      id = R.id.image_topic_container;
      LinearLayout imageTopicContainer = rootView.findViewById(id);
      if (imageTopicContainer == null) {
        break missingId;
      }

      // All sixteen non-null views are in hand by now. The LinearLayout cast is the last check and
      // throws ClassCastException for any other root type.
      return new LayoutFeedImageBinding((LinearLayout) rootView, image1, image2, image3, image4,
          image5, image6, image7, image8, image9, imageContainer1, imageContainer2, imageContainer3,
          imageFooter, imageHeader, imageTopic, imageTopicContainer);
    }
    // Only reached by a break. getResourceName turns the int id back into its package:type/entry
    // form, for example one ending in id/image_7 when that view is the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
