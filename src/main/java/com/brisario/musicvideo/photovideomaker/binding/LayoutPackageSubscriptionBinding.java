/*
 * Holds the six views of a subscription plan card as public final fields, assigned once in the
 * constructor. The base class adds no logic beyond storing them and passing component, root and
 * field count to ViewDataBinding.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one subscription plan card: the card itself, its check icon, title, price, trial badge
 * and badge text.
 */
public abstract class LayoutPackageSubscriptionBinding extends ViewDataBinding {
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout trialBadge;

    /**
     * The parameter order is badge, container, icon, price, title, trial badge; views passed out
     * of order land in the wrong fields.
     */
    protected LayoutPackageSubscriptionBinding(Object obj, View view, int i, TextView badgeText, ConstraintLayout container, ImageView icon, TextView priceText,
                                  TextView titleText, LinearLayout trialBadge) {
        super(obj, view, i);
        this.badgeText = badgeText;
        this.container = container;
        this.icon = icon;
        this.priceText = priceText;
        this.titleText = titleText;
        this.trialBadge = trialBadge;
    }
}
