/*
 * Gives a photo grid cell typed references to the photo and its selection mark. The short inflate
 * adds DataBindingUtil's default component and delegates to the four-argument form, which inflates
 * R.layout.item_photo through inflateInternal. A concrete binding fills the fields through the
 * protected constructor.
 */
package com.main.coreai.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.main.coreai.R;

/**
 * Cell of the photo grid: the photo and its selection mark.
 */
public abstract class ItemPhotoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgPhoto;

    @NonNull
    public final ImageView imgSelectState;

    protected ItemPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgPhoto, ImageView imgSelectState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgPhoto = imgPhoto;
        this.imgSelectState = imgSelectState;
    }

    /**
     * Callers inside a RecyclerView usually pass false for attachToRoot, because the list adds the
     * cell itself.
     */
    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which binding inflateInternal creates; the result is cast to
        // ItemPhotoBinding.
        return ViewDataBinding.<ItemPhotoBinding>inflateInternal(inflater, R.layout.item_photo, root, attachToRoot, component);
    }
}
