/*
 * Binds a native ad layout whose root is a NativeAdView, through the data binding runtime. The
 * public constructor has mapBindings walk the root and fill a seven-slot array: slot 0 is the root
 * and slots 1 to 6 are the views whose ids appear in the static map. The private constructor hands
 * six slots to the superclass and keeps the root itself. One dirty flag, guarded by
 * synchronized(this), is set by invalidateAll and cleared by executeBindings, and no variable is
 * stored.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeDialogDownloadBindingImpl extends NativeDialogDownloadBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indexes. An id missing from the layout leaves its slot
     * null, and casting null still succeeds.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so hasPendingBindings returns true until executeBindings first clears it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final NativeAdView nativeAdView;

    static {
        sViewsWithIds.put(2131361892, 1);
        sViewsWithIds.put(2131362487, 2);
        sViewsWithIds.put(2131361890, 3);
        sViewsWithIds.put(2131361897, 4);
        sViewsWithIds.put(2131363044, 5);
        sViewsWithIds.put(2131361891, 6);
    }

    public NativeDialogDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must be at least one more than the highest slot, 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NativeDialogDownloadBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Slots go in the super constructor's parameter order (3, 6, 1, 4, 2, 5), not id order.
        // Three of them are TextViews, so a misordering compiles and binds the wrong text.
        super(bindingComponent, root0, 0, (ImageView) bindings[3], (TextView) bindings[6], (Button) bindings[1],
                (TextView) bindings[4], (LinearLayout) bindings[2], (TextView) bindings[5]);
        // Slot 0 is the root, which must be a NativeAdView or this cast throws ClassCastException.
        this.nativeAdView = (NativeAdView) bindings[0];
        // Clears the root's tag once the views are mapped.
        this.nativeAdView.setTag(null);
        setRootTag(root0);
        // Sets the flag to 1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 1 is the only flag bit.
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
        // Every variableId is accepted, and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions, a pass only clears the flag, so hasPendingBindings stays false
            // until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
