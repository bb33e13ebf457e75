/*
 * Data binding for the save-video ad placeholder. The public constructor maps the root and eight
 * listed ids into a nine-slot array. The private constructor casts each slot into the base
 * constructor, tags the root and calls invalidateAll. Its one mutable state, dirtyFlags, is
 * guarded by synchronized(this): invalidateAll sets 1 and requests a rebind, executeBindings
 * clears it to 0, and hasPendingBindings reports it as non-zero.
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

import com.brisario.musicvideo.photovideomaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

/**
 * Data binding for the shimmering ad placeholder of the save-video screen. Its root is a
 * ShimmerFrameLayout and there are no variables.
 */
public class ShimmerNativeSaveVideoBindingImpl extends ShimmerNativeSaveVideoBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Maps a view id to its slot in the bindings array; slot 0 is kept for the root, so the eight
     * ids take slots 1 to 8.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * -1 makes the binding read as pending from construction until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.ad_app_icon, 1);
        viewIdMap.put(R.id.ad_body, 2);
        viewIdMap.put(R.id.ad_call_to_action, 3);
        viewIdMap.put(R.id.ad_headline, 4);
        viewIdMap.put(R.id.ad_media, 5);
        viewIdMap.put(R.id.ad_price, 6);
        viewIdMap.put(R.id.layout_ad_content, 7);
        viewIdMap.put(R.id.txt_ad_label, 8);
    }

    public ShimmerNativeSaveVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size, the root plus eight mapped views. It must exceed the largest slot
        // in viewIdMap, or mapBindings has no room for that view.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole rebind.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable as set without storing anything, because no variables are
        // declared here.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so there is no observed field to react to.
        return false;
    }

    private ShimmerNativeSaveVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow viewIdMap. For example, ad_media maps to 5, so bindings[5] is the
        // MediaView; the root in slot 0 becomes shimmerLayout.
        super(
                bindingComponent,
                root,
                0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (Button) bindings[3],
                (TextView) bindings[4],
                (MediaView) bindings[5],
                (TextView) bindings[6],
                (LinearLayout) bindings[7],
                (ShimmerFrameLayout) bindings[0],
                (TextView) bindings[8]);
        // shimmerLayout is the root, so its tag is cleared before setRootTag stores this binding
        // on it.
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first rebind.
        invalidateAll();
    }
}
