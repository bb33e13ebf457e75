/*
 * Abstract base for the main screen binding that keeps a few of the laid-out views as public final
 * fields and offers inflate entry points. Both inflate overloads end in inflateInternal with a
 * fixed layout id. That call returns the concrete subclass, cast to this type.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brisario.musicvideo.photovideomaker.view.AdvanceDrawerLayout;
import com.google.android.material.navigation.NavigationView;
import com.smarteist.autoimageslider.SliderView;

public abstract class ActivityMainBinding
  extends ViewDataBinding
{
  /**
   * Binding of the included banner-control layout, set by the subclass constructor and never null.
   */
  @NonNull
  public final LayoutBannerControlBinding bannerControl;
  /**
   * Root drawer layout of the screen.
   */
  @NonNull
  public final AdvanceDrawerLayout drawerLayout;
  @NonNull
  public final FrameLayout nativeAdView;
  @NonNull
  public final ShimmerBannerBinding navHeader;
  @NonNull
  public final TextView navHeaderText;
  
  /**
   * Accepts the full set of views from the subclass but stores only bannerControl, drawerLayout,
   * nativeAdView, navHeader and navHeaderText. localFieldCount is passed on so the base class can
   * size its observed-field tracking.
   */
  protected ActivityMainBinding(Object component, View root, int localFieldCount, LayoutBannerControlBinding bannerControl, AdvanceDrawerLayout drawerLayout, ConstraintLayout contentLayout, FrameLayout nativeAdView, SliderView sliderView, ImageView firstImage, LayoutEmptyListBinding layoutEmpty, LayoutNoInternetBinding layoutNoInternet, LottieAnimationView lottieAnimation, ImageView secondImage, ImageView thirdImage, ShimmerBannerBinding navHeader, NavigationView navigationView, RelativeLayout firstRelativeLayout, RecyclerView firstList, RecyclerView secondList, EditText editText, ProgressBar progressBar, SwipeRefreshLayout swipeRefresh, RelativeLayout secondRelativeLayout, LinearLayout linearLayout, TextView navHeaderText)
  {
    super(component, root, localFieldCount);
    this.bannerControl = bannerControl;
    this.drawerLayout = drawerLayout;
    this.nativeAdView = nativeAdView;
    this.navHeader = navHeader;
    this.navHeaderText = navHeaderText;
  }
  
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater)
  {
    // Uses the app-wide default binding component, so callers do not need to supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
  {
    // Inflates with no parent and attachToParent false. The returned root is therefore detached,
    // and the caller must attach it, for example through setContentView.
    return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, 2131558436, null, false, component);
  }
}
