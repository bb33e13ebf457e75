/*
 * Gives a crop ratio cell typed references to its icon, its label and the LinearLayout behind
 * them. Both inflate methods reach ViewDataBinding.inflateInternal with R.layout.item_ratio; the
 * three-argument one fills in the default component. A concrete binding passes the mapped views to
 * the protected constructor.
 */
package com.main.coreai.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.main.coreai.R;

/**
 * Cell of the crop ratio list: background layout, icon and label.
 */
public abstract class ItemRatioBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgRatio;

    /**
     * layoutRatio is a LinearLayout inside the cell, separate from the cell's root view.
     */
    @NonNull
    public final LinearLayout layoutRatio;

    @NonNull
    public final TextView tvRatio;

    protected ItemRatioBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgRatio, LinearLayout layoutRatio, TextView tvRatio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgRatio = imgRatio;
        this.layoutRatio = layoutRatio;
        this.tvRatio = tvRatio;
    }

    /**
     * With attachToRoot false the cell gets the parent's layout params without being added, so
     * RecyclerView can attach it.
     */
    @NonNull
    public static ItemRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_ratio and returns its registered binding cast to
        // ItemRatioBinding.
        return ViewDataBinding.<ItemRatioBinding>inflateInternal(inflater, R.layout.item_ratio, root, attachToRoot, component);
    }
}
