/*
 * Abstract data binding base for a shimmer placeholder layout. It keeps only the shimmer view,
 * exposed as shimmerView, and discards the other six views passed in.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerNativeDialogExportBinding extends ViewDataBinding {

    /**
     * Set once in the constructor. The shown subclass passes slot 0, so this is the layout's root
     * view.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerView;

    /**
     * Only shimmer is kept, as shimmerView. The other six views are dropped.
     */
    protected ShimmerNativeDialogExportBinding(Object bindingComponent, View root, int localFieldCount, ImageView adAppIcon, TextView adAdvertiser, Button adChoices, TextView adHeadline, LinearLayout adIcon, ShimmerFrameLayout shimmer, TextView adBody) {
        super(bindingComponent, root, localFieldCount);
        this.shimmerView = shimmer;
    }
}
