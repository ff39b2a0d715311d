/*
 * Implements the contribution fragment binding by setting view visibility from the int Level. The
 * constructor maps 8 view slots and clears their binding tags. It then invalidates everything so a
 * first bind runs. setLevel sets dirty bit 0x1 and requests a rebind. executeBindings takes and
 * clears the dirty bits under the lock, compares Level with 1 to 4 and passes the results to
 * BindingAdapters.setVisible. mDirtyFlags is shared between callers and the binding pass, so every
 * access to it is inside synchronized(this).
 */
package com.alvevo.wedding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralratra.laiyu.R;

public class FragmentContributionBindingImpl extends FragmentContributionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the header and RecyclerView IDs to slots 6 and 7 of the bindings array. Slots 0 to 5
     * come from the root and the tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_header, 6);
        sViewsWithIds.put(R.id.swipe_target, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentContributionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size and must be larger than the highest slot index used, which
        // is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentContributionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.bralefen.baseui.views.common.ViewEmpty) bindings[4]
            , (com.bralefen.baseui.views.common.ViewError) bindings[2]
            , (com.bralefen.baseui.views.common.ViewLoading) bindings[3]
            , (com.bralefen.baseui.feed.stagged.component.RecyclerViewHeader) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.aspsine.swipetoloadlayout.SwipeToLoadLayout) bindings[1]
            );
        // Views found through binding tags have their tags cleared once they are captured,
        // including titleText at slot 5.
        this.emptyView.setTag(null);
        this.errorView.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets dirty bit 0x2 so the first binding pass runs with mLevel at 0, which leaves every
        // visibility flag false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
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
        // The dirty bits are taken and reset atomically. A setLevel call during the pass sets the
        // bit again and triggers another pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int Level = mLevel;
        boolean titleIsScore = false;
        boolean levelIsLoading = false;
        boolean empty = false;
        boolean errorView = false;

        // Exactly one flag is true for each Level from 1 to 4. For example, setLevel(4) sets only
        // errorView, and setLevel(1) sets only titleIsScore. Any other value leaves all four flags
        // false.
        if ((dirtyFlags & 0x3L) != 0) {



                // read Level == 1
                titleIsScore = (Level) == (1);
                // read Level == 3
                levelIsLoading = (Level) == (3);
                // read Level == 2
                empty = (Level) == (2);
                // read Level == 4
                errorView = (Level) == (4);
        }

        // titleIsScore drives both swipeLayout and titleText, so the list and the title are always
        // given the same visibility. The three status views each get their own flag.
        if ((dirtyFlags & 0x3L) != 0) {

            com.alvevo.wedding.home.ui.BindingAdapters.setVisible(this.emptyView, empty);
            com.alvevo.wedding.home.ui.BindingAdapters.setVisible(this.errorView, errorView);
            com.alvevo.wedding.home.ui.BindingAdapters.setVisible(this.loadingView, levelIsLoading);
            com.alvevo.wedding.home.ui.BindingAdapters.setVisible(this.swipeLayout, titleIsScore);
            com.alvevo.wedding.home.ui.BindingAdapters.setVisible(this.titleText, titleIsScore);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Level
        flag 1 (0x2L): null
    flag mapping end*/
}
