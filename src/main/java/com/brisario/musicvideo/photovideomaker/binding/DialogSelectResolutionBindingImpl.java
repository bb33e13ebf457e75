/*
 * Concrete binding for a resolution picker dialog layout. mapBindings fills eight slots, with the
 * root at 0 and seven views placed by the id table. The private constructor casts those slots into
 * the base class's order, tags the root and calls invalidateAll. Rebind tracking is a single
 * mDirtyFlags value that invalidateAll sets, executeBindings clears and hasPendingBindings reads.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogSelectResolutionBindingImpl extends DialogSelectResolutionBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the casts in the private constructor. For example, the id put
     * at slot 1 arrives as the CardView argument, and the one at slot 7 as the first ImageView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero while a rebind is pending; invalidateAll sets it to 1 in the constructor.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(2131362071, 1);
        sViewsWithIds.put(2131362044, 2);
        sViewsWithIds.put(2131362441, 3);
        sViewsWithIds.put(2131362046, 4);
        sViewsWithIds.put(2131362432, 5);
        sViewsWithIds.put(2131362045, 6);
        sViewsWithIds.put(2131362360, 7);
    }

    public DialogSelectResolutionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogSelectResolutionBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Three RelativeLayouts come from slots 2, 6 and 4, the CardView from 1 and the root
        // ConstraintLayout from 0, then ImageViews from 7, 5 and 3. Same-type slots can be swapped
        // without a compile error.
        super(bindingComponent, root0, 0, (RelativeLayout) bindings[2], (RelativeLayout) bindings[6], (RelativeLayout) bindings[4], (CardView) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[3]);
        // Puts a fixed string on the root as its tag rather than clearing it, so code reading the
        // root's plain tag gets that string.
        this.rootLayout.setTag("layout/dialog_download_file_0");
        setRootTag(root0);
        // Called after setRootTag, so the scheduled rebind finds the binding already registered on
        // root0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * With no observed fields, no change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag, after which hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
