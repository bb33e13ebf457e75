/*
 * Concrete binding for a native ad template layout rooted at a NativeAdView. It maps eight slots,
 * the root plus seven views found by ID, and hands them to the base class. It then requests a
 * first rebind. With no variables or observed fields, a rebind only clears dirtyFlags.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public class CustomNativeTemplateBindingImpl extends CustomNativeTemplateBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * All bits are set at the start, so the binding reports pending work until executeBindings
     * runs once.
     */
    private long dirtyFlags = -1L;

    static {

        // Puts the seven listed view IDs into slots 1 to 7. Slot 0 is the root, which is not found
        // by ID.
        viewIdMap.put(2131361904, 1);
        viewIdMap.put(2131361898, 2);
        viewIdMap.put(2131362157, 3);
        viewIdMap.put(2131361890, 4);
        viewIdMap.put(2131361897, 5);
        viewIdMap.put(2131361891, 6);
        viewIdMap.put(2131361892, 7);
    }

    public CustomNativeTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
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
            // Read under the same lock that executeBindings and invalidateAll use to write the
            // flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending. requestRebind then schedules
            // executeBindings.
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
        // Nothing is observed, matching the local field count of 0 passed to the base constructor.
        return false;
    }

    private CustomNativeTemplateBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (ImageView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[5],
                (MediaView) bindings[2],
                (ConstraintLayout) bindings[1],
                (NativeAdView) bindings[0],
                (CardView) bindings[3]);
        // Clears the tag on the NativeAdView from slot 0 once the tree has been mapped.
        this.nativeAdRoot.setTag(null);
        setRootTag(root);

        invalidateAll();
    }
}
