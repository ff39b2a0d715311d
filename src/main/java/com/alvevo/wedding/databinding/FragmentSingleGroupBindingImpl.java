/*
 * Binds a state-driven screen. The setters for status, loading and the invite callback store a
 * value, mark a dirty bit and schedule a rebind, and executeBindings later reads and clears those
 * bits to update only the affected views. Status picks which of the empty, error, loading or
 * swipe-refresh views is visible. A click on the invite text reaches onClick2 through a listener
 * built once in the constructor, and that method calls whichever callback is set at click time.
 */
package com.alvevo.wedding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvevo.wedding.generated.callback.OnClickListener;
import com.alvevo.wedding.home.ui.BindingAdapters;
import com.ralratra.laiyu.R;

public class FragmentSingleGroupBindingImpl extends FragmentSingleGroupBinding implements com.alvevo.wedding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers the two children that have no bound expressions, placing them in slots 6 and 7
        // of the bindings array; the private constructor casts those slots to the header and the
        // recycler view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_header, 6);
        sViewsWithIds.put(R.id.swipe_target, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSingleGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The eight slots hold the root at 0, the bound views at 1 to 5 and the two ids registered
        // above at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSingleGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bralefen.baseui.views.common.ViewEmpty) bindings[5]
            , (com.bralefen.baseui.views.common.ViewError) bindings[3]
            , (com.bralefen.baseui.views.common.ViewLoading) bindings[4]
            , (com.bralefen.baseui.feed.stagged.component.RecyclerViewHeader) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.aspsine.swipetoloadlayout.SwipeToLoadLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.emptyView.setTag(null);
        this.errorView.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.tvInvite.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs after the field initializer has set mDirtyFlags to -1 and replaces it with 0x8, so
        // the first pass refreshes every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x8 alone already passes every mask in
                // executeBindings, so earlier bits would add nothing.
                mDirtyFlags = 0x8L;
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
        // An unknown id returns false; a null status or loading fails on unboxing, and a value of
        // the wrong type throws ClassCastException.
        boolean variableSet = true;
        // 3: status, 2: loading, 1: inviteCallback
        if (3 == variableId) {
            setStatus((int) variable);
        }
        else if (2 == variableId) {
            setLoading((boolean) variable);
        }
        else if (1 == variableId) {
            setInviteCallback((com.alvevo.wedding.singlegroup.ui.InviteCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(int Status) {
        this.status = Status;
        synchronized(this) {
            // Bit 0x1 is in both the 0x9 and 0xb masks, so a status change refreshes all four
            // state views and the invite visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            // Bit 0x2 meets only the 0xb mask, so the four state views keep their visibility and
            // only the invite text is recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setInviteCallback(@Nullable com.alvevo.wedding.singlegroup.ui.InviteCallback InviteCallback) {
        this.inviteCallback = InviteCallback;
        synchronized(this) {
            // Bit 0x4 is in no mask, so no view changes; the new callback is just read on the next
            // click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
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
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusParam = this.status;
        boolean loadingParam = this.loading;
        boolean statusIsLoading = false;
        boolean statusIsEmpty = false;
        boolean statusIsError = false;
        boolean statusIsContent = false;
        boolean booleanTvInviteVisibleAndroidBooleanFalse = false;

        if ((dirtyFlags & 0x9L) != 0) {
                statusIsLoading = (statusParam) == (3);
                statusIsEmpty = (statusParam) == (2);
                statusIsError = (statusParam) == (4);
                statusIsContent = (statusParam) == (1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // 0x20: loading is true, 0x10: loading is false
                if (loadingParam) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
        // Example: after setLoading(true) alone the flags are 0x2, so the status block was skipped
        // and statusIsContent is still false; this branch recomputes it, and with status 1 the
        // invite text becomes visible.
        if ((dirtyFlags & 0x20L) != 0) {
                statusIsContent = (statusParam) == (1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // the invite button shows only while loading and the content state is active
                booleanTvInviteVisibleAndroidBooleanFalse = (loadingParam) ? (statusIsContent) : (false);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                BindingAdapters.setVisible(this.emptyView, statusIsEmpty);
                BindingAdapters.setVisible(this.errorView, statusIsError);
                BindingAdapters.setVisible(this.loadingView, statusIsLoading);
                BindingAdapters.setVisible(this.swipeRefreshLayout, statusIsContent);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // The listener is attached only on a full invalidation because it never changes;
                // replacing the callback needs no re-attach.
                this.tvInvite.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                BindingAdapters.setVisible(this.tvInvite, booleanTvInviteVisibleAndroidBooleanFalse);
        }
    }
    // callback impls
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // The field is read once into a local, so the null check and the call see the same object;
        // with no callback set, the click does nothing.
        com.alvevo.wedding.singlegroup.ui.InviteCallback inviteCallback = this.inviteCallback;
        boolean InviteCallbackJavaLangObjectNull = false;

        InviteCallbackJavaLangObjectNull = ((inviteCallback) != (null));
        if (InviteCallbackJavaLangObjectNull) {
            inviteCallback.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
