/*
 * Data binding base for a main screen layout that holds a drawer, an included banner-control
 * layout, a shimmer header and a title. A subclass maps the inflated views and passes them to the
 * protected constructor, which keeps five of them as public fields. Callers get an instance
 * through the static inflate methods, which pick the concrete subclass for the layout.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisario.musicvideo.photovideomaker.view.AdvanceDrawerLayout;
import com.brisario.musicvideo.photovideomaker.view.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainV1Binding extends ViewDataBinding {
  @NonNull
  public final LayoutBannerControlBinding bannerControl;

  @NonNull
  public final AdvanceDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ShimmerBannerBinding navHeader;

  @NonNull
  public final TextView title;

  /**
   * Sixteen views arrive in the order the subclass maps them. Only bannerControl, drawerLayout,
   * container, navHeader and title are stored. navHeader holds whatever the subclass passes,
   * including null when it found no header view.
   */
  protected ActivityMainV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LayoutBannerControlBinding bannerControl, AdvanceDrawerLayout drawerLayout,
      ConstraintLayout contentLayout, FrameLayout container, ImageView logoImage,
      ImageView avatarImage, ShimmerBannerBinding navHeader, NavigationView navigationView,
      EditText searchText, TabLayout tabLayout, TextView title, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerControl = bannerControl;
    this.drawerLayout = drawerLayout;
    this.container = container;
    this.navHeader = navHeader;
    this.title = title;
  }

  @NonNull
  public static ActivityMainV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, so any binding adapters come from whatever
    // DataBindingUtil holds as the default.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so parent layout params are not applied here.
    // The cast holds only while this layout's binding class extends ActivityMainV1Binding.
    return (ActivityMainV1Binding) ViewDataBinding.inflateInternal(inflater, 2131558437, null, false, component);
  }
}
