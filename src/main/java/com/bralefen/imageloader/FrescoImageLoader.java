/*
 * Wraps Fresco for the app's image views. init sets up the pipeline once; after that, every URL or
 * Uri call funnels into show, every resource call into loadResource, and bitmap work into
 * loadBitmap, which loadBackground builds on. The many public names differ only in which arguments
 * they pass on, so a change of behavior belongs in those bodies. State lives in Fresco and in each
 * view's hierarchy, where placeholder, failure and retry images persist between calls.
 */
package com.bralefen.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Loads images into SimpleDraweeViews through Fresco. Each operation has one body (a URL or Uri
 * with optional placeholder and failure images, a resource, a bitmap fetch, a view background);
 * the other names hand on to it. The tag names the caller in logs only.
 */
public class FrescoImageLoader {

    /**
     * Eager and stateless, so one instance serves every caller and every view.
     */
    private static final FrescoImageLoader instance = new FrescoImageLoader();

    public static FrescoImageLoader getInstance() {
        return instance;
    }

    /**
     * Called once from Application.onCreate. Native code (decoders, memory chunks) is off, so the
     * pipeline also runs where Fresco's native libraries can't load (the JVM under Robolectric).
     */
    public static void init(Context context) {
        // Guards against a second Fresco.initialize, so repeated calls are no-ops.
        if (Fresco.hasBeenInitialized()) {
            return;
        }
        // Downsampling decodes large images nearer the view's size; BUFFER_MEMORY keeps pooled
        // chunks in Java ByteBuffers instead of native memory, in line with the disabled native
        // code.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build();
        // No Drawee config is given, so Fresco's defaults apply; the last flag keeps Fresco from
        // using its native loader.
        Fresco.initialize(context, config, null, false);
    }

    // ---- a URL or Uri, with optional placeholder / failure images and listener

    private void show(SimpleDraweeView view, Uri uri, int placeholderRes, int failureRes, ControllerListener<ImageInfo> listener) {
        // A null view makes the call a silent no-op: nothing is loaded and the listener is never
        // called.
        if (view == null) {
            return;
        }
        // Zero means leave the hierarchy's current image, so a placeholder set by an earlier call
        // survives a later call that passes 0.
        if (placeholderRes != 0) {
            view.getHierarchy().setPlaceholderImage(placeholderRes);
        }
        if (failureRes != 0) {
            view.getHierarchy().setFailureImage(failureRes);
        }
        // With no URI, the failure image is shown directly, or else the placeholder; for
        // displayImage(view, null, 5, 0, tag), res is 5. With both at 0, the controller is dropped
        // so no earlier request stays attached to the view.
        if (uri == null) {
            int res = failureRes != 0 ? failureRes : placeholderRes;
            if (res != 0) {
                view.setActualImageResource(res);
            } else {
                view.setController(null);
            }
            return;
        }
        // setOldController lets Fresco reuse the view's current controller rather than build
        // another; auto-play starts animated images, and the listener may be null.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(view.getController())
                .setControllerListener(listener)
                .setAutoPlayAnimations(true)
                .build();
        view.setController(controller);
    }

    /**
     * Null and empty strings both become null, which sends show into its no-URI branch.
     */
    private static Uri toUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    public void displayImage(SimpleDraweeView view, String url, int placeholderRes, int failureRes, String tag) {
        show(view, toUri(url), placeholderRes, failureRes, null);
    }

    /**
     * One resource serves as both the placeholder and the failure image.
     */
    public void displayImage(SimpleDraweeView view, String url, int defaultRes, String tag) {
        displayImage(view, url, defaultRes, defaultRes, tag);
    }

    public void displayImage(SimpleDraweeView view, String url, String tag) {
        displayImage(view, url, 0, 0, tag);
    }

    public void loadImage(SimpleDraweeView view, String url, String tag) {
        displayImage(view, url, tag);
    }

    public void loadImage(SimpleDraweeView view, String url, int defaultRes, String tag) {
        displayImage(view, url, defaultRes, tag);
    }

    public void load(SimpleDraweeView view, String url, String tag) {
        displayImage(view, url, tag);
    }

    public void load(SimpleDraweeView view, String url, int defaultRes, String tag) {
        displayImage(view, url, defaultRes, tag);
    }

    /**
     * The retry image is set on the hierarchy before loading and stays there for later calls on
     * the same view.
     */
    public void load(SimpleDraweeView view, int placeholderRes, int failureRes, int retryRes, String url, String tag) {
        if (view != null && retryRes != 0) {
            view.getHierarchy().setRetryImage(retryRes);
        }
        displayImage(view, url, placeholderRes, failureRes, tag);
    }

    public void loadUrl(SimpleDraweeView view, String url, String tag) {
        displayImage(view, url, tag);
    }

    public void showImage(SimpleDraweeView view, String url, String tag) {
        displayImage(view, url, tag);
    }

    public void loadImageNoDefault(SimpleDraweeView view, String url, String tag) {
        displayImage(view, url, tag);
    }

    public void loadImageWithDefault(SimpleDraweeView view, String url, int defaultRes, String tag) {
        displayImage(view, url, defaultRes, tag);
    }

    public void loadWithPlaceholder(SimpleDraweeView view, String url, int defaultRes, String tag) {
        displayImage(view, url, defaultRes, tag);
    }

    /**
     * Placeholder 0 keeps whatever placeholder the view already has; only the failure image is
     * set.
     */
    public void loadWithoutHolder(SimpleDraweeView view, String url, int failureRes, String tag) {
        displayImage(view, url, 0, failureRes, tag);
    }

    public void loadUri(SimpleDraweeView view, Uri uri, String tag) {
        show(view, uri, 0, 0, null);
    }

    public void load(SimpleDraweeView view, Uri uri, String tag) {
        loadUri(view, uri, tag);
    }

    public void loadImage(SimpleDraweeView view, Uri uri, String tag) {
        loadUri(view, uri, tag);
    }

    public void display(SimpleDraweeView view, Uri uri, String tag) {
        loadUri(view, uri, tag);
    }

    /**
     * The listener gets Fresco's controller events for this request; an empty URL never reaches
     * it.
     */
    public void loadImageWithListener(SimpleDraweeView view, String url, ControllerListener<ImageInfo> listener) {
        show(view, toUri(url), 0, 0, listener);
    }

    public void displayImageWithListener(SimpleDraweeView view, String url, ControllerListener<ImageInfo> listener) {
        loadImageWithListener(view, url, listener);
    }

    // ---- a drawable resource

    public void loadResource(SimpleDraweeView view, int resId) {
        // Goes through the view itself rather than show, so the hierarchy's placeholder and
        // failure images are left unchanged.
        if (view != null) {
            view.setActualImageResource(resId);
        }
    }

    public void loadImage(SimpleDraweeView view, int resId) {
        loadResource(view, resId);
    }

    public void loadDrawable(SimpleDraweeView view, int resId) {
        loadResource(view, resId);
    }

    public void displayResource(SimpleDraweeView view, int resId) {
        loadResource(view, resId);
    }

    public void displayDrawable(SimpleDraweeView view, int resId) {
        loadResource(view, resId);
    }

    public void loadImageRes(SimpleDraweeView view, int resId) {
        loadResource(view, resId);
    }

    public void loadRes(SimpleDraweeView view, int resId) {
        loadResource(view, resId);
    }

    public void loadLocalImage(SimpleDraweeView view, int resId) {
        loadResource(view, resId);
    }

    // ---- decoded bitmaps

    /**
     * Fetches and decodes the image; the subscriber is called on the main thread.
     */
    public void loadBitmap(String url, Context context, BaseBitmapDataSubscriber subscriber) {
        // An empty URL returns before subscribing, so the subscriber gets neither a result nor a
        // failure.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DataSource<CloseableReference<CloseableImage>> source = Fresco.getImagePipeline()
                .fetchDecodedImage(ImageRequest.fromUri(url), context);
        source.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Shows the placeholder as the view's background at once, then the image once loaded.
     */
    public void loadBackground(String url, final View view, int placeholderRes) {
        if (view == null) {
            return;
        }
        // With placeholder 0, the view keeps its current background until the image arrives.
        if (placeholderRes != 0) {
            view.setBackgroundResource(placeholderRes);
        }
        loadBitmap(url, view.getContext(), new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // Fresco releases the bitmap once this callback returns, so a copy is made to
                // outlive it; a null or recycled bitmap leaves the placeholder in place.
                if (bitmap != null && !bitmap.isRecycled()) {
                    // getConfig can be null for some bitmaps, so ARGB_8888 is the fallback; false
                    // makes the copy immutable.
                    Bitmap copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                    view.setBackground(new BitmapDrawable(view.getResources(), copy));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // the placeholder stays
            }
        });
    }
}
