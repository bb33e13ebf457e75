/*
 * Declares the data-binding holder for a native ad template whose root is a NativeAdView; of the
 * app icon, headline, body, advertiser, media, call-to-action container, root and card views
 * passed to the constructor, only that root is kept, as nativeAdRoot.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class CustomNativeTemplateBinding extends ViewDataBinding {

    @NonNull
    public final NativeAdView nativeAdRoot;

    protected CustomNativeTemplateBinding(Object $component, View $root, int $localFieldCount, ImageView adAppIcon, TextView adHeadline, TextView adBody, TextView adAdvertiser, MediaView adMedia, ConstraintLayout includeCallToAction, NativeAdView nativeAdRoot, CardView cardContainer) {
        super($component, $root, $localFieldCount);

        this.nativeAdRoot = nativeAdRoot;
    }

}
