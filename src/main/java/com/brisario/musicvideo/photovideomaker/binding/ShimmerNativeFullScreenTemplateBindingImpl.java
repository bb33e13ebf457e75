/*
 * Concrete binding for a full-screen native-ad shimmer template with no includes, no variables and
 * no observed fields. The constructor fills an eight-slot array with mapBindings, passes the views
 * to the base, clears the shimmer root's tag and calls invalidateAll. dirtyFlags, guarded by
 * synchronized(this), only tracks whether a pass is pending, and executeBindings just clears it.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisario.musicvideo.photovideomaker.R;

public class ShimmerNativeFullScreenTemplateBindingImpl extends ShimmerNativeFullScreenTemplateBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With no observed fields, 1 is the lone full-rebind bit.
            dirtyFlags = 1 ;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    private long dirtyFlags = -1;

    static {
        // R.id entries fill slots 1 to 7; slot 0 is the shimmer root.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ad_media, 1);
        VIEW_IDS.put(R.id.viewTextStartColor4, 2);
        VIEW_IDS.put(R.id.viewTextStartColor1, 3);
        VIEW_IDS.put(R.id.icon_container, 4);
        VIEW_IDS.put(R.id.ad_icon, 5);
        VIEW_IDS.put(R.id.ad_headline, 6);
        VIEW_IDS.put(R.id.viewTextImageIconAd, 7);
    }

    public ShimmerNativeFullScreenTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover the indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }
    private ShimmerNativeFullScreenTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 declares no observed local fields, matching onFieldChange, which reports no change for
        // any input.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every callback is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist; any id is accepted and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

}
