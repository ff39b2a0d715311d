/*
 * Binds the comment fragment layout, choosing which status view shows from a single int Level. The
 * constructor maps the views into an array of 11 slots and clears their binding tags. It then
 * marks everything dirty so a first rebind is scheduled. setLevel stores the value, sets dirty bit
 * 0x1 and requests a rebind. executeBindings later clears the dirty bits under the lock. It then
 * compares Level with 1 to 4 and passes one boolean per view to BindingAdapters.setVisible.
 * mDirtyFlags is shared between the setters and executeBindings, so it is always read and written
 * inside synchronized(this).
 */
package com.alvevo.wedding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralratra.laiyu.R;

public class FragmentCommentBindingImpl extends FragmentCommentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots 5 to 10 of the bindings array. These views are found by ID, while
     * slots 0 to 4 are the root and the views found through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_dialog_title, 5);
        sViewsWithIds.put(R.id.tv_dialog_title, 6);
        sViewsWithIds.put(R.id.tv_dialog_back, 7);
        sViewsWithIds.put(R.id.chat_input_layout, 8);
        sViewsWithIds.put(R.id.swipe_refresh_header, 9);
        sViewsWithIds.put(R.id.swipe_target, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array and must cover every slot index used below, from 0
        // to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.alvevo.wedding.message.tencentim.chat.input.InputLayoutSimple) bindings[8]
            , (com.bralefen.baseui.views.common.ViewEmpty) bindings[4]
            , (com.bralefen.baseui.views.common.ViewError) bindings[2]
            , (com.bralefen.baseui.views.common.ViewLoading) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.bralefen.baseui.feed.stagged.component.RecyclerViewHeader) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.aspsine.swipetoloadlayout.SwipeToLoadLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Views found through binding tags have those tags cleared here, so the tags are not left
        // on the views after mapping.
        this.commentEmptyView.setTag(null);
        this.commentErrorView.setTag(null);
        this.commentLoadingView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // Sets dirty bit 0x2 so the first executeBindings applies visibility even if setLevel is
        // never called. With mLevel at its default of 0, every flag is then false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, but 0x2 alone is enough to pass the 0x3 test in
                // executeBindings, so the rebind still covers Level.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setLevel((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is written before the dirty bit is set, so a rebind that sees bit 0x1 also reads
     * the new mLevel. notifyPropertyChanged uses the same ID 3 that setVariable accepts.
     */
    public void setLevel(int Level) {
        this.mLevel = Level;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are copied and cleared under the lock. A setLevel call that lands during
        // binding therefore sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int Level = mLevel;
        boolean backButtonGoneUnless = false;
        boolean levelIsLoading = false;
        boolean empty = false;
        boolean errorView = false;

        // Each flag is true for exactly one Level value. For example, Level 2 sets only empty, and
        // Level 1 sets only the flag for swipeLayout. A Level outside 1 to 4 leaves all four
        // false.
        if ((dirtyFlags & 0x3L) != 0) {



                // read Level == 2
                empty = (Level) == (2);
                // read Level == 4
                errorView = (Level) == (4);
                // read Level == 3
                levelIsLoading = (Level) == (3);
                // read Level == 1
                backButtonGoneUnless = (Level) == (1);
        }

        // The 0x3 mask passes on either the Level bit or the invalidate-all bit, so all four views
        // are updated together on every pass.
        if ((dirtyFlags & 0x3L) != 0) {

            com.alvevo.wedding.home.ui.BindingAdapters.setVisible(this.commentEmptyView, empty);
            com.alvevo.wedding.home.ui.BindingAdapters.setVisible(this.commentErrorView, errorView);
            com.alvevo.wedding.home.ui.BindingAdapters.setVisible(this.commentLoadingView, levelIsLoading);
            com.alvevo.wedding.home.ui.BindingAdapters.setVisible(this.swipeLayout, backButtonGoneUnless);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Level
        flag 1 (0x2L): null
    flag mapping end*/
}
