/*
 * Abstract data binding for a download dialog. Its protected constructor stores the root, frame,
 * image, progress bar and the nested download-content binding as public fields. The static inflate
 * methods build the generated subclass through ViewDataBinding.inflateInternal using
 * R.layout.dialog_download.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisario.musicvideo.photovideomaker.R;

public abstract class DialogDownloadBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView imageView;
    /**
     * A nested binding from an included layout; the subclass forwards invalidation, pending checks
     * and the lifecycle owner to it.
     */
    @NonNull
    public final ShimmerNativeDialogDownloadBinding downloadContent;
    @NonNull
    public final ProgressBar progressBar;


    @NonNull
    public static DialogDownloadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses DataBindingUtil's default component, which avoids the deprecated overload.
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDownloadBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller must place the returned root
        // itself.
        return (DialogDownloadBinding)inflateInternal(inflater, R.layout.dialog_download, null, false, component);
    }

    protected DialogDownloadBinding(Object obj, View view, int i, CardView cardView, ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, ShimmerNativeDialogDownloadBinding shimmerBaseBinding,
                                            LinearLayout linearLayout, LinearLayout linearLayout2, ProgressBar progressBar, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.downloadContent = shimmerBaseBinding;
        this.progressBar = progressBar;
    }
}
