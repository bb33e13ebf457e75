/*
 * Concrete binding for another native ad layout rooted at a NativeAdView. It maps seven slots, the
 * root plus six views looked up by ID. The six views go to the base class, and the root is kept in
 * a private field. It binds no variables and observes no fields, so each rebind only resets
 * dirtyFlags to zero.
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

public class LayoutNativeOnboardBindingImpl extends LayoutNativeOnboardBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Every bit is set at construction, so the binding counts as pending until executeBindings
     * first clears it.
     */
    private long dirtyFlags = -1L;

    /**
     * The root from slot 0. It is held here because none of the base constructor's parameters
     * takes it.
     */
    @NonNull
    private final NativeAdView nativeAdView;

    static {

        // Slots 1 to 6 come from these view IDs. Slot 0 is the root itself.
        viewIdMap.put(2131361898, 1);
        viewIdMap.put(2131362487, 2);
        viewIdMap.put(2131361890, 3);
        viewIdMap.put(2131361897, 4);
        viewIdMap.put(2131361891, 5);
        viewIdMap.put(2131361892, 6);
    }

    public LayoutNativeOnboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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
        synchronized (this) {
            // Any nonzero value reports pending work. requestRebind then schedules
            // executeBindings, which sets it back to zero.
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
        // No observed fields exist, in line with the count of 0 given to the base constructor.
        return false;
    }

    private LayoutNativeOnboardBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices do not follow parameter order, for example the media view is slot 1 and the icon
        // is slot 3, so a cast must change together with its index.
        super(
                bindingComponent,
                root,
                0,
                (ImageView) bindings[3],
                (TextView) bindings[5],
                (Button) bindings[6],
                (TextView) bindings[4],
                (MediaView) bindings[1],
                (ConstraintLayout) bindings[2]);
        this.nativeAdView = (NativeAdView) bindings[0];
        // Clears the root's tag after the tree has been mapped.
        this.nativeAdView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }
}
