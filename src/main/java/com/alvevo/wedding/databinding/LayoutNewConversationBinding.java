/*
 * Binds the views of the conversation layout, which holds two parallel sets of avatar, title and
 * value views plus a holder and a switcher. Callers get an instance from inflate, which attaches
 * the layout to a parent and binds that parent, or from bind on an existing tree. bind checks all
 * eight ids in order and throws on the first one missing, so every field of a returned binding is
 * non-null.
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
import com.alvevo.wedding.switcher.MixViewSwitcher;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutNewConversationBinding implements ViewBinding {
  /**
   * The searched tree; getRoot returns it, and after inflate it is the parent argument.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final UserAvatarView avatarView;

  /**
   * The second set, secondAvatarView, secondTitleText and secondValueText, is found under the same
   * main_conversation ids as the first set with a trailing 2, for example
   * main_conversation_avatar2.
   */
  @NonNull
  public final UserAvatarView secondAvatarView;

  @NonNull
  public final ConstraintLayout conversationHolder;

  /**
   * Found under main_conversation_switcher. The lookup result is assigned to MixViewSwitcher, so a
   * view of another class there throws ClassCastException.
   */
  @NonNull
  public final MixViewSwitcher conversationSwitcher;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView secondTitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView secondValueText;

  private LayoutNewConversationBinding(@NonNull View rootView,
      @NonNull UserAvatarView avatarView, @NonNull UserAvatarView secondAvatarView,
      @NonNull ConstraintLayout conversationHolder, @NonNull MixViewSwitcher conversationSwitcher,
      @NonNull TextView titleText, @NonNull TextView secondTitleText, @NonNull TextView valueText,
      @NonNull TextView secondValueText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.secondAvatarView = secondAvatarView;
    this.conversationHolder = conversationHolder;
    this.conversationSwitcher = conversationSwitcher;
    this.titleText = titleText;
    this.secondTitleText = secondTitleText;
    this.valueText = valueText;
    this.secondValueText = secondValueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the views to the non-null parent, and bind
   * then searches that parent, so getRoot returns parent. A null parent throws
   * NullPointerException with message "parent".
   */
  @NonNull
  public static LayoutNewConversationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_new_conversation, parent);
    return bind(parent);
  }

  /**
   * Looks up the avatars, the holder, the switcher, the titles and then the values. It builds the
   * binding only when all eight are present; extra views in the tree are ignored.
   */
  @NonNull
  public static LayoutNewConversationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Because id is set before each lookup, a break leaves it naming the missing view. For
    // example, if only main_conversation_title2 is absent, the first five lookups pass and the
    // error names main_conversation_title2.
    missingId: {
      id = R.id.main_conversation_avatar;
      UserAvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.main_conversation_avatar2;
      UserAvatarView secondAvatarView = rootView.findViewById(id);
      if (secondAvatarView == null) {
        break missingId;
      }

      id = R.id.main_conversation_holder;
      ConstraintLayout conversationHolder = rootView.findViewById(id);
      if (conversationHolder == null) {
        break missingId;
      }

      id = R.id.main_conversation_switcher;
      MixViewSwitcher conversationSwitcher = rootView.findViewById(id);
      if (conversationSwitcher == null) {
        break missingId;
      }

      id = R.id.main_conversation_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.main_conversation_title2;
      TextView secondTitleText = rootView.findViewById(id);
      if (secondTitleText == null) {
        break missingId;
      }

      id = R.id.main_conversation_value;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.main_conversation_value2;
      TextView secondValueText = rootView.findViewById(id);
      if (secondValueText == null) {
        break missingId;
      }

      // Reached only when none of the eight lookups returned null.
      return new LayoutNewConversationBinding(rootView, avatarView, secondAvatarView,
          conversationHolder, conversationSwitcher, titleText, secondTitleText, valueText,
          secondValueText);
    }
    // getResourceName yields the package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
