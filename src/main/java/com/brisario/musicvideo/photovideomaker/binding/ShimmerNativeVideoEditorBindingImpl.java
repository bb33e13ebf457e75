/*
 * Concrete data binding for a shimmer placeholder layout with no variables and no observable
 * fields. The public constructor maps the root's child views into an array, passes them to the
 * base class by index, and marks everything dirty so that one rebind is requested. executeBindings
 * then only clears the dirty flags.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerNativeVideoEditorBindingImpl extends ShimmerNativeVideoEditorBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    /**
     * All bits are set, so hasPendingBindings reports true until the first executeBindings clears
     * them.
     */
    private long dirtyFlags = -1L;

    // view id -> index in the bindings array
    static {
        viewIndexMap.put(2131362754, 1);
        viewIndexMap.put(2131362760, 2);
        viewIndexMap.put(2131362759, 3);
        viewIndexMap.put(2131361894, 4);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            // One bit is enough because there are no variables; any non-zero value means a rebind
            // is pending.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ShimmerNativeVideoEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 holds the root, and the other four come from the view ids in
        // viewIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexMap));
    }


    private ShimmerNativeVideoEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order must match viewIndexMap and the ShimmerNativeVideoEditorBinding parameters. For
        // example, bindings[4] is the LinearLayout head.
        super(bindingComponent, root, 0
, (LinearLayout) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (ShimmerFrameLayout) bindings[0]
);
        // Clears the tag left on the shimmer view, then setRootTag links the root to this binding.
        this.shimmer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
