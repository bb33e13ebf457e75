/*
 * Base binding for the discard dialog layout. Both inflate overloads inflate it with no parent and
 * without attaching, through ViewDataBinding.inflateInternal, and cast the result to this type. A
 * subclass constructor supplies the views.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for the discard dialog. It keeps seven of the ten views given to its constructor,
 * including two included bindings.
 */
public abstract class DialogDiscardBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintRoot;

    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final FrameLayout rightContainer;

    /**
     * Binding of an included layout rather than a plain view, so its own views are reached through
     * it.
     */
    @NonNull
    public final ShimmerNativeDiscardBinding headerToolbar;

    @NonNull
    public final CustomLayoutBackMediumBinding footerBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public static DialogDiscardBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component set on DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDiscardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the inflated root gets no layout params from a container.
        return (DialogDiscardBinding) ViewDataBinding.inflateInternal(inflater, 2131558561, null, false, component);
    }

    /**
     * body, sidePanel and footerActions are accepted but not kept in fields, so callers can reach
     * only the seven stored views.
     */
    protected DialogDiscardBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout body, ConstraintLayout constraintRoot, ConstraintLayout sidePanel, FrameLayout leftContainer, FrameLayout rightContainer, ShimmerNativeDiscardBinding headerToolbar, CustomLayoutBackMediumBinding footerBar, TextView titleText, TextView subtitleText, TextView footerActions) {
        super(bindingComponent, root, localFieldCount);
        this.constraintRoot = constraintRoot;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.headerToolbar = headerToolbar;
        this.footerBar = footerBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
