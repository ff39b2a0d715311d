/*
 * Wraps the layout_meetroom_normal_item layout as typed references to its thirteen child views, so
 * callers can use the fields without null checks. bind looks up each required id under a given
 * root in a fixed order. It then either builds the binding or throws, naming the first id it could
 * not find. inflate loads the layout into a parent and then binds that parent. The private
 * constructor is reached only through bind, so every instance has all thirteen fields set.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alvevo.wedding.avatar.UserAvatarView;
import com.alvevo.wedding.emotion.ui.EmotionEffectView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutMeetroomNormalItemBinding implements ViewBinding {

    /**
     * The view that bind was called on. In the inflate path this is the parent passed in, not a
     * newly created view, so getRoot hands back the caller's own container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final EmotionEffectView linkEmotion;

    @NonNull
    public final ConstraintLayout linkEmpty;

    @NonNull
    public final SimpleDraweeView linkEmptyIcon;

    @NonNull
    public final TextView linkEmptyText;

    @NonNull
    public final ImageView linkMuteBtn;

    @NonNull
    public final LottieAnimationView linkVoiceAnim;

    @NonNull
    public final UserAvatarView linkVoiceAvatar;

    /**
     * Kept as a plain View: bind applies no cast to it, so any view type carrying this id is
     * accepted.
     */
    @NonNull
    public final View linkVoiceBorder;

    @NonNull
    public final ConstraintLayout linkVoiceContainer;

    @NonNull
    public final TextView linkVoiceIncome;

    @NonNull
    public final TextView linkVoiceNickname;

    @NonNull
    public final TextView linkVoiceNum;

    @NonNull
    public final TextView linkVoiceSelectNum;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private LayoutMeetroomNormalItemBinding(@NonNull View rootView, @NonNull EmotionEffectView linkEmotion, @NonNull ConstraintLayout linkEmpty, @NonNull SimpleDraweeView linkEmptyIcon, @NonNull TextView linkEmptyText, @NonNull ImageView linkMuteBtn, @NonNull LottieAnimationView linkVoiceAnim, @NonNull UserAvatarView linkVoiceAvatar, @NonNull View linkVoiceBorder, @NonNull ConstraintLayout linkVoiceContainer, @NonNull TextView linkVoiceIncome, @NonNull TextView linkVoiceNickname, @NonNull TextView linkVoiceNum, @NonNull TextView linkVoiceSelectNum) {
        this.rootView = rootView;
        this.linkEmotion = linkEmotion;
        this.linkEmpty = linkEmpty;
        this.linkEmptyIcon = linkEmptyIcon;
        this.linkEmptyText = linkEmptyText;
        this.linkMuteBtn = linkMuteBtn;
        this.linkVoiceAnim = linkVoiceAnim;
        this.linkVoiceAvatar = linkVoiceAvatar;
        this.linkVoiceBorder = linkVoiceBorder;
        this.linkVoiceContainer = linkVoiceContainer;
        this.linkVoiceIncome = linkVoiceIncome;
        this.linkVoiceNickname = linkVoiceNickname;
        this.linkVoiceNum = linkVoiceNum;
        this.linkVoiceSelectNum = linkVoiceSelectNum;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutMeetroomNormalItemBinding bind(@NonNull View rootView) {
        // i always holds the id currently being looked up, so when a lookup fails and the nested
        // ifs fall through, it names exactly the missing view. For example, if link_empty_icon is
        // absent, i was last set to R.id.link_empty_icon and the message ends with that id's
        // resource name.
        int i = R.id.link_emotion;
        // findViewById searches rootView and its descendants and returns the first match. A view
        // with this id but of another class makes the cast throw ClassCastException rather than
        // the missing-view error.
        EmotionEffectView emotionEffectView = (EmotionEffectView) rootView.findViewById(R.id.link_emotion);
        if (emotionEffectView != null) {
            i = R.id.link_empty;
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.link_empty);
            if (constraintLayout != null) {
                i = R.id.link_empty_icon;
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) rootView.findViewById(R.id.link_empty_icon);
                if (simpleDraweeView != null) {
                    i = R.id.link_empty_text;
                    TextView textView = (TextView) rootView.findViewById(R.id.link_empty_text);
                    if (textView != null) {
                        i = R.id.link_mute_btn;
                        ImageView imageView = (ImageView) rootView.findViewById(R.id.link_mute_btn);
                        if (imageView != null) {
                            i = R.id.link_voice_anim;
                            LottieAnimationView lottieAnimationView = (LottieAnimationView) rootView.findViewById(R.id.link_voice_anim);
                            if (lottieAnimationView != null) {
                                i = R.id.link_voice_avatar;
                                UserAvatarView userAvatarView = (UserAvatarView) rootView.findViewById(R.id.link_voice_avatar);
                                if (userAvatarView != null) {
                                    i = R.id.link_voice_border;
                                    View borderView = rootView.findViewById(R.id.link_voice_border);
                                    if (borderView != null) {
                                        i = R.id.link_voice_container;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(R.id.link_voice_container);
                                        if (constraintLayout2 != null) {
                                            i = R.id.link_voice_income;
                                            TextView textView2 = (TextView) rootView.findViewById(R.id.link_voice_income);
                                            if (textView2 != null) {
                                                i = R.id.link_voice_nickname;
                                                TextView textView3 = (TextView) rootView.findViewById(R.id.link_voice_nickname);
                                                if (textView3 != null) {
                                                    i = R.id.link_voice_num;
                                                    TextView textView4 = (TextView) rootView.findViewById(R.id.link_voice_num);
                                                    if (textView4 != null) {
                                                        i = R.id.link_voice_select_num;
                                                        TextView textView5 = (TextView) rootView.findViewById(R.id.link_voice_select_num);
                                                        if (textView5 != null) {
                                                            // Reached only when all thirteen lookups succeeded.
                                                            // The argument order must match the constructor's
                                                            // parameter order: several arguments share the
                                                            // TextView or ConstraintLayout type, so a swap would
                                                            // still compile while wiring fields to the wrong
                                                            // views.
                                                            return new LayoutMeetroomNormalItemBinding(rootView, emotionEffectView, constraintLayout, simpleDraweeView, textView, imageView, lottieAnimationView, userAvatarView, borderView, constraintLayout2, textView2, textView3, textView4, textView5);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // is readable.
        String missingId = rootView.getResources().getResourceName(i);
        // Throwing here instead of returning null means a layout lacking any required view fails
        // at bind time, not later at first field use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutMeetroomNormalItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent must be non-null. The two-argument inflate with a non-null root attaches the
        // inflated views to it, and the binding is then built by searching parent itself. If
        // parent already holds views with any of these ids earlier in its tree, findViewById
        // returns those instead.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.layout_meetroom_normal_item, parent);
        return bind(parent);
    }
}
