/*
 * Concrete binding for a native ad layout rooted at a NativeAdView. Its constructor maps seven
 * slots, the root plus six views found by ID. It passes the six views to the base class and keeps
 * the root itself. There are no variables or observed fields, so rebinding only clears dirtyFlags.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public class LayoutNativeBackBindingImpl extends LayoutNativeBackBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    /**
     * The NativeAdView from slot 0, kept here because the base class does not receive it.
     */
    @NonNull
    private final NativeAdView nativeAdView;

    static {

        // Assigns view IDs to slots 1 to 6. The root occupies slot 0 and is not listed.
        viewIdMap.put(2131362149, 1);
        viewIdMap.put(2131361890, 2);
        viewIdMap.put(2131361897, 3);
        viewIdMap.put(2131361891, 4);
        viewIdMap.put(2131361898, 5);
        viewIdMap.put(2131361892, 6);
    }

    public LayoutNativeBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Setting 1 marks the binding pending before the rebind is requested.
        synchronized (this) {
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
        // Returns false for every field, matching the local field count of 0.
        return false;
    }

    private LayoutNativeBackBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order, so each index must stay paired with the type it
        // is cast to.
        super(
                bindingComponent,
                root,
                0,
                (ImageView) bindings[2],
                (TextView) bindings[4],
                (Button) bindings[6],
                (TextView) bindings[3],
                (MediaView) bindings[5],
                (ConstraintLayout) bindings[1]);
        this.nativeAdView = (NativeAdView) bindings[0];
        // Clears the root's tag after the tree has been mapped.
        this.nativeAdView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }
}
