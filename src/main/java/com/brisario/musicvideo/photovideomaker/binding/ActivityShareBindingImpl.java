/*
 * Concrete binding for the share layout. Its constructor maps 17 slots from the view tree, two of
 * them included layouts, and passes them to the base class. The layout binds no variables, so
 * executeBindings only clears the dirty flags and runs the two included bindings.
 * hasPendingBindings, invalidateAll and setLifecycleOwner also cover both includes. A change
 * reported by either include sets its own bit in dirtyFlags, which makes the next rebind run.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ui.PlayerView;

import com.brisario.musicvideo.photovideomaker.R;

public class ActivityShareBindingImpl extends ActivityShareBinding {

    /**
     * Seventeen binding slots. The view at slot 1 hosts the two includes, which land in slots 2
     * and 3.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;

    /**
     * Starts at -1, with every bit set, so a fresh binding reports pending work until
     * executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    static {

        includedLayouts = new IncludedLayouts(17);
        includedLayouts.setIncludes(1,
                new String[]{"shimmer_native_save_video", "custom_layout_shimmer_native_fan"},
                new int[]{2, 3},
                new int[]{2131558786,
                        2131558524});
        viewIdMap = new SparseIntArray();

        // Maps view IDs to slots 4 to 16 of the bindings array. Slots 0 and 1 are not listed here;
        // they hold the root and the frame layout, whose tags the private constructor clears.
        viewIdMap.put(2131362001, 4);
        viewIdMap.put(2131362002, 5);
        viewIdMap.put(2131362438, 6);
        viewIdMap.put(2131362122, 7);
        viewIdMap.put(2131362071, 8);
        viewIdMap.put(2131362826, 9);
        viewIdMap.put(2131362834, 10);
        viewIdMap.put(2131363466, 11);
        viewIdMap.put(R.id.bottom, 12);
        viewIdMap.put(2131362399, 13);
        viewIdMap.put(2131363491, 14);
        viewIdMap.put(2131362275, 15);
        viewIdMap.put(2131362717, 16);
    }

    public ActivityShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock before the children run, so a change that arrives meanwhile
            // sets a bit again and is not lost.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.saveVideoBinding);
        executeBindingsOn(this.fanBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding or either include has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (saveVideoBinding.hasPendingBindings()) {
            return true;
        }
        if (fanBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 4, separate from bits 1 and 2, which the include change handlers set.
            dirtyFlags = 4;
        }
        saveVideoBinding.invalidateAll();
        fanBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the save-video include and 1 is the fan include, matching the count of
        // 2 passed to the base constructor. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeSaveVideoBinding((com.brisario.musicvideo.photovideomaker.binding.ShimmerNativeSaveVideoBinding) object, fieldId);
            case 1:
                return onChangeFanBinding((com.brisario.musicvideo.photovideomaker.binding.CustomLayoutShimmerNativeFanBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSaveVideoBinding(ShimmerNativeSaveVideoBinding saveVideoBinding, int fieldId) {
        // Only fieldId 0 marks this binding dirty. Any other id is ignored and reported as
        // unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFanBinding(CustomLayoutShimmerNativeFanBinding fanBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        saveVideoBinding.setLifecycleOwner(lifecycleOwner);
        fanBinding.setLifecycleOwner(lifecycleOwner);
    }

    private ActivityShareBindingImpl(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Casts each slot to the parameter type the base constructor expects. A slot holding a
        // different view type would throw ClassCastException here.
        super(bindingComponent, root, 2,
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (LinearLayout) bindings[12],
                (CardView) bindings[8],
                (ConstraintLayout) bindings[7],
                (LinearLayout) bindings[15],
                (FrameLayout) bindings[1],
                (LinearLayout) bindings[13],
                (ImageView) bindings[6],
                (LinearLayout) bindings[16],
                (PlayerView) bindings[9],
                (ProgressBar) bindings[10],
                (CustomLayoutShimmerNativeFanBinding) bindings[3],
                (ShimmerNativeSaveVideoBinding) bindings[2],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[14]);
        this.frameLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers both includes as children of this binding.
        setContainedBinding(this.fanBinding);
        setContainedBinding(this.saveVideoBinding);
        setRootTag(root);

        // Called last so that all fields are set before the first rebind is requested.
        invalidateAll();
    }
}
