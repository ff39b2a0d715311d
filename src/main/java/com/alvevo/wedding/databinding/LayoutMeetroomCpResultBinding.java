/*
 * Gives typed access to the views of the meet room's pairing result layout: a success container
 * with an animation, two avatar frames and a title, plus a separate failure container. inflate
 * adds the layout's views directly into the given parent and binds that parent, so the parent
 * itself is returned by getRoot. bind finds the nine views one by one in a fixed order and fails
 * on the first one that is absent, so a binding exists only when the whole layout is present.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

/**
 * The result of the meet room's pairing: each pair made, or none.
 */
public final class LayoutMeetroomCpResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The success container and meetCpFailedLayout are both required here. The binding only finds
   * them; choosing which one is visible is left to the code that uses it.
   */
  @NonNull
  public final RelativeLayout meetCpSuccessLayout;

  @NonNull
  public final SimpleDraweeView meetCpResultAnimView;

  @NonNull
  public final FrameLayout meetCpResultLeft;

  @NonNull
  public final SimpleDraweeView meetCpResultLeftAvatar;

  @NonNull
  public final FrameLayout meetCpResultRight;

  @NonNull
  public final SimpleDraweeView meetCpResultRightAvatar;

  @NonNull
  public final LinearLayout meetCpResultTitleLayout;

  @NonNull
  public final TextView meetCpResultTitle;

  @NonNull
  public final LinearLayout meetCpFailedLayout;

  /**
   * Reached only from bind after every lookup has returned a view, so each field is non-null for
   * the binding's whole life.
   */
  private LayoutMeetroomCpResultBinding(@NonNull View rootView, @NonNull RelativeLayout meetCpSuccessLayout, @NonNull SimpleDraweeView meetCpResultAnimView, @NonNull FrameLayout meetCpResultLeft, @NonNull SimpleDraweeView meetCpResultLeftAvatar, @NonNull FrameLayout meetCpResultRight, @NonNull SimpleDraweeView meetCpResultRightAvatar, @NonNull LinearLayout meetCpResultTitleLayout, @NonNull TextView meetCpResultTitle, @NonNull LinearLayout meetCpFailedLayout) {
    this.rootView = rootView;
    this.meetCpSuccessLayout = meetCpSuccessLayout;
    this.meetCpResultAnimView = meetCpResultAnimView;
    this.meetCpResultLeft = meetCpResultLeft;
    this.meetCpResultLeftAvatar = meetCpResultLeftAvatar;
    this.meetCpResultRight = meetCpResultRight;
    this.meetCpResultRightAvatar = meetCpResultRightAvatar;
    this.meetCpResultTitleLayout = meetCpResultTitleLayout;
    this.meetCpResultTitle = meetCpResultTitle;
    this.meetCpFailedLayout = meetCpFailedLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetroomCpResultBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null parent, this inflate call attaches the result to parent, and the following
    // bind therefore searches parent's view tree.
    inflater.inflate(R.layout.layout_meetroom_cp_result, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMeetroomCpResultBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup survives the break and can be
    // named in the exception.
    int id;
    // Each lookup breaks out on null, so the order of these steps decides which id is reported
    // when several are missing.
    missingId: {
      id = R.id.meet_cp_success_layout;
      RelativeLayout meetCpSuccessLayout = rootView.findViewById(id);
      if (meetCpSuccessLayout == null) {
        break missingId;
      }

      id = R.id.meet_cp_result_anim_view;
      SimpleDraweeView meetCpResultAnimView = rootView.findViewById(id);
      if (meetCpResultAnimView == null) {
        break missingId;
      }

      id = R.id.meet_cp_result_left;
      FrameLayout meetCpResultLeft = rootView.findViewById(id);
      if (meetCpResultLeft == null) {
        break missingId;
      }

      id = R.id.meet_cp_result_left_avatar;
      SimpleDraweeView meetCpResultLeftAvatar = rootView.findViewById(id);
      if (meetCpResultLeftAvatar == null) {
        break missingId;
      }

      id = R.id.meet_cp_result_right;
      FrameLayout meetCpResultRight = rootView.findViewById(id);
      if (meetCpResultRight == null) {
        break missingId;
      }

      id = R.id.meet_cp_result_right_avatar;
      SimpleDraweeView meetCpResultRightAvatar = rootView.findViewById(id);
      if (meetCpResultRightAvatar == null) {
        break missingId;
      }

      id = R.id.meet_cp_result_title_layout;
      LinearLayout meetCpResultTitleLayout = rootView.findViewById(id);
      if (meetCpResultTitleLayout == null) {
        break missingId;
      }

      id = R.id.meet_cp_result_title;
      TextView meetCpResultTitle = rootView.findViewById(id);
      if (meetCpResultTitle == null) {
        break missingId;
      }

      id = R.id.meet_cp_failed_layout;
      LinearLayout meetCpFailedLayout = rootView.findViewById(id);
      if (meetCpFailedLayout == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, so adding a view means adding its lookup
      // above and its argument here in the same position.
      return new LayoutMeetroomCpResultBinding(rootView, meetCpSuccessLayout, meetCpResultAnimView, meetCpResultLeft, meetCpResultLeftAvatar, meetCpResultRight, meetCpResultRightAvatar, meetCpResultTitleLayout, meetCpResultTitle, meetCpFailedLayout);
    }
    // For example, if every view up to the title layout is found but meet_cp_result_title is not,
    // id still holds that title's id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
