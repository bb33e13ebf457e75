/*
 * Abstract data binding for a subscription screen, holding typed references to its views and to
 * two included package-subscription bindings. The static inflate methods build it through
 * ViewDataBinding.inflateInternal, which creates the generated subclass. That subclass maps the
 * views and passes them to the protected constructor, which copies them into final fields. Callers
 * then use the fields directly, since this class binds no data itself.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySubscriptionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LayoutPackageSubscriptionBinding primarySubscription;
    @NonNull
    public final LayoutPackageSubscriptionBinding secondarySubscription;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView footerText;


    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses DataBindingUtil's default component, so callers who need no custom component can
        // avoid the deprecated overload.
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySubscriptionBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToParent false, so the caller must add the
        // returned root view to a hierarchy itself.
        return (ActivitySubscriptionBinding)inflateInternal(inflater, 2131558449, null, false, component);
    }

    protected ActivitySubscriptionBinding(Object obj, View view, int i, LinearLayout linearLayout, FrameLayout frameLayout, LayoutPackageSubscriptionBinding itemTextBinding,
                                     LayoutPackageSubscriptionBinding itemTextBinding1, TextView textView, ImageView imageView, LinearLayout linearLayout2,
                                     TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.containerLayout = linearLayout;
        this.frameContainer = frameLayout;
        this.primarySubscription = itemTextBinding;
        this.secondarySubscription = itemTextBinding1;
        this.subtitleText = textView;
        this.iconImage = imageView;
        this.titleText = textView2;
        this.footerText = textView3;
    }
}
