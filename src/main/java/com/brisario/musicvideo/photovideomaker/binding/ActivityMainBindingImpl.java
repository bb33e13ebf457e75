/*
 * Binds the main screen layout into a 23-slot array and passes typed views to ActivityMainBinding.
 * One included layout, the banner control in slot 6, is observed as local field 0. Invalidation,
 * pending checks and lifecycle owner changes are forwarded to it. Three further slots hold plain
 * included views that are wrapped with their own bind methods only when present. With no variables
 * of its own, each pass clears the dirty bits and then runs the banner control's pending bindings.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brisario.musicvideo.photovideomaker.view.AdvanceDrawerLayout;
import com.google.android.material.navigation.NavigationView;
import com.smarteist.autoimageslider.SliderView;

public class ActivityMainBindingImpl
  extends ActivityMainBinding
{
  /**
   * Twenty-three slots. The include registered below lives inside the view in slot 2, and its
   * binding fills slot 6.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(23);
  @Nullable
  private static final SparseIntArray viewIdsMap;
  // bit 0: included layout changed, bit 1: full invalidation
  private long dirtyFlags = -1;
  @NonNull
  private final CoordinatorLayout rootLayout;
  
  static
  {
    includedLayouts.setIncludes(2, new String[] { "layout_banner_control" }, new int[] { 6 }, new int[] { 2131558608 });
    // Maps view ids to slots 3 to 5 and 7 to 22. Slots 0, 1, 2 and 6 are filled by the root, the
    // coordinator and the include setup.
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(2131362762, 3);
    viewIdsMap.put(2131362469, 4);
    viewIdsMap.put(2131362468, 5);
    viewIdsMap.put(2131362701, 7);
    viewIdsMap.put(2131363028, 8);
    viewIdsMap.put(2131362908, 9);
    viewIdsMap.put(2131362292, 10);
    viewIdsMap.put(2131362431, 11);
    viewIdsMap.put(2131363072, 12);
    viewIdsMap.put(2131362348, 13);
    viewIdsMap.put(2131362949, 14);
    viewIdsMap.put(2131362887, 15);
    viewIdsMap.put(2131363005, 16);
    viewIdsMap.put(2131362888, 17);
    viewIdsMap.put(2131362836, 18);
    viewIdsMap.put(2131362513, 19);
    viewIdsMap.put(2131362719, 20);
    viewIdsMap.put(2131362767, 21);
    viewIdsMap.put(2131363387, 22);
  }
  
  public ActivityMainBindingImpl(@Nullable DataBindingComponent component, @NonNull View root)
  {
    this(component, root, ViewDataBinding.mapBindings(component, root, 23, includedLayouts, viewIdsMap));
  }
  
  private ActivityMainBindingImpl(DataBindingComponent component, View root, Object[] bindings)
  {
    // Slot 0 is the drawer, which is the root passed in, and slot 1 is the coordinator kept below
    // as rootLayout. Slots 3, 4 and 5 are wrapped with bind only if non-null; otherwise null is
    // passed, so those fields can be null. A local field count of 1 covers the banner control.
    super(component, root, 1, (LayoutBannerControlBinding)bindings[6], (AdvanceDrawerLayout)bindings[0], (ConstraintLayout)bindings[10], (FrameLayout)bindings[2], (SliderView)bindings[13], (ImageView)bindings[11], bindings[5] != null ? LayoutEmptyListBinding.bind((View)bindings[5]) : null, bindings[4] != null ? LayoutNoInternetBinding.bind((View)bindings[4]) : null, (LottieAnimationView)bindings[19], (ImageView)bindings[7], (ImageView)bindings[20], bindings[3] != null ? ShimmerBannerBinding.bind((View)bindings[3]) : null, (NavigationView)bindings[21], (RelativeLayout)bindings[18], (RecyclerView)bindings[15], (RecyclerView)bindings[17], (EditText)bindings[9], (ProgressBar)bindings[14], (SwipeRefreshLayout)bindings[16], (RelativeLayout)bindings[8], (LinearLayout)bindings[12], (TextView)bindings[22]);
    // Registers the banner control as a child so it follows this binding's pass and lifecycle.
    setContainedBinding(this.bannerControl);
    this.drawerLayout.setTag(null);
    this.nativeAdView.setTag(null);
    this.rootLayout = ((CoordinatorLayout)bindings[1]);
    this.rootLayout.setTag(null);
    // Stores this binding on the root so it can be retrieved from that view later.
    setRootTag(root);
    // Sets the flags to 2 and schedules the first pass.
    invalidateAll();
  }
  
  /**
   * Only field id 0 marks bit 0 and returns true to trigger a rebind. For example, a change
   * reported with fieldId 5 returns false and leaves the flags untouched.
   */
  private boolean onBannerChanged(LayoutBannerControlBinding binding, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // Cleared before the child runs, so a change arriving during the child's pass is recorded
      // for the next one.
      this.dirtyFlags = 0L;
    }
    // This is the only work done in a pass, because the layout defines no expressions of its own.
    ViewDataBinding.executeBindingsOn(this.bannerControl);
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Starts at -1 (all bits set), so a binding is pending before the first pass completes.
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    // A pending child keeps this binding pending even when its own flags are 0.
    if (this.bannerControl.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 2L;
    }
    // Invalidating the child first means its views are refreshed in the same scheduled pass.
    this.bannerControl.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Only local field 0 exists, because the constructor passed a count of 1.
    if (localFieldId != 0) {
      return false;
    }
    return onBannerChanged((LayoutBannerControlBinding)object, fieldId);
  }
  
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the banner control on the same lifecycle owner as the screen.
    this.bannerControl.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    return true;
  }
}
