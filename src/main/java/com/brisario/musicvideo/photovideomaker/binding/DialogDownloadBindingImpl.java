/*
 * Concrete download-dialog binding that fills a ten-slot array with mapBindings, hands the slots
 * to the base constructor and drives the included shimmer layout. The constructor tags the root,
 * clears the frame's tag, registers downloadContent as contained and calls invalidateAll.
 * dirtyFlags, guarded by synchronized(this), tracks pending work. A change in the include sets
 * 0x1, invalidateAll sets 2, and executeBindings clears the flags and rebinds the include.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisario.musicvideo.photovideomaker.R;

public class DialogDownloadBindingImpl extends DialogDownloadBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    private long dirtyFlags = -1;

    static {
        // The include sits under the view at slot 1, and its binding fills slot 2, which the
        // constructor reads as downloadContent.
        INCLUDES.setIncludes(1, new String[] {"shimmer_native_dialog_download"},
                new int[] {2}, new int[] {R.layout.shimmer_native_dialog_download});
        // Views found by id fill slots 3 to 9; slot 0 is the root and slot 1 the include's parent.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362158, 3);
        VIEW_IDS.put(2131363428, 4);
        VIEW_IDS.put(2131363400, 5);
        VIEW_IDS.put(2131362465, 6);
        VIEW_IDS.put(2131362474, 7);
        VIEW_IDS.put(2131362840, 8);
        VIEW_IDS.put(2131362360, 9);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2 ;
        }
        downloadContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Consulted only when this binding's own flags are clear.
        if (downloadContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public DialogDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }
    private DialogDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields and matches the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (com.brisario.musicvideo.photovideomaker.binding.ShimmerNativeDialogDownloadBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The root keeps a layout tag string, while the frame below has its tag cleared.
        this.rootLayout.setTag("layout/dialog_download_file_0");
        this.frameLayout.setTag(null);
        setContainedBinding(this.downloadContent);
        setRootTag(root);
        // Leaves a full rebind pending, so the first pass also binds the included layout.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags clear before the include rebinds, so a change during that pass marks this
            // binding dirty again.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.downloadContent);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.downloadContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDownloadContentChanged((com.brisario.musicvideo.photovideomaker.binding.ShimmerNativeDialogDownloadBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true; other ids return false without touching the
     * flags.
     */
    private boolean onDownloadContentChanged(ShimmerNativeDialogDownloadBinding downloadContent, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.dirtyFlags |= 0x1l;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Holds no variables; any id is accepted and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

}
