/*
 * Concrete binding for the album layout that finds its views by id, hands them to the base class
 * and tracks whether a rebind is pending. The public constructor has mapBindings fill an
 * eight-slot array. The private constructor passes the slots to super, tags the root, then calls
 * invalidateAll, which sets mDirtyFlags and schedules executeBindings. executeBindings only clears
 * that flag, since this class binds no variables or observed fields.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

public class ActivityAlbumBindingImpl extends ActivityAlbumBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root and slots
     * 1 to 7 come from this table, which is why mapBindings is asked for 8 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Any nonzero value means a rebind is pending. Right after construction invalidateAll has set
     * it to 1, so hasPendingBindings returns true; after executeBindings it is 0 and the answer is
     * false.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(2131361971, 1);
        sViewsWithIds.put(2131362001, 2);
        sViewsWithIds.put(2131362862, 3);
        sViewsWithIds.put(2131363462, 4);
        sViewsWithIds.put(2131362782, 5);
        sViewsWithIds.put(2131362512, 6);
        sViewsWithIds.put(2131363470, 7);
    }

    public ActivityAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityAlbumBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // The views follow ActivityAlbumBinding's parameter order. bindings[5] becomes
        // contentContainer and bindings[7] becomes footerContainer, both LinearLayout, so swapping
        // them compiles and binds the wrong container.
        super(bindingComponent, root0, 0, (AppBarLayout) bindings[1], (ImageView) bindings[2], (LottieAnimationView) bindings[6], (LinearLayout) bindings[5], (RelativeLayout) bindings[3], (RecyclerView) bindings[4], (LinearLayout) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it, then setRootTag records this binding
        // on root0.
        this.rootLayout.setTag(null);
        setRootTag(root0);
        // Runs last, after every view field is assigned, so the rebind it schedules starts from a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags locks this, so a pending check cannot interleave with the
        // clear in executeBindings.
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
     * Super was given a count of 0 observable fields, so no change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag because no view takes a value. hasPendingBindings then returns
     * false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
