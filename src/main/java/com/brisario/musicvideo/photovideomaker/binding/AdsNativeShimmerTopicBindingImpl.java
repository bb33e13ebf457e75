/*
 * Concrete binding for a native ad shimmer placeholder layout. The public constructor has
 * mapBindings collect the root and seven id-mapped views into an eight-slot array. The private
 * constructor casts them into the base class's order, clears the root tag, records itself on the
 * root and calls invalidateAll. invalidateAll and executeBindings set and clear mDirtyFlags, which
 * hasPendingBindings reads; no variables or observed fields feed the views.
 */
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

public class AdsNativeShimmerTopicBindingImpl extends AdsNativeShimmerBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Each entry sends one view id to an array slot from 1 to 7. A view whose id is not listed
     * leaves its slot null, and that null reaches the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The initial -1 is replaced with 1 by invalidateAll during construction. From then on, only 0
     * means no rebind is pending.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(2131361904, 1);
        sViewsWithIds.put(2131361890, 2);
        sViewsWithIds.put(2131361897, 3);
        sViewsWithIds.put(2131361889, 4);
        sViewsWithIds.put(2131361891, 5);
        sViewsWithIds.put(2131361898, 6);
        sViewsWithIds.put(2131361892, 7);
    }

    public AdsNativeShimmerTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AdsNativeShimmerTopicBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // The arguments follow AdsNativeShimmerBinding's parameter order: headline [4], icon [2],
        // body [5], button [7], advertiser [3], media [6], layout [1], root [0]. The three
        // TextViews can be swapped without a compile error.
        super(bindingComponent, root0, 0, (TextView) bindings[4], (ImageView) bindings[2], (TextView) bindings[5],
                (Button) bindings[7], (TextView) bindings[3], (MediaView) bindings[6], (RelativeLayout) bindings[1],
                (ShimmerFrameLayout) bindings[0]);
        // Clears the tag on shimmerContainer, then records this binding on root0.
        this.shimmerContainer.setTag(null);
        setRootTag(root0);
        // Schedules the first executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * Nothing is observed, so field changes never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Its only work is resetting mDirtyFlags to 0; no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
