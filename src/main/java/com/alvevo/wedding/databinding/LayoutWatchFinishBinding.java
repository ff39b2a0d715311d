/*
 * Binds layout_watch_finish into a parent the caller already owns, rather than into a new
 * standalone root. inflate attaches the inflated content to that parent and then runs bind on the
 * parent itself, so the parent becomes rootView and must contain all eight required children. bind
 * checks them in a fixed order and throws, naming the first missing ID; an instance exists only
 * once every lookup has succeeded.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutWatchFinishBinding implements ViewBinding {
    @NonNull
    public final RecyclerView finishRecycleView;
    /**
     * Kept as a plain View, not a layout subtype, because it is whatever view bind received; after
     * inflate, that is the caller's parent ViewGroup.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final SimpleDraweeView watchFinishAvatar;
    @NonNull
    public final ImageView watchFinishClose;
    /**
     * Bound as a plain View, so bind stores the findViewById result without a cast, and any view
     * type is accepted under this ID.
     */
    @NonNull
    public final View watchFinishImmerseHolder;
    @NonNull
    public final ImageView watchFinishMakerLevel;
    @NonNull
    public final TextView watchFinishNickname;
    @NonNull
    public final LinearLayout watchFinishRecommend;
    @NonNull
    public final TextView watchFinishTitle;

    /**
     * Parameters follow bind's lookup order with the root first. The two ImageViews and the two
     * TextViews are same-typed pairs that would still compile if swapped.
     */
    private LayoutWatchFinishBinding(@NonNull View view, @NonNull RecyclerView recyclerView, @NonNull SimpleDraweeView simpleDraweeView, @NonNull ImageView imageView, @NonNull View view2, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull TextView textView2) {
        this.rootView = view;
        this.finishRecycleView = recyclerView;
        this.watchFinishAvatar = simpleDraweeView;
        this.watchFinishClose = imageView;
        this.watchFinishImmerseHolder = view2;
        this.watchFinishMakerLevel = imageView2;
        this.watchFinishNickname = textView;
        this.watchFinishRecommend = linearLayout;
        this.watchFinishTitle = textView2;
    }

    @NonNull
    public static LayoutWatchFinishBinding bind(@NonNull View view) {
        // Each lookup sets i before calling findViewById, so the NullPointerException below
        // reports the first absent child; for example, a missing close icon leaves i at
        // R.id.watch_finish_close.
        int i = R.id.finish_recycle_view;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.finish_recycle_view);
        if (recyclerView != null) {
            i = R.id.watch_finish_avatar;
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.watch_finish_avatar);
            if (simpleDraweeView != null) {
                i = R.id.watch_finish_close;
                ImageView imageView = (ImageView) view.findViewById(R.id.watch_finish_close);
                if (imageView != null) {
                    i = R.id.watch_finish_immerse_holder;
                    View findViewById = view.findViewById(R.id.watch_finish_immerse_holder);
                    if (findViewById != null) {
                        i = R.id.watch_finish_maker_level;
                        ImageView imageView2 = (ImageView) view.findViewById(R.id.watch_finish_maker_level);
                        if (imageView2 != null) {
                            i = R.id.watch_finish_nickname;
                            TextView textView = (TextView) view.findViewById(R.id.watch_finish_nickname);
                            if (textView != null) {
                                i = R.id.watch_finish_recommend;
                                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.watch_finish_recommend);
                                if (linearLayout != null) {
                                    i = R.id.watch_finish_title;
                                    TextView textView2 = (TextView) view.findViewById(R.id.watch_finish_title);
                                    if (textView2 != null) {
                                        return new LayoutWatchFinishBinding(view, recyclerView, simpleDraweeView, imageView, findViewById, imageView2, textView, linearLayout, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutWatchFinishBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        Objects.requireNonNull(viewGroup, "parent");
        // The two-argument inflate attaches to its non-null root, so the content joins viewGroup
        // now. bind is then given the parent, not the inflated content, so its lookups search
        // every child of viewGroup, including views it held before this call.
        layoutInflater.inflate(R.layout.layout_watch_finish, viewGroup);
        return bind(viewGroup);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
