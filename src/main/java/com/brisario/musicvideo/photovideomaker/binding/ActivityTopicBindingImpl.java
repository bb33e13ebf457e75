/*
 * Builds the topic screen's view references from a twelve-slot array that mapBindings fills, using
 * the include table and the id-to-slot table set up in the static block. The constructor hands the
 * slots to the base, registers the included ad binding as contained, and calls invalidateAll to
 * schedule the first pass. dirtyFlags, guarded by synchronized(this), records pending work. The
 * change callback sets 0x1, invalidateAll sets 2, and executeBindings resets it to zero before
 * rebinding the include.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisario.musicvideo.photovideomaker.R;

/**
 * Concrete topic screen binding. It has no variables of its own and forwards work to the
 * included ad binding.
 */
public class ActivityTopicBindingImpl extends ActivityTopicBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(12);
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // The include sits under the view at slot 1, and its binding fills slot 3, which is read
        // as AdsNativeShimmerBinding.
        INCLUDES.setIncludes(1, new String[] {"ads_native_shimmer_language"},
                new int[] {3}, new int[] {R.layout.ads_native_shimmer_language});
        // Views found by id fill slots 2 and 4 to 11; slot 0 is the root and slot 1 holds the
        // include's parent.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362510, 2);
        VIEW_IDS.put(2131363436, 4);
        VIEW_IDS.put(2131362485, 5);
        VIEW_IDS.put(2131363442, 6);
        VIEW_IDS.put(2131362775, 7);
        VIEW_IDS.put(2131362028, 8);
        VIEW_IDS.put(2131362458, 9);
        VIEW_IDS.put(2131362457, 10);
        VIEW_IDS.put(2131363444, 11);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is the bit just above the single change bit 0x1, and it marks a full rebind.
            dirtyFlags = 2 ;
        }
        adsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock; the included binding is asked only when
            // they are clear.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (adsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public ActivityTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the highest slot index, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }
    private ActivityTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field. Slot 2 is a plain view wrapped by
        // ShimmerNativePlaceholderBinding.bind, giving null when the layout lacks it.
        super(bindingComponent, root, 1
            , (com.google.android.flexbox.FlexboxLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (com.brisario.musicvideo.photovideomaker.binding.AdsNativeShimmerBinding) bindings[3]
            , (bindings[2] != null) ? ShimmerNativePlaceholderBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        this.frameContainer.setTag(null);
        // Registering the include makes its rebind requests run through this binding.
        setContainedBinding(this.adsBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a full rebind pending, so the first executeBindings also binds the included
        // ad layout.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the include rebinds, so a change raised during that pass sets the
            // flag again rather than being wiped.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.adsBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included ad binding observe lifecycle-aware data with
        // the same lifecycle.
        this.adsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAdsBindingChanged((com.brisario.musicvideo.photovideomaker.binding.AdsNativeShimmerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and reports the change; any other id returns false.
     */
    private boolean onAdsBindingChanged(AdsNativeShimmerBinding adsBinding, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.dirtyFlags |= 0x1l;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variables: every id is accepted, the value is dropped and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

}
