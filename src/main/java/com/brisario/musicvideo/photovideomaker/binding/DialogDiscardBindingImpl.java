/*
 * Concrete binding for a discard dialog, whose base class takes its views and two nested bindings
 * from an eleven-slot array that mapBindings fills. The constructor passes the slots up, clears
 * the tags on two mapped views, registers footerBar as a contained binding and calls
 * invalidateAll. State sits in dirtyFlags under synchronized(this). invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each handle this binding's own part
 * first and then reach footerBar.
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

public class DialogDiscardBindingImpl extends DialogDiscardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(11);
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // The included layout sits under the view at slot 1, and its binding lands in slot 3,
        // which the constructor reads as the CustomLayoutBackMediumBinding.
        INCLUDES.setIncludes(1, new String[] {"custom_layout_back_medium"},
                new int[] {3}, new int[] {R.layout.custom_layout_back_medium});
        VIEW_IDS = new SparseIntArray();
        // Views found by id fill slots 2 and 4 to 10; slot 0 is the root and slot 1 the include's
        // parent.
        VIEW_IDS.put(2131362929, 2);
        VIEW_IDS.put(2131362139, 4);
        VIEW_IDS.put(2131362141, 5);
        VIEW_IDS.put(2131363442, 6);
        VIEW_IDS.put(2131362293, 7);
        VIEW_IDS.put(2131363431, 8);
        VIEW_IDS.put(2131363435, 9);
        VIEW_IDS.put(2131362137, 10);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 sits above the single change bit 0x1 and stands for a full rebind.
            dirtyFlags = 2 ;
        }
        footerBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns early on its own pending work; footerBar is asked only when this binding is
            // clean.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (footerBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public DialogDiscardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover the indices 0 to 10 read in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }
    private DialogDiscardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields and must match the cases in onFieldChange.
        // Slot 2 holds a plain view, so it is wrapped with ShimmerNativeDiscardBinding.bind, giving
        // null when the layout lacks it.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (bindings[2] != null) ? ShimmerNativeDiscardBinding.bind((android.view.View) bindings[2]) : null
            , (CustomLayoutBackMediumBinding) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // These tags were needed only by mapBindings to find the views, and clearing them leaves
        // the tags free afterwards.
        this.rightContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Making footerBar a contained binding routes its rebind requests through this binding.
        setContainedBinding(this.footerBar);
        setRootTag(root);
        // Leaves a full rebind pending, so the first executeBindings also rebinds footerBar.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags reset before footerBar rebinds, so changes raised during that pass are not
            // lost.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.footerBar);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // footerBar gets the same owner, so it can observe lifecycle-aware data.
        this.footerBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBackMediumChanged((com.brisario.musicvideo.photovideomaker.binding.CustomLayoutBackMediumBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1 and reports a change; other ids leave the flags alone and
     * return false.
     */
    private boolean onBackMediumChanged(CustomLayoutBackMediumBinding backMedium, int fieldId) {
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
        // No variables exist here: the arguments are ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

}
