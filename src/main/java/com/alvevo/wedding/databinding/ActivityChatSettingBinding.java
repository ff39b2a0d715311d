/*
 * Binds the chat setting layout to typed fields: a price container, a price text, a rules icon, a
 * settings container and a top bar, under a RelativeLayout root. Each inflate variant inflates the
 * layout and goes through bind, which resolves the five ids in a fixed order. Any null lookup
 * stops the sequence and raises NullPointerException naming that id, so a binding never holds a
 * null view.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.baseui.views.widget.TopBar;
import com.ralratra.laiyu.R;

public final class ActivityChatSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView priceProto;

  @NonNull
  public final SimpleDraweeView rulesIcon;

  @NonNull
  public final LinearLayout settingContainer;

  @NonNull
  public final TopBar topBar;

  private ActivityChatSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout priceContainer, @NonNull TextView priceProto,
      @NonNull SimpleDraweeView rulesIcon, @NonNull LinearLayout settingContainer,
      @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.priceContainer = priceContainer;
    this.priceProto = priceProto;
    this.rulesIcon = rulesIcon;
    this.settingContainer = settingContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes are not resolved against any container until it
    // is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_setting, parent, false);
    // Attachment is done here rather than by the inflater; a true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_price_container;
      LinearLayout priceContainer = (LinearLayout) rootView.findViewById(id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.chat_price_proto;
      TextView priceProto = (TextView) rootView.findViewById(id);
      if (priceProto == null) {
        break missingId;
      }

      id = R.id.chat_rules_icon;
      // The cast requires a drawee view under chat_rules_icon; a plain ImageView there throws
      // ClassCastException.
      SimpleDraweeView rulesIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (rulesIcon == null) {
        break missingId;
      }

      id = R.id.setting_container;
      LinearLayout settingContainer = (LinearLayout) rootView.findViewById(id);
      if (settingContainer == null) {
        break missingId;
      }

      id = R.id.setting_top_bar;
      TopBar topBar = (TopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // All five views exist at this point; the root cast requires the layout's top element to be
      // a RelativeLayout.
      return new ActivityChatSettingBinding((RelativeLayout) rootView, priceContainer, priceProto,
          rulesIcon, settingContainer, topBar);
    }
    // Reached only through a break, so id holds the missing view's id, for example
    // R.id.setting_top_bar when only the top bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
