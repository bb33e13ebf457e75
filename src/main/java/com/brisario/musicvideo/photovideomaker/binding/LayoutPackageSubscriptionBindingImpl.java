/*
 * Builds the plan card binding. mapBindings scans the root into six slots, slot 0 for the root and
 * slots 1 to 5 from the ids in sViewsWithIds, and the private constructor casts them into the base
 * fields. There are no variables, so invalidateAll, executeBindings and hasPendingBindings only
 * set, clear and read one dirty flag under the instance lock.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisario.musicvideo.photovideomaker.R;

/**
 * Binding of layout_package_subscription. The card is the root, so container and the root are
 * the same view.
 */
public class LayoutPackageSubscriptionBindingImpl extends LayoutPackageSubscriptionBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 keeps the binding pending from creation until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.txt_plan_badge, 1);
        sViewsWithIds.put(R.id.img_plan_check, 2);
        sViewsWithIds.put(R.id.txt_plan_price, 3);
        sViewsWithIds.put(R.id.txt_plan_title, 4);
        sViewsWithIds.put(R.id.layout_plan_trial, 5);
    }

    public LayoutPackageSubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 must exceed the largest slot index, 5 for the trial badge, or that view would not be
        // mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutPackageSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Slot 0 is the root, passed as container, so the cast needs the root to be a
        // ConstraintLayout.
        super(bindingComponent, root0, 0, (TextView) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (LinearLayout) bindings[5]);
        // Container is the root, so this clears the root's tag before setRootTag tags it with this
        // binding.
        this.container.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
