/*
 * Concrete data binding for the image selection screen, with no variables of its own. The
 * constructor maps the inflated tree into a 17-slot array using the static include and ID tables,
 * passes the slots to the base constructor, and registers the two included bindings as children.
 * Dirty state is a bit mask: bit 1 is the select-image include, bit 2 the medium include and bit 4
 * an invalidate-all. executeBindings clears it and forwards execution to both includes, and
 * hasPendingBindings and invalidateAll likewise cover the includes as well as this holder.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import com.brisario.musicvideo.photovideomaker.R;

public class ActivitySelectImageBindingImpl extends ActivitySelectImageBinding {

    /**
     * Slot 1, the frame container, hosts two includes: the layout named
     * shimmer_native_select_image lands in slot 2 and custom_layout_shimmer_native_medium in slot
     * 3, each paired with its layout resource ID in the same index order.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(17);
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts.setIncludes(1, new String[]{"shimmer_native_select_image",
                        "custom_layout_shimmer_native_medium"},
                new int[]{2, 3},
                new int[]{2131558787,
                        2131558525});
        // Maps view IDs to slots 4 to 16 of the bindings array; the private constructor reads
        // these slots by index, so a slot number here must match the cast used there.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362201, 4);
        viewIdMap.put(R.id.content, 5);
        viewIdMap.put(2131362001, 6);
        viewIdMap.put(2131362920, 7);
        viewIdMap.put(2131362891, 8);
        viewIdMap.put(2131362782, 9);
        viewIdMap.put(2131362512, 10);
        viewIdMap.put(2131362820, 11);
        viewIdMap.put(2131362200, 12);
        viewIdMap.put(2131362890, 13);
        viewIdMap.put(2131362879, 14);
        viewIdMap.put(2131362864, 15);
        viewIdMap.put(2131362053, 16);
    }

    /**
     * The -1 start is overwritten by invalidateAll in the constructor, which sets it to 4.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootRelative;

    public ActivitySelectImageBindingImpl(@Nullable DataBindingComponent $component, @NonNull View $root) {
        // mapBindings walks the tree once and fills a 17-element array: index 0 is the root, 1 the
        // frame, 2 and 3 the include bindings, and 4 to 16 follow viewIdMap.
        this($component, $root, ViewDataBinding.mapBindings($component, $root, 17, includedLayouts, viewIdMap));
    }

    /**
     * Only fieldId 0 is handled, setting bit 2; any other field id returns false as unhandled.
     */
    private boolean onMediumChanged(CustomLayoutShimmerNativeMediumBinding Medium, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
            return true;
        }
    }

    /**
     * Only fieldId 0 is handled, setting bit 1; any other field id returns false as unhandled.
     */
    private boolean onSelectImageChanged(ShimmerNativeSelectImageBinding SelectImage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the includes run, so a change arriving during
        // execution sets its bit again and is not lost.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // This holder has no expressions of its own; its work is running the two includes,
        // select-image first.
        executeBindingsOn(selectImageInclude);
        executeBindingsOn(mediumInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this holder has any dirty bit or either include has pending work; the flags
        // are read under the lock, the includes outside it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (selectImageInclude.hasPendingBindings()) {
            return true;
        }
        if (mediumInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4 outright rather than OR-ing it, then invalidates both includes so they
            // rebind too, and finally schedules a rebind of this holder.
            dirtyFlags = 4;
        }
        selectImageInclude.invalidateAll();
        mediumInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int $localFieldId, Object $object, int $fieldId) {
        // Local field ids follow the order the two bindings are tracked: 0 is the select-image
        // include, 1 the medium include; any other id returns false.
        switch ($localFieldId) {
            case 0:
                return onSelectImageChanged((ShimmerNativeSelectImageBinding) $object, $fieldId);
            case 1:
                return onMediumChanged((CustomLayoutShimmerNativeMediumBinding) $object, $fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both includes so they follow the same lifecycle as this holder.
        super.setLifecycleOwner(lifecycleOwner);
        selectImageInclude.setLifecycleOwner(lifecycleOwner);
        mediumInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled without storing the value.
        return true;
    }

    private ActivitySelectImageBindingImpl(DataBindingComponent $component, View $root, Object[] bindings) {
        // Passes 2 as localFieldCount for the two includes; each cast takes the slot set by
        // viewIdMap or the include table, e.g. bindings[4] is the DrawerLayout from viewIdMap's
        // first entry.
        super($component, $root, 2
                , (ImageView) bindings[6]
                , (TextView) bindings[16]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[12]
                , (DrawerLayout) bindings[4]
                , (FrameLayout) bindings[1]
                , (LottieAnimationView) bindings[10]
                , (LinearLayout) bindings[9]
                , (ProgressBar) bindings[11]
                , (RecyclerView) bindings[15]
                , (ConstraintLayout) bindings[14]
                , (RecyclerView) bindings[13]
                , (RecyclerView) bindings[8]
                , (TextView) bindings[7]
                , (CustomLayoutShimmerNativeMediumBinding) bindings[3]
                , (ShimmerNativeSelectImageBinding) bindings[2]
        );
        // Clears the tags that marked these views for mapping once their slots are filled.
        this.frameContainer.setTag(null);
        this.rootRelative = (RelativeLayout) bindings[0];
        this.rootRelative.setTag(null);
        // Registers each include as a child so it is executed and notified together with this
        // holder.
        setContainedBinding(this.mediumInclude);
        setContainedBinding(this.selectImageInclude);
        setRootTag($root);
        // Marks everything dirty and schedules the first rebind only after all fields are
        // assigned.
        invalidateAll();
    }

}
