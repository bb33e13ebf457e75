/*
 * Builds the banner control binding from a root with four slots. mapBindings walks the root once
 * to fill the slot array, and the private constructor casts slots 3, 1 and 0 into frameFirst,
 * frameSecond and relativeContent. There are no variables, so binding work reduces to one dirty
 * flag: invalidateAll sets it and executeBindings clears it, each under the instance lock.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutBannerControlBindingImpl extends LayoutBannerControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Only slot 3 is found through this map. The other slots of the four are filled by
        // mapBindings without it.
        viewIdMap.put(2131362009, 3);
    }

    /**
     * -1 sets every bit, so a new binding reads as pending; the constructor's invalidateAll then
     * narrows it to 1.
     */
    private long dirtyFlags = -1L;

    public LayoutBannerControlBindingImpl(@Nullable DataBindingComponent $component, @NonNull View $root) {
        // 4 is the slot count, indexes 0 to 3, which must cover the highest index the private
        // constructor reads.
        this($component, $root, ViewDataBinding.mapBindings($component, $root, 4, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            // The flag is set before requestRebind, so the scheduled executeBindings clears it
            // afterward rather than being overwritten by it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int $localFieldId, Object $object, int $fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, yet every variableId reports as accepted.
        return true;
    }

    private LayoutBannerControlBindingImpl(DataBindingComponent $component, View $root, Object[] bindings) {
        super($component, $root, 0
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        // Clears the tags on these two views; frameFirst, located through viewIdMap, keeps its
        // tag.
        this.frameSecond.setTag(null);
        this.relativeContent.setTag(null);
        // Slot 2 is optional. It is bound only when present, and the resulting binding is not
        // kept.
        if (bindings[2] != null) {
            ShimmerBinding.bind((View) bindings[2]);
        }
        // setRootTag links the root to this binding, then invalidateAll schedules the first pass.
        setRootTag($root);
        invalidateAll();
    }

}
