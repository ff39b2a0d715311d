/*
 * Binds the income dialog to nine text views and an avatar found under a RelativeLayout root. The
 * fields cover duration, gift and phone title/value pairs, the income title, the nickname and a
 * sure button. Both inflate overloads end in bind, which fills one field at a time and builds the
 * binding only after all ten lookups succeed. The first failed lookup ends bind with a
 * NullPointerException naming that view's resource. As a result, callers can set text on any field
 * without null checks.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

public final class DialogCpIncomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final TextView giftTitle;

  @NonNull
  public final TextView giftValue;

  @NonNull
  public final SimpleDraweeView incomeAvatar;

  @NonNull
  public final TextView incomeNickname;

  @NonNull
  public final TextView incomeTitle;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final TextView sure;

  private DialogCpIncomeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView durationTitle, @NonNull TextView durationValue,
      @NonNull TextView giftTitle, @NonNull TextView giftValue,
      @NonNull SimpleDraweeView incomeAvatar, @NonNull TextView incomeNickname,
      @NonNull TextView incomeTitle, @NonNull TextView phoneTitle, @NonNull TextView phoneValue,
      @NonNull TextView sure) {
    this.rootView = rootView;
    this.durationTitle = durationTitle;
    this.durationValue = durationValue;
    this.giftTitle = giftTitle;
    this.giftValue = giftValue;
    this.incomeAvatar = incomeAvatar;
    this.incomeNickname = incomeNickname;
    this.incomeTitle = incomeTitle;
    this.phoneTitle = phoneTitle;
    this.phoneValue = phoneValue;
    this.sure = sure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root params from that parent. The
    // addView below does the attaching and needs a non-null parent when asked to attach.
    View root = inflater.inflate(R.layout.dialog_cp_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpIncomeBinding bind(@NonNull View rootView) {
    int id;
    // There are ten lookups in fixed order, from cp_duration_title to tv_sure. If, say, the first
    // eight succeed but cp_phone_value is missing, id holds that value when the block exits, and
    // tv_sure is never searched.
    missingId: {
      id = R.id.cp_duration_title;
      TextView durationTitle = rootView.findViewById(id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.cp_duration_value;
      TextView durationValue = rootView.findViewById(id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.cp_gift_title;
      TextView giftTitle = rootView.findViewById(id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.cp_gift_value;
      TextView giftValue = rootView.findViewById(id);
      if (giftValue == null) {
        break missingId;
      }

      id = R.id.cp_income_avatar;
      SimpleDraweeView incomeAvatar = rootView.findViewById(id);
      if (incomeAvatar == null) {
        break missingId;
      }

      id = R.id.cp_income_nickname;
      TextView incomeNickname = rootView.findViewById(id);
      if (incomeNickname == null) {
        break missingId;
      }

      id = R.id.cp_income_title;
      TextView incomeTitle = rootView.findViewById(id);
      if (incomeTitle == null) {
        break missingId;
      }

      id = R.id.cp_phone_title;
      TextView phoneTitle = rootView.findViewById(id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.cp_phone_value;
      TextView phoneValue = rootView.findViewById(id);
      if (phoneValue == null) {
        break missingId;
      }

      // tv_sure also appears in other dialog layouts, but the search is confined to this root's
      // subtree, so it finds only this layout's button.
      id = R.id.tv_sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      // All ten views are known to be non-null here, which is the guarantee behind the @NonNull
      // fields. The root cast assumes a RelativeLayout root element.
      return new DialogCpIncomeBinding((RelativeLayout) rootView, durationTitle, durationValue,
          giftTitle, giftValue, incomeAvatar, incomeNickname, incomeTitle, phoneTitle, phoneValue,
          sure);
    }
    // Only reached through a break, so id names a real view id from the lookups above, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
