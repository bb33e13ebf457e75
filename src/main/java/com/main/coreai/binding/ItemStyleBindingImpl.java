/*
 * Fills ItemStyleBinding's fields from an inflated item_style view. The static table gives
 * imgStyle, tvStyleName and viewSelected slots 1 to 3, and mapBindings returns a 4-slot array with
 * the ConstraintLayout root in slot 0. The dirty flags show whether the first pass is pending;
 * executeBindings clears them without changing any view.
 */
package com.main.coreai.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.main.coreai.R;

/**
 * Binds the item_style layout. It has no variables and only holds view references.
 */
public class ItemStyleBindingImpl extends ItemStyleBinding  {

    /**
     * item_style includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers match the indexes the private constructor casts: 1 image, 2 name, 3
        // selection view.
        sViewsWithIds.put(R.id.imgStyle, 1);
        sViewsWithIds.put(R.id.tvStyleName, 2);
        sViewsWithIds.put(R.id.viewSelected, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1L marks the binding dirty from the start.
     */
    private long mDirtyFlags = -1L;

    public ItemStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // The item_style root must be a ConstraintLayout, or this cast throws.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the inflater's root tag before setRootTag stores the binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True for every id; the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags; there is nothing to bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
