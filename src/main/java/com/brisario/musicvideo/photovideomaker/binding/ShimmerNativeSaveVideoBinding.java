/*
 * Abstract data binding for a save-video native-ad shimmer layout. The generated subclass passes
 * the mapped views to the protected constructor, which exposes the ShimmerFrameLayout as
 * shimmerLayout.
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
import com.google.android.gms.ads.nativead.MediaView;

public abstract class ShimmerNativeSaveVideoBinding extends ViewDataBinding {
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;


    protected ShimmerNativeSaveVideoBinding(Object obj, View view, int i, ImageView imageView, TextView textView, Button button, TextView textView2, MediaView mediaView, TextView textView3,
                                      LinearLayout linearLayout, ShimmerFrameLayout shimmerLayout, TextView textView4) {
        // obj is the binding component, view is the root and i is the observed-field count, in the
        // order ViewDataBinding's constructor expects.
        super(obj, view, i);
        this.shimmerLayout = shimmerLayout;
    }
}
