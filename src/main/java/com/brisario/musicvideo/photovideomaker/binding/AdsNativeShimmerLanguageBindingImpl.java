package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

public class AdsNativeShimmerLanguageBindingImpl extends AdsNativeShimmerBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    /**
     * Starting at -1 makes hasPendingBindings report true until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    // view id -> index in the bindings array
    static {
        viewIndexMap.put(2131361904, 1);
        viewIndexMap.put(2131361890, 2);
        viewIndexMap.put(2131361897, 3);
        viewIndexMap.put(2131361889, 4);
        viewIndexMap.put(2131361891, 5);
        viewIndexMap.put(2131361898, 6);
        viewIndexMap.put(2131361892, 7);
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public AdsNativeShimmerLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 covers slots 0 to 7, so it must stay above the highest index in
        // viewIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIndexMap));
    }


    private AdsNativeShimmerLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match viewIndexMap, and the order must match the superclass
        // parameters. Otherwise a ClassCastException is thrown or the wrong view is bound.
        super(bindingComponent, root, 0
, (TextView) bindings[4], (ImageView) bindings[2], (TextView) bindings[5], (Button) bindings[7], (TextView) bindings[3], (MediaView) bindings[6], (RelativeLayout) bindings[1], (ShimmerFrameLayout) bindings[0]
);
        this.shimmerContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so the first executeBindings clears the
        // flags.
        invalidateAll();
    }
}
