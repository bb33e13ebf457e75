/*
 * Gives a style cell typed references to its image, its name label and the view that frames the
 * selection. Both inflate methods reach inflateInternal with R.layout.item_style; the
 * three-argument one uses DataBindingUtil's default component. A concrete binding sets the fields
 * through the protected constructor.
 */
package com.main.coreai.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.main.coreai.R;

/**
 * Cell of the style list: image, name and the selection frame.
 */
public abstract class ItemStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgStyle;

    @NonNull
    public final TextView tvStyleName;

    /**
     * viewSelected is typed as plain View, so only View methods such as setVisibility are
     * available on it without a cast.
     */
    @NonNull
    public final View viewSelected;

    protected ItemStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgStyle, TextView tvStyleName, View viewSelected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgStyle = imgStyle;
        this.tvStyleName = tvStyleName;
        this.viewSelected = viewSelected;
    }

    /**
     * Inside a RecyclerView, attachToRoot is passed as false so the list can attach the cell
     * itself.
     */
    @NonNull
    public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id selects the binding inflateInternal creates; the result is cast to
        // ItemStyleBinding.
        return ViewDataBinding.<ItemStyleBinding>inflateInternal(inflater, R.layout.item_style, root, attachToRoot, component);
    }
}
