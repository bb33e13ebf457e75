/*
 * Declares the typed view handles for an album screen and the static entry points that inflate it.
 * inflate passes the default data binding component to inflateWithComponent, which hands off to
 * ViewDataBinding.inflateInternal with no parent ViewGroup and without attaching. The concrete
 * subclass built there fills the public view fields through the protected constructor, and the
 * caller places the returned root view itself.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityAlbumBinding extends ViewDataBinding {
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final LinearLayout contentContainer;

    /**
     * Serves callers that supply their own binding component; otherwise it returns the same kind
     * of binding as inflate.
     */
    @Deprecated
    @NonNull
    public static ActivityAlbumBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, 2131558431,
                null, false, component);
    }

    @NonNull
    public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The subclass passes each view already cast, in exactly this parameter order.
     */
    protected ActivityAlbumBinding(Object component, View view, int count, AppBarLayout appBarLayout, ImageView headerImage, LottieAnimationView lottieOverlay, LinearLayout contentContainer, RelativeLayout footerProgress, RecyclerView recyclerView, LinearLayout footerContainer) {
        super(component, view, count);
        this.headerImage = headerImage;
        this.contentContainer = contentContainer;
        this.recyclerView = recyclerView;
        this.footerContainer = footerContainer;
    }
}
