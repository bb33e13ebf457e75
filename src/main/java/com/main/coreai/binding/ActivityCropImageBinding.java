/*
 * Abstract binding for the crop_image_activity layout that exposes five of its views as public
 * final fields. A concrete subclass passes the views to the constructor, which stores them. The
 * static inflate methods obtain the concrete instance for R.layout.crop_image_activity through the
 * data binding framework.
 */
package com.main.coreai.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.main.coreai.R;
import com.main.coreai.cropper.CropImageView;

public abstract class ActivityCropImageBinding extends ViewDataBinding {
    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    protected ActivityCropImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CropImageView cropImageView, ConstraintLayout mainLayout, ImageView imageView,
        ImageView progressBar, LinearLayout buttonLayout, RecyclerView recyclerView, TextView titleView,
        AppCompatTextView tvInfo, TextView txtReset) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropImageView = cropImageView;
        this.buttonLayout = buttonLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @NonNull
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component, which the second overload passes on
        // unchanged.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view to a hierarchy itself.
        return androidx.databinding.ViewDataBinding.<ActivityCropImageBinding>inflateInternal(inflater, R.layout.crop_image_activity, null, false, component);
    }
}
