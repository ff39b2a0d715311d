/*
 * Drives the visibility of four state views (empty, error, loading and the swipe-to-refresh
 * content layout) from a single int mode. The constructor maps the inflated views into a ten-slot
 * array, hands them to the superclass, clears their tags and marks everything dirty. setMode
 * stores the value, sets a dirty bit and requests a rebind. executeBindings later takes and clears
 * the dirty bits under the object's lock, then gives each view a flag that is true only for the
 * view matching the mode.
 */
package com.alvevo.wedding.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bralefen.baseui.feed.stagged.component.RecyclerViewHeader;
import com.bralefen.baseui.views.common.ViewEmpty;
import com.bralefen.baseui.views.common.ViewError;
import com.bralefen.baseui.views.common.ViewLoading;
import com.alvevo.wedding.home.ui.BindingAdapters;
import com.ralratra.laiyu.R;

public class ConversationFragment2BindingImpl extends ConversationFragment2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the untagged view ids to fixed slots 5 to 9 in the bindings array, so mapBindings
        // can place them next to the tagged views in slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_notification, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.tv_click_open, 7);
        sViewsWithIds.put(R.id.swipe_refresh_header, 8);
        sViewsWithIds.put(R.id.swipe_target, 9);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ConversationFragment2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the array size, one slot for each view index from 0 to 9 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ConversationFragment2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ViewEmpty) bindings[4]
            , (ViewError) bindings[2]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[5]
            , (ViewLoading) bindings[3]
            , (RecyclerViewHeader) bindings[8]
            , (RecyclerView) bindings[9]
            , (SwipeToLoadLayout) bindings[1]
            , (TextView) bindings[7]
            );
        // Clearing the tags once the views are captured removes the binding markers from the
        // views.
        this.emptyView.setTag(null);
        this.errorView.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the "rebind everything" flag, so the next executeBindings recomputes
                // all four visibilities even if mode was never set.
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
        // Id 3 is the generated id for the mode variable; any other id is reported back as not
        // handled.
        if (3 == variableId) {
            setMode((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMode(int Mode) {
        this.mode = Mode;
        synchronized(this) {
            // Bit 0x1 marks mode as changed; the lock keeps this OR from racing with
            // executeBindings reading and clearing the flags.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset together so a setMode call during binding sets a
            // fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mode = this.mode;
        boolean showLoading = false;
        boolean showEmpty = false;
        boolean showError = false;
        boolean showContent = false;

        // Mask 0x3 matches either a mode change or a full invalidation; the two cases need the
        // same work.
        if ((dirtyFlags & 0x3L) != 0) {
                // read mode == 3
                showLoading = (mode) == (3);
                // read mode == 2
                showEmpty = (mode) == (2);
                // read mode == 4
                showError = (mode) == (4);
                // read mode == 1
                showContent = (mode) == (1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setVisible(this.emptyView, showEmpty);
            BindingAdapters.setVisible(this.errorView, showError);
            BindingAdapters.setVisible(this.loadingView, showLoading);
            BindingAdapters.setVisible(this.swipeLayout, showContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mode
        flag 1 (0x2L): null
    flag mapping end*/
}
