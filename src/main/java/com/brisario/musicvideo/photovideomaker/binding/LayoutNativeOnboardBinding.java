/*
 * Defines the base type for the onboarding native ad binding. Its constructor takes six ad views
 * but forwards only component, root and field count to ViewDataBinding.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;

public abstract class LayoutNativeOnboardBinding extends ViewDataBinding {

    /**
     * None of the passed views are stored. Subclasses must keep any reference they need.
     */
    protected LayoutNativeOnboardBinding(Object bindingComponent, View root, int localFieldCount, ImageView adAppIcon, TextView adAdvertiser, Button adChoices, TextView adHeadline, MediaView adMedia, ConstraintLayout adIcon) {
        // With no fields here, the subclass is the only place these views can be kept.
        super(bindingComponent, root, localFieldCount);
    }
}
