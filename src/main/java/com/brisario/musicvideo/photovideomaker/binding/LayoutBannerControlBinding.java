/*
 * Holds three view references for a banner control layout as public final fields, set once in the
 * constructor from whatever the subclass passes. The base class hands component, root and field
 * count to ViewDataBinding unchanged.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base exposing two frames and their relative container. Subclasses pick which binding slot feeds
 * each field.
 */
public abstract class LayoutBannerControlBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameFirst;

    @NonNull
    public final FrameLayout frameSecond;

    @NonNull
    public final RelativeLayout relativeContent;

    /**
     * Stores the three views in the order given; since the fields are final, a subclass cannot
     * repoint them after construction.
     */
    protected LayoutBannerControlBinding(Object $component, View $root, int $localFieldCount, FrameLayout frameFirst, FrameLayout frameSecond, RelativeLayout relativeContent) {
        super($component, $root, $localFieldCount);

        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.relativeContent = relativeContent;
    }

}
