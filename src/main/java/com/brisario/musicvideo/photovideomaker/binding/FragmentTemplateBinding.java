/*
 * Base binding for a template list fragment, holding typed handles for two included layout
 * bindings, an image, an empty-state container, the list and its pull-to-refresh wrapper. A
 * generated subclass finds these views and passes them to the protected constructor. The
 * constructor stores them in public final fields, so fragments read them without findViewById.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentTemplateBinding extends ViewDataBinding {
    /**
     * Holds the binding of an included layout, so that layout's views are reached through this
     * object.
     */
    @NonNull
    public final LayoutEmptyListBinding toolbarInclude;
    @NonNull
    public final LayoutNoInternetBinding emptyInclude;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout emptyContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Arguments must arrive already cast, in this exact order, from the subclass.
     */
    protected FragmentTemplateBinding(Object component, View view, int count, LayoutEmptyListBinding toolbarInclude, LayoutNoInternetBinding emptyInclude, LottieAnimationView shimmerLoading, ImageView imageView, RelativeLayout emptyContainer, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(component, view, count);
        this.toolbarInclude = toolbarInclude;
        this.emptyInclude = emptyInclude;
        this.imageView = imageView;
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
