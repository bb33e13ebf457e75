/*
 * Concrete data binding for a tab-and-pager layout with no variables or observed fields. The
 * constructor maps the tree into a 4-slot array, passes the pager, tab layout and text view to
 * TabPagerBinding, keeps the root ConstraintLayout privately and schedules a first rebind;
 * executeBindings only clears the single dirty flag.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class TabPagerBindingImpl extends TabPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // The constructor reads slots 1 to 3 as ViewPager2, TabLayout and TextView in that order;
        // slot 0 is the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362007, 1);
        viewIdMap.put(2131363009, 2);
        viewIdMap.put(2131363398, 3);
    }

    @NonNull
    private final ConstraintLayout container;

    /**
     * Replaced by 1 in the constructor's invalidateAll; any nonzero value reports pending
     * bindings.
     */
    private long dirtyFlags = -1L;

    public TabPagerBindingImpl(@Nullable DataBindingComponent $component, @NonNull View $root) {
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int $localFieldId, Object $object, int $fieldId) {
        // Field count 0 means nothing is observed, so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as handled without being stored.
        return true;
    }

    private TabPagerBindingImpl(DataBindingComponent $component, View $root, Object[] bindings) {
        super($component, $root, 0
                , (ViewPager2) bindings[1]
                , (TabLayout) bindings[2]
                , (TextView) bindings[3]
        );
        this.container = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag, then setRootTag marks the root as belonging to this
        // binding.
        this.container.setTag(null);
        setRootTag($root);
        invalidateAll();
    }

}
