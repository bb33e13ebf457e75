/*
 * Declares the typed views of the resolution-selection dialog and the factories that build it.
 * inflate uses the default component and calls inflateWithComponent, which inflates
 * R.layout.dialog_select_resolution detached from any parent and casts the result. The concrete
 * subclass fills every field through the protected constructor.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisario.musicvideo.photovideomaker.R;

/**
 * Base for the resolution dialog: three options, a skip icon, a reward badge and the ad card.
 */
public abstract class DialogSelectResolutionBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout secondOption;
    @NonNull
    public final RelativeLayout thirdOption;
    @NonNull
    public final RelativeLayout firstOption;
    @NonNull
    public final CardView adContainer;
    /**
     * Exposed as a public field, it holds the same view that the subclass passes from slot 0 of
     * its bindings array.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView skipOption;
    @NonNull
    public final ImageView rewardBadge;

    @NonNull
    public static DialogSelectResolutionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSelectResolutionBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The returned root is detached, because the parent is null and attach is false, so the
        // caller must add the view to its window or dialog itself.
        return (DialogSelectResolutionBinding)inflateInternal(inflater, R.layout.dialog_select_resolution, null, false, component);
    }

    /**
     * The subclass supplies arguments in this parameter order, and that order, not the order the
     * fields are declared in, decides which view lands in each field.
     */
    protected DialogSelectResolutionBinding(Object obj, View view, int i, RelativeLayout secondOption, RelativeLayout thirdOption, RelativeLayout firstOption, CardView adContainer,
                             ConstraintLayout rootLayout, ImageView skipOption, ImageView rewardBadge, ImageView imageView) {
        super(obj, view, i);
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.firstOption = firstOption;
        this.adContainer = adContainer;
        this.rootLayout = rootLayout;
        this.skipOption = skipOption;
        this.rewardBadge = rewardBadge;
    }
}
