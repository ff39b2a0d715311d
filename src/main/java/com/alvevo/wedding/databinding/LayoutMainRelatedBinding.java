/*
 * Binds the two panels of the main related layout, whose ids begin main_record and main_related,
 * together with a record number text and its holder. inflate attaches the layout's views to the
 * given parent and binds that parent, so the parent is the root. bind resolves the ids in a fixed
 * order inside a labeled block; the first one missing aborts the whole binding with a
 * NullPointerException naming it. All fields are final, so a binding always reflects the views
 * that were present when bind ran.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvevo.wedding.avatar.UserAvatarView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutMainRelatedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UserAvatarView recordAvatar;

  @NonNull
  public final ConstraintLayout recordHolder;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final TextView recordValue;

  @NonNull
  public final ConstraintLayout relateHolder;

  @NonNull
  public final UserAvatarView relatedAvatar;

  @NonNull
  public final TextView relatedTitle;

  @NonNull
  public final TextView relatedValue;

  @NonNull
  public final TextView recordNum;

  /**
   * Typed only as View, so any view class in the layout satisfies this lookup. Code that needs a
   * specific subclass must cast it.
   */
  @NonNull
  public final View recordNumHolder;

  private LayoutMainRelatedBinding(@NonNull View rootView, @NonNull UserAvatarView recordAvatar,
      @NonNull ConstraintLayout recordHolder, @NonNull TextView recordTitle,
      @NonNull TextView recordValue, @NonNull ConstraintLayout relateHolder,
      @NonNull UserAvatarView relatedAvatar, @NonNull TextView relatedTitle,
      @NonNull TextView relatedValue, @NonNull TextView recordNum, @NonNull View recordNumHolder) {
    this.rootView = rootView;
    this.recordAvatar = recordAvatar;
    this.recordHolder = recordHolder;
    this.recordTitle = recordTitle;
    this.recordValue = recordValue;
    this.relateHolder = relateHolder;
    this.relatedAvatar = relatedAvatar;
    this.relatedTitle = relatedTitle;
    this.relatedValue = relatedValue;
    this.recordNum = recordNum;
    this.recordNumHolder = recordNumHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this inflate overload attaches the views immediately, so there is no
    // detached state to attach later.
    inflater.inflate(R.layout.layout_main_related, parent);
    // The lookups run on parent, so they also reach any views parent held before this call.
    return bind(parent);
  }

  @NonNull
  public static LayoutMainRelatedBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so that after a break it identifies the missing
    // view.
    int id;
    missingId: {
      id = R.id.main_record_avatar;
      UserAvatarView recordAvatar = rootView.findViewById(id);
      if (recordAvatar == null) {
        break missingId;
      }

      id = R.id.main_record_holder;
      ConstraintLayout recordHolder = rootView.findViewById(id);
      if (recordHolder == null) {
        break missingId;
      }

      id = R.id.main_record_title;
      TextView recordTitle = rootView.findViewById(id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.main_record_value;
      TextView recordValue = rootView.findViewById(id);
      if (recordValue == null) {
        break missingId;
      }

      id = R.id.main_relate_holder;
      ConstraintLayout relateHolder = rootView.findViewById(id);
      if (relateHolder == null) {
        break missingId;
      }

      id = R.id.main_related_avatar;
      UserAvatarView relatedAvatar = rootView.findViewById(id);
      if (relatedAvatar == null) {
        break missingId;
      }

      id = R.id.main_related_title;
      TextView relatedTitle = rootView.findViewById(id);
      if (relatedTitle == null) {
        break missingId;
      }

      id = R.id.main_related_value;
      TextView relatedValue = rootView.findViewById(id);
      if (relatedValue == null) {
        break missingId;
      }

      id = R.id.record_num;
      TextView recordNum = rootView.findViewById(id);
      if (recordNum == null) {
        break missingId;
      }

      // Looked up last. If both it and an earlier view are missing, only the earlier one is
      // reported.
      id = R.id.record_num_holder;
      View recordNumHolder = rootView.findViewById(id);
      if (recordNumHolder == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new LayoutMainRelatedBinding(rootView, recordAvatar, recordHolder, recordTitle,
          recordValue, relateHolder, relatedAvatar, relatedTitle, relatedValue, recordNum,
          recordNumHolder);
    }
    // getResourceName turns the id into a name such as package:id/main_record_avatar, and the
    // exception below carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
