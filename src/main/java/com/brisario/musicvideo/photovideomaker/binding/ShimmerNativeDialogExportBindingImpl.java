/*
 * Concrete binding for a shimmer placeholder layout whose root is a ShimmerFrameLayout. The
 * constructor maps seven slots, the root plus six views found by ID, and gives all of them to the
 * base class. It then requests a first rebind. No variables or observed fields exist, so rebinding
 * only resets dirtyFlags.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerNativeDialogExportBindingImpl extends ShimmerNativeDialogExportBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * All bits are set initially, so the binding counts as pending until executeBindings runs
     * once.
     */
    private long dirtyFlags = -1L;

    static {

        // These IDs fill slots 1 to 6. The root takes slot 0 and is not listed.
        viewIdMap.put(2131361892, 1);
        viewIdMap.put(2131362487, 2);
        viewIdMap.put(2131361890, 3);
        viewIdMap.put(2131361897, 4);
        viewIdMap.put(2131363044, 5);
        viewIdMap.put(2131361891, 6);
    }

    public ShimmerNativeDialogExportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Uses the same lock as the methods that write the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value reports pending work. requestRebind schedules executeBindings,
            // which resets it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, matching the local field count of 0.
        return false;
    }

    private ShimmerNativeDialogExportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices are out of parameter order, for example the button is slot 1 and the icon is
        // slot 3, so a cast must change together with its index.
        super(
                bindingComponent,
                root,
                0,
                (ImageView) bindings[3],
                (TextView) bindings[6],
                (Button) bindings[1],
                (TextView) bindings[4],
                (LinearLayout) bindings[2],
                (ShimmerFrameLayout) bindings[0],
                (TextView) bindings[5]);
        // shimmerView is the root from slot 0; its tag is cleared after mapping.
        this.shimmerView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }
}
