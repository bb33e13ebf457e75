/*
 * Concrete export dialog binding that maps five slots, links the included shimmer binding in slot
 * 2 to itself and keeps a dirty-flag word. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each handle this binding's own state and then pass the call on to
 * dialogContent. A whole-object change reported by that child sets bit 0x1.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisario.musicvideo.photovideomaker.R;

/**
 * Concrete export dialog binding. It has no variables and only forwards work to the included
 * dialogContent.
 */
public class DialogExportFileBindingImpl extends DialogExportFileBinding {
    /**
     * Sized to the same five slots that the constructor passes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    /**
     * 0x1 marks a dialogContent change and 0x2 a full rebind.
     */
    private long dirtyFlags = -1;

    static {
        // The include lives under the view at slot 1, and its binding is placed in slot 2.
        INCLUDES.setIncludes(1, new String[] {"shimmer_native_dialog_export"},
                new int[] {2}, new int[] {R.layout.shimmer_native_dialog_export});
        // Only slots 3 and 4 come from this map; slot 0 is the root and slot 1 is the parent of
        // the include.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.progress_download, 3);
        VIEW_IDS.put(R.id.txt_download_title, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replacing the value with 2 keeps only the full-rebind bit and drops any pending 0x1.
            dirtyFlags = 2 ;
        }
        // The child is invalidated after this lock is released, so the two monitors are not held
        // at once here.
        dialogContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // With this binding's flags at 0, the answer depends on whether the included binding still
        // has work.
        if (dialogContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public DialogExportFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must stay one above the highest slot, 4, and match the size of INCLUDES.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    private DialogExportFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the included binding, handled as case 0 in
        // onFieldChange. The casts follow the slot order: 0 root, 1 frame, 2 included binding, 3
        // progress bar, 4 title text.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (com.brisario.musicvideo.photovideomaker.binding.ShimmerNativeDialogExportBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the mapping tags on the root and the include's parent once they have been mapped.
        this.rootLayout.setTag(null);
        this.frame.setTag(null);
        // Must run after super, because that is where dialogContent is assigned.
        setContainedBinding(this.dialogContent);
        setRootTag(root);
        // Leaves the flags at 2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so a change raised during its bindings marks this
            // binding dirty again.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.dialogContent);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same lifecycle owner.
        this.dialogContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDialogContentChanged((com.brisario.musicvideo.photovideomaker.binding.ShimmerNativeDialogExportBinding) object, fieldId);
        }
        return false;
    }
    private boolean onDialogContentChanged(ShimmerNativeDialogExportBinding dialogContent, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object change id; any other property id of the child returns
            // false.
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
        // Every variable id is reported as handled, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

}
