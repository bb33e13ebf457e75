/*
 * Gives a folder row typed references to its cover image, image count label and name label. Both
 * inflate methods end in ViewDataBinding.inflateInternal with R.layout.item_folder; the
 * three-argument one fills in DataBindingUtil's default component. A concrete binding calls the
 * protected constructor with the views it mapped.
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
 * Row of the folder list: cover, name and image count.
 */
public abstract class ItemFolderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgFolderCover;

    @NonNull
    public final TextView tvFolderCount;

    @NonNull
    public final TextView tvFolderName;

    protected ItemFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgFolderCover, TextView tvFolderCount, TextView tvFolderName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgFolderCover = imgFolderCover;
        this.tvFolderCount = tvFolderCount;
        this.tvFolderName = tvFolderName;
    }

    /**
     * With attachToRoot false, the row is inflated using the parent's layout params but is not
     * added to it, which is what RecyclerView needs because it attaches rows itself.
     */
    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_folder and returns the binding registered for that layout,
        // cast to ItemFolderBinding.
        return ViewDataBinding.<ItemFolderBinding>inflateInternal(inflater, R.layout.item_folder, root, attachToRoot, component);
    }
}
