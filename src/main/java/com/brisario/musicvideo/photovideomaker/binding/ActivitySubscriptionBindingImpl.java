/*
 * Concrete binding for the subscription screen that wires two included layouts into the abstract
 * base and keeps them in step with it. The constructor runs mapBindings to fill a ten-slot array
 * from the static include and id tables, hands the slots to the base, registers both includes as
 * contained bindings and calls invalidateAll. Dirty state lives in dirtyFlags, guarded by
 * synchronized(this): change callbacks set bits, invalidateAll sets a full-rebind bit, and
 * executeBindings clears them and then rebinds each include. invalidateAll and setLifecycleOwner
 * reach both included bindings, and hasPendingBindings asks them in turn until one reports work.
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

public class ActivitySubscriptionBindingImpl extends ActivitySubscriptionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Both includes sit under the view at slot 1. The first fills slot 2 and the second fills
        // slot 3, and the constructor reads slot 2 as secondarySubscription and slot 3 as
        // primarySubscription.
        INCLUDES.setIncludes(1, new String[] {"layout_package_subscription", "layout_package_subscription"},
                new int[] {2, 3}, new int[] {R.layout.layout_package_subscription, R.layout.layout_package_subscription});
        // Views found by id land in slots 4 to 9; slot 0 is the root and slot 1 the includes'
        // parent.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362019, 4);
        VIEW_IDS.put(2131362435, 5);
        VIEW_IDS.put(2131362047, 6);
        VIEW_IDS.put(2131362702, 7);
        VIEW_IDS.put(2131363412, 8);
        VIEW_IDS.put(2131363402, 9);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 is the bit above the two change bits 0x1 and 0x2, and it marks a full rebind.
            dirtyFlags = 4 ;
        }
        secondarySubscription.invalidateAll();
        primarySubscription.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (secondarySubscription.hasPendingBindings()) {
            return true;
        }
        if (primarySubscription.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public ActivitySubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, one more than the highest slot index 9 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }
    private ActivitySubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two observed local fields, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (com.brisario.musicvideo.photovideomaker.binding.LayoutPackageSubscriptionBinding) bindings[3]
            , (com.brisario.musicvideo.photovideomaker.binding.LayoutPackageSubscriptionBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.containerLayout.setTag(null);
        // Registering the includes as contained bindings sends their rebind requests through this
        // binding.
        setContainedBinding(this.primarySubscription);
        setContainedBinding(this.secondarySubscription);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Flags are cleared before the includes rebind, so a change that arrives during their
        // rebind marks this binding dirty again instead of being lost.
        executeBindingsOn(this.secondarySubscription);
        executeBindingsOn(this.primarySubscription);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.secondarySubscription.setLifecycleOwner(lifecycleOwner);
        this.primarySubscription.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSecondarySubscriptionChanged((com.brisario.musicvideo.photovideomaker.binding.LayoutPackageSubscriptionBinding) object, fieldId);
            case 1 :
                return onPrimarySubscriptionChanged((com.brisario.musicvideo.photovideomaker.binding.LayoutPackageSubscriptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSecondarySubscriptionChanged(LayoutPackageSubscriptionBinding secondarySubscription, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.dirtyFlags |= 0x1l;
                }
                return true;
        }
        return false;
    }
    private boolean onPrimarySubscriptionChanged(LayoutPackageSubscriptionBinding primarySubscription, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.dirtyFlags |= 0x2l;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Holds no variables: the id and value are ignored and true comes back for any id.
        boolean variableSet = true;
        return variableSet;
    }

}
