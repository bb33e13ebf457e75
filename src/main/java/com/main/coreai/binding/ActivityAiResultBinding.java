/*
 * Binds the activity_ai_result layout's views to ActivityAiResultBaseBinding, with no binding
 * variables. mapBindings fills an 18-slot array from the root, with sViewsWithIds supplying slots
 * 2-17. The private constructor passes slots 1-17 to the base class and keeps the root, slot 0, in
 * its own mboundView0 field. The dirty flag is set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings.
 */
package com.main.coreai.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.main.coreai.R;

public class ActivityAiResultBinding extends ActivityAiResultBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No entry in this table targets slot 1. The FrameLayout in bindings[1] is not located by id
     * here, and the constructor clears its tag once mapping is done.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.h, 2);
        sViewsWithIds.put(R.id.p, 3);
        sViewsWithIds.put(R.id.b0, 4);
        sViewsWithIds.put(R.id.j0, 5);
        sViewsWithIds.put(R.id.B, 6);
        sViewsWithIds.put(R.id.f, 7);
        sViewsWithIds.put(R.id.s, 8);
        sViewsWithIds.put(R.id.V, 9);
        sViewsWithIds.put(R.id.g, 10);
        sViewsWithIds.put(R.id.z, 11);
        sViewsWithIds.put(R.id.h0, 12);
        sViewsWithIds.put(R.id.g0, 13);
        sViewsWithIds.put(R.id.E, 14);
        sViewsWithIds.put(R.id.D, 15);
        sViewsWithIds.put(R.id.F, 16);
        sViewsWithIds.put(R.id.e, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityAiResultBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 18 slots: the root at 0, the FrameLayout at 1, and the sixteen ids at 2-17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAiResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            );
        this.frameLayout.setTag(null);
        // The root is held separately because the base constructor takes no argument for
        // bindings[0]. Its tag is cleared like frameLayout's before setRootTag attaches this
        // binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and requests a rebind, so the first executeBindings runs even
        // though it only clears the flag.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
