/*
 * Connects the crop screen layout to its binding. The static table gives each child id a slot,
 * mapBindings fills a 9-slot array from the root, and the private constructor passes slots 1 to 8
 * plus the root in slot 0 to the parent constructor. The dirty flags only record that the first
 * bind pass is still pending. executeBindings clears them without touching any view.
 */
package com.main.coreai.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.main.coreai.R;

/**
 * Binds the crop_image_activity layout. It has no variables and only holds view references.
 */
public class CropImageBinding extends ActivityCropImageBinding  {

    /**
     * There are no included layouts, so mapBindings is given null and looks for no include tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its index in the bindings array. Index 0 is kept for the root, so the
        // ids start at 1 and mapBindings is asked for 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cropImageView, 1);
        sViewsWithIds.put(R.id.imgCropBack, 2);
        sViewsWithIds.put(R.id.imgCropProgress, 3);
        sViewsWithIds.put(R.id.layoutCropButtons, 4);
        sViewsWithIds.put(R.id.rvCropRatio, 5);
        sViewsWithIds.put(R.id.tvCropTitle, 6);
        sViewsWithIds.put(R.id.tvCropInfo, 7);
        sViewsWithIds.put(R.id.txtCropReset, 8);
    }

    /**
     * -1L has every bit set, so the binding counts as dirty from the moment it is built;
     * invalidateAll then narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public CropImageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns the 9-slot array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CropImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields are tracked, hence 0. Each cast has to match the view class in the
        // layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (com.main.coreai.cropper.CropImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // The root's inflater tag was cleared on the line before; setRootTag now stores this
        // binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Marks the first pass as pending and requests a rebind, which later runs executeBindings.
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
            // Any set bit means a bind pass is pending. After executeBindings the flags are 0 and
            // this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and value and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the same lock that invalidateAll uses; there are no expressions
        // to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
