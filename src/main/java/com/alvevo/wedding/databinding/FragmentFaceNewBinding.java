/*
 * Binds the views of the fragment_face_new layout to typed fields, so callers reach them without
 * their own lookups. inflate builds the view tree from the layout without attaching it, adds it to
 * parent only on request, then hands it to bind. bind looks up eight required child views by ID
 * and stops at the first one absent, throwing with its name. All bound views are found by
 * searching from the root that getRoot returns.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralratra.laiyu.R;

public final class FragmentFaceNewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; a layout whose root is
   * another class makes bind throw ClassCastException before any binding exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emojiActionLayout;

  @NonNull
  public final ImageView faceDelete;

  @NonNull
  public final TextView faceSend;

  @NonNull
  public final ImageView faceTabBiaoqing;

  @NonNull
  public final ImageView faceTabEmoji;

  @NonNull
  public final ImageView faceTabEmotion;

  @NonNull
  public final LinearLayout faceTopbar;

  @NonNull
  public final ViewPager faceViewPager;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private FragmentFaceNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emojiActionLayout, @NonNull ImageView faceDelete,
      @NonNull TextView faceSend,
      @NonNull ImageView faceTabBiaoqing, @NonNull ImageView faceTabEmoji,
      @NonNull ImageView faceTabEmotion, @NonNull LinearLayout faceTopbar,
      @NonNull ViewPager faceViewPager) {
    this.rootView = rootView;
    this.emojiActionLayout = emojiActionLayout;
    this.faceDelete = faceDelete;
    this.faceSend = faceSend;
    this.faceTabBiaoqing = faceTabBiaoqing;
    this.faceTabEmoji = faceTabEmoji;
    this.faceTabEmotion = faceTabEmotion;
    this.faceTopbar = faceTopbar;
    this.faceViewPager = faceViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater give the root layout parameters from
    // parent without adding it, and the same root reaches bind whichever way attachToParent is
    // set.
    View root = inflater.inflate(R.layout.fragment_face_new, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found, and later lookups never run. For example, if face_delete is absent,
    // emoji_action_layout is found, id becomes R.id.face_delete, and the message names that
    // resource.
    missingId: {
      id = R.id.emoji_action_layout;
      LinearLayout emojiActionLayout = rootView.findViewById(id);
      if (emojiActionLayout == null) {
        break missingId;
      }

      id = R.id.face_delete;
      ImageView faceDelete = rootView.findViewById(id);
      if (faceDelete == null) {
        break missingId;
      }

      id = R.id.face_send;
      TextView faceSend = rootView.findViewById(id);
      if (faceSend == null) {
        break missingId;
      }

      id = R.id.face_tab_biaoqing;
      ImageView faceTabBiaoqing = rootView.findViewById(id);
      if (faceTabBiaoqing == null) {
        break missingId;
      }

      id = R.id.face_tab_emoji;
      ImageView faceTabEmoji = rootView.findViewById(id);
      if (faceTabEmoji == null) {
        break missingId;
      }

      id = R.id.face_tab_emotion;
      ImageView faceTabEmotion = rootView.findViewById(id);
      if (faceTabEmotion == null) {
        break missingId;
      }

      id = R.id.face_topbar;
      LinearLayout faceTopbar = rootView.findViewById(id);
      if (faceTopbar == null) {
        break missingId;
      }

      id = R.id.face_viewPager;
      ViewPager faceViewPager = rootView.findViewById(id);
      if (faceViewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which is what keeps the
      // constructor's @NonNull parameters true.
      return new FragmentFaceNewBinding((RelativeLayout) rootView, emojiActionLayout, faceDelete,
          faceSend, faceTabBiaoqing, faceTabEmoji, faceTabEmotion, faceTopbar,
          faceViewPager);
    }
    // getResourceName gives the full package:type/entry name, which reads better in a crash log
    // than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a view fail at bind time instead of at a later use
    // of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
