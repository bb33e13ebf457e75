/*
 * Concrete binding for the main screen layout. It maps the inflated tree into a 13-slot array,
 * builds the included banner-control binding and the nav header binding, and tracks pending work
 * in a bit mask. The included bannerControl is its only observed child: a change there sets bit
 * 0x1, invalidateAll sets bit 0x2 and forwards to the child, and executeBindings clears the mask
 * and flushes the child. Pending state is reported while the mask is nonzero or the child has
 * pending bindings of its own.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brisario.musicvideo.photovideomaker.view.AdvanceDrawerLayout;
import com.brisario.musicvideo.photovideomaker.view.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public class ActivityMainV1BindingImpl extends ActivityMainV1Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);

  @Nullable
  private static final SparseIntArray VIEW_ID_MAP;

  static {
    // The include sits inside the view at slot 1, and its binding is placed in slot 3. That is why
    // slot 3 has no entry in VIEW_ID_MAP below.
    INCLUDES.setIncludes(1, new String[] {"layout_banner_control"}, new int[] {3}, new int[] {2131558608});
    // Ids fill slots 2 and 4 to 12. Slots 0, 1 and 3 have no id entry here; the constructor reads
    // slot 0 as the drawer and slot 1 as the container.
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(2131362762, 2);
    VIEW_ID_MAP.put(2131362701, 4);
    VIEW_ID_MAP.put(2131362908, 5);
    VIEW_ID_MAP.put(2131362292, 6);
    VIEW_ID_MAP.put(2131362431, 7);
    VIEW_ID_MAP.put(2131361972, 8);
    VIEW_ID_MAP.put(2131363010, 9);
    VIEW_ID_MAP.put(2131363468, 10);
    VIEW_ID_MAP.put(2131362767, 11);
    VIEW_ID_MAP.put(2131363387, 12);
  }

  private long mDirtyFlags;

  public ActivityMainV1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_ID_MAP));
  }

  /**
   * Only field id 0 of the included binding marks bit 0x1 and returns true. Any other field id
   * returns false and leaves the mask alone.
   */
  private boolean onBannerControlChanged(LayoutBannerControlBinding bannerControl, int localFieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Clearing the mask before flushing the child means a change that arrives during the flush
    // sets the mask again instead of being lost.
    ViewDataBinding.executeBindingsOn(bannerControl);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (bannerControl.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // Forwarding keeps the included layout in step with this one. requestRebind then schedules
    // executeBindings.
    bannerControl.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onBannerControlChanged((LayoutBannerControlBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    bannerControl.setLifecycleOwner(lifecycleOwner);
  }

  private ActivityMainV1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is wrapped as ShimmerBannerBinding only when that view was found. Otherwise
    // navHeader stays null.
    super(bindingComponent, root, 1, (AppBarLayout) bindings[8], (com.brisario.musicvideo.photovideomaker.binding.LayoutBannerControlBinding) bindings[3], (AdvanceDrawerLayout) bindings[0], (ConstraintLayout) bindings[6], (FrameLayout) bindings[1], (ImageView) bindings[7], (ImageView) bindings[4], (bindings[2] != null) ? ShimmerBannerBinding.bind((View) bindings[2]) : null, (NavigationView) bindings[11], (EditText) bindings[5], (TabLayout) bindings[9], (TextView) bindings[12], (CustomViewPager) bindings[10]);
    // All bits are set until invalidateAll below narrows the mask to 0x2.
    this.mDirtyFlags = -1;
    // Registers bannerControl as local field 0, which is what routes its changes into
    // onFieldChange with localFieldId 0.
    setContainedBinding(this.bannerControl);
    this.drawerLayout.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int index, @Nullable Object var) {
    return true;
  }
}
