/*
 * Declares a data-binding holder for a native ad layout that keeps no view references: the
 * constructor takes icon, headline, call-to-action, body, media and container views but forwards
 * only component, root and field count to ViewDataBinding, so the views are reachable only through
 * the root.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;

public abstract class LayoutNativeBackBinding extends ViewDataBinding {

    protected LayoutNativeBackBinding(Object $component, View $root, int $localFieldCount, ImageView adAppIcon, TextView adHeadline, Button adCallToAction, TextView adBody, MediaView adMedia, ConstraintLayout includeCallToAction) {
        super($component, $root, $localFieldCount);

    }

}
