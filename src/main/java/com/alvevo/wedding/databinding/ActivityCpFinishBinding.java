/*
 * Holds typed references to the views of the activity_cp_finish layout, whose root is a
 * RelativeLayout. Both inflate methods inflate that layout and pass the result to bind, and a
 * caller that already has the view tree may call bind directly. bind looks up fourteen child views
 * by id in a fixed order and hands them to the private constructor. The object only stores these
 * references and never changes the views. If any lookup finds nothing, bind throws a
 * NullPointerException naming that id, and no binding is made.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.user.ui.UserFortuneLevelView;
import com.alvevo.wedding.user.ui.UserGlamourLevelView;
import com.alvevo.wedding.user.ui.UserHonorLevelView;
import com.ralratra.laiyu.R;

public final class ActivityCpFinishBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as RelativeLayout; it is the same
   * view that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView bgView;

  @NonNull
  public final TextView actionLeft;

  @NonNull
  public final TextView actionRight;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView income;

  @NonNull
  public final TextView nickname;

  /**
   * Typed as a plain View because bind takes whatever view carries cp_immerse_holder without
   * casting it, so any view class is accepted there.
   */
  @NonNull
  public final View immerseHolder;

  @NonNull
  public final UserFortuneLevelView fortune;

  @NonNull
  public final UserGlamourLevelView glamour;

  @NonNull
  public final UserHonorLevelView honor;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView voilate;

  /**
   * The parameters run in a different order from the fields: time, tips and voilate come before
   * immerseHolder, and bind passes its arguments in that same order. Seven parameters are
   * TextViews, so swapping two of them still compiles but wires each field to the wrong view.
   */
  private ActivityCpFinishBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView bgView,
      @NonNull TextView actionLeft, @NonNull TextView actionRight, @NonNull SimpleDraweeView avatar,
      @NonNull ImageView close, @NonNull TextView income, @NonNull TextView nickname,
      @NonNull TextView time, @NonNull TextView tips, @NonNull TextView voilate,
      @NonNull View immerseHolder, @NonNull UserFortuneLevelView fortune,
      @NonNull UserGlamourLevelView glamour, @NonNull UserHonorLevelView honor) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.actionLeft = actionLeft;
    this.actionRight = actionRight;
    this.avatar = avatar;
    this.close = close;
    this.income = income;
    this.nickname = nickname;
    this.immerseHolder = immerseHolder;
    this.fortune = fortune;
    this.glamour = glamour;
    this.honor = honor;
    this.time = time;
    this.tips = tips;
    this.voilate = voilate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout parameters from, so the root's own
   * layout attributes from the XML are not applied.
   */
  @NonNull
  public static ActivityCpFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so that the root's layout attributes become layout parameters of
    // the parent's type. Attaching is left to addView below, because with attach set to true here
    // the inflater would return the parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_cp_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if cp_finish_tips is absent, id holds R.id.cp_finish_tips when the block is left, and
   * the message names that id; voilate and every later view are never searched. A view found under
   * the right id but of another class fails at its cast with a ClassCastException instead.
   */
  @NonNull
  public static ActivityCpFinishBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.cp_bg_view;
      SimpleDraweeView bgView = (SimpleDraweeView) rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cp_finish_action_left;
      TextView actionLeft = (TextView) rootView.findViewById(id);
      if (actionLeft == null) {
        break missingId;
      }

      id = R.id.cp_finish_action_right;
      TextView actionRight = (TextView) rootView.findViewById(id);
      if (actionRight == null) {
        break missingId;
      }

      id = R.id.cp_finish_avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cp_finish_close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cp_finish_income;
      TextView income = (TextView) rootView.findViewById(id);
      if (income == null) {
        break missingId;
      }

      id = R.id.cp_finish_nickname;
      TextView nickname = (TextView) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.cp_finish_time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.cp_finish_tips;
      TextView tips = (TextView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.cp_finish_voilate;
      TextView voilate = (TextView) rootView.findViewById(id);
      if (voilate == null) {
        break missingId;
      }

      id = R.id.cp_immerse_holder;
      View immerseHolder = rootView.findViewById(id);
      if (immerseHolder == null) {
        break missingId;
      }

      id = R.id.user_fortune;
      UserFortuneLevelView fortune = (UserFortuneLevelView) rootView.findViewById(id);
      if (fortune == null) {
        break missingId;
      }

      id = R.id.user_glamour;
      UserGlamourLevelView glamour = (UserGlamourLevelView) rootView.findViewById(id);
      if (glamour == null) {
        break missingId;
      }

      id = R.id.user_honor;
      UserHonorLevelView honor = (UserHonorLevelView) rootView.findViewById(id);
      if (honor == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // RelativeLayout throws a ClassCastException here.
      return new ActivityCpFinishBinding((RelativeLayout) rootView, bgView, actionLeft,
          actionRight, avatar, close, income, nickname, time, tips, voilate, immerseHolder,
          fortune, glamour, honor);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which layout id
    // was missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
