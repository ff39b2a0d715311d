/*
 * Binds layout_modify_gallery_video to typed references for two LinearLayouts (add and hint), a
 * hint text, the gallery image, a cover view and a delete image. bind resolves the six ids under a
 * root in a fixed order and throws, naming the first one it cannot find. inflate attaches the
 * layout to a required parent and binds that parent, so the parent becomes getRoot.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutModifyGalleryVideoBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    /**
     * Declared as LinearLayout, so the view with id gallery_add must be a LinearLayout for bind to
     * succeed. A view of another class with that id throws ClassCastException at the cast.
     */
    @NonNull
    public final LinearLayout galleryAdd;

    @NonNull
    public final LinearLayout galleryVideoHint;

    @NonNull
    public final TextView galleryVideoHintText;

    @NonNull
    public final SimpleDraweeView userModifyGallery;

    @NonNull
    public final View userModifyGalleryCover;

    @NonNull
    public final ImageView userModifyGalleryDelete;

    private LayoutModifyGalleryVideoBinding(@NonNull View rootView, @NonNull LinearLayout galleryAdd, @NonNull LinearLayout galleryVideoHint, @NonNull TextView galleryVideoHintText, @NonNull SimpleDraweeView userModifyGallery, @NonNull View userModifyGalleryCover, @NonNull ImageView userModifyGalleryDelete) {
        this.rootView = rootView;
        this.galleryAdd = galleryAdd;
        this.galleryVideoHint = galleryVideoHint;
        this.galleryVideoHintText = galleryVideoHintText;
        this.userModifyGallery = userModifyGallery;
        this.userModifyGalleryCover = userModifyGalleryCover;
        this.userModifyGalleryDelete = userModifyGalleryDelete;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutModifyGalleryVideoBinding bind(@NonNull View rootView) {
        // i always holds the id just looked up. With gallery_video_hint_text missing, for example,
        // the nested ifs fall through with i equal to R.id.gallery_video_hint_text, and the
        // message names it.
        int i = R.id.gallery_add;
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.gallery_add);
        if (linearLayout != null) {
            i = R.id.gallery_video_hint;
            LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.gallery_video_hint);
            if (linearLayout2 != null) {
                i = R.id.gallery_video_hint_text;
                TextView textView = (TextView) rootView.findViewById(R.id.gallery_video_hint_text);
                if (textView != null) {
                    i = R.id.user_modify_gallery;
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) rootView.findViewById(R.id.user_modify_gallery);
                    if (simpleDraweeView != null) {
                        i = R.id.user_modify_gallery_cover;
                        View coverView = rootView.findViewById(R.id.user_modify_gallery_cover);
                        if (coverView != null) {
                            i = R.id.user_modify_gallery_delete;
                            ImageView imageView = (ImageView) rootView.findViewById(R.id.user_modify_gallery_delete);
                            if (imageView != null) {
                                // linearLayout and linearLayout2 share a type, so their order in
                                // this call decides which field gets the add view and which the
                                // hint view. A swap still compiles.
                                return new LayoutModifyGalleryVideoBinding(rootView, linearLayout, linearLayout2, textView, simpleDraweeView, coverView, imageView);
                            }
                        }
                    }
                }
            }
        }
        // Runs only if some lookup returned null, since every full success returns above.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutModifyGalleryVideoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // requireNonNull rejects a null parent with the message "parent". inflate with a non-null
        // root then attaches the views to it, and the whole parent tree is searched, so an
        // existing child with one of these ids earlier in the tree would be bound instead.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.layout_modify_gallery_video, parent);
        return bind(parent);
    }
}
