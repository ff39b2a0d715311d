/*
 * Binds layout_modify_gallery_item to typed references for an add image, the gallery image, a
 * cover view, a delete image and a hint text. bind resolves the five ids under a root in a fixed
 * order and either constructs the binding or throws, naming the first missing id. inflate attaches
 * the layout to a required parent and binds from that parent, which becomes getRoot.
 */
package com.alvevo.wedding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralratra.laiyu.R;

import java.util.Objects;

public final class LayoutModifyGalleryItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView galleryAdd;

    @NonNull
    public final SimpleDraweeView userModifyGallery;

    /**
     * Plain View: no cast is applied in bind, so any view type with this id satisfies it.
     */
    @NonNull
    public final View userModifyGalleryCover;

    @NonNull
    public final ImageView userModifyGalleryDelete;

    @NonNull
    public final TextView userModifyGalleryHint;

    private LayoutModifyGalleryItemBinding(@NonNull View rootView, @NonNull ImageView galleryAdd, @NonNull SimpleDraweeView userModifyGallery, @NonNull View userModifyGalleryCover, @NonNull ImageView userModifyGalleryDelete, @NonNull TextView userModifyGalleryHint) {
        this.rootView = rootView;
        this.galleryAdd = galleryAdd;
        this.userModifyGallery = userModifyGallery;
        this.userModifyGalleryCover = userModifyGalleryCover;
        this.userModifyGalleryDelete = userModifyGalleryDelete;
        this.userModifyGalleryHint = userModifyGalleryHint;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutModifyGalleryItemBinding bind(@NonNull View rootView) {
        // Lookups run in field order, and i holds the current id, so the throw after the nested
        // ifs reports exactly the failed one. For example, it reports
        // R.id.user_modify_gallery_delete if only that view is missing.
        int i = R.id.gallery_add;
        ImageView imageView = (ImageView) rootView.findViewById(R.id.gallery_add);
        if (imageView != null) {
            i = R.id.user_modify_gallery;
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) rootView.findViewById(R.id.user_modify_gallery);
            if (simpleDraweeView != null) {
                i = R.id.user_modify_gallery_cover;
                View coverView = rootView.findViewById(R.id.user_modify_gallery_cover);
                if (coverView != null) {
                    i = R.id.user_modify_gallery_delete;
                    ImageView imageView2 = (ImageView) rootView.findViewById(R.id.user_modify_gallery_delete);
                    if (imageView2 != null) {
                        i = R.id.user_modify_gallery_hint;
                        TextView textView = (TextView) rootView.findViewById(R.id.user_modify_gallery_hint);
                        if (textView != null) {
                            // imageView and imageView2 share a type, so their positions must stay
                            // galleryAdd first, then userModifyGalleryDelete. Swapped, the code
                            // still compiles, but each field points at the other's view.
                            return new LayoutModifyGalleryItemBinding(rootView, imageView, simpleDraweeView, coverView, imageView2, textView);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; every successful path returns above.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutModifyGalleryItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent cannot be null, since the inflated views are attached to it and it becomes the
        // binding's root.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.layout_modify_gallery_item, parent);
        return bind(parent);
    }
}
