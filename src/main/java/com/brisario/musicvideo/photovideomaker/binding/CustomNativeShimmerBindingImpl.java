/*
 * Concrete data binding for the shimmer placeholder layout, with no variables, includes or
 * observed fields. The constructor maps the tree into a 7-slot array, hands the slots to the base
 * constructor and marks itself dirty; executeBindings then only clears that flag, as there is
 * nothing to bind.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public class CustomNativeShimmerBindingImpl extends CustomNativeShimmerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Assigns slots 1 to 6 of the bindings array; slot 0 is the root, which the constructor
        // casts to ShimmerFrameLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131361904, 1);
        viewIdMap.put(2131362838, 2);
        viewIdMap.put(2131361890, 3);
        viewIdMap.put(2131361897, 4);
        viewIdMap.put(2131361891, 5);
        viewIdMap.put(2131361892, 6);
    }

    /**
     * Overwritten to 1 by invalidateAll in the constructor; any nonzero value means a rebind is
     * pending.
     */
    private long dirtyFlags = -1L;

    public CustomNativeShimmerBindingImpl(@Nullable DataBindingComponent $component, @NonNull View $root) {
        this($component, $root, ViewDataBinding.mapBindings($component, $root, 7, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, executing only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit is enough, as there is no finer state to track.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int $localFieldId, Object $object, int $fieldId) {
        // No observed fields are registered (localFieldCount 0), so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private CustomNativeShimmerBindingImpl(DataBindingComponent $component, View $root, Object[] bindings) {
        // Casts follow viewIdMap's slots, e.g. slot 3 becomes splashLogo and slot 6 the
        // call-to-action Button; of these only slot 0, the root shimmer, is stored by the base
        // class.
        super($component, $root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[5]
                , (Button) bindings[6]
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[1]
                , (ProgressBar) bindings[2]
                , (ShimmerFrameLayout) bindings[0]
        );
        // Clears the root's mapping tag before setRootTag attaches this binding to the root view.
        this.shimmer.setTag(null);
        setRootTag($root);
        invalidateAll();
    }

}
