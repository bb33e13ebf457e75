/*
 * Binds an onboarding ad item layout whose frame in slot 1 contains one included layout. That
 * include is bound in slot 2 as selectImageItem and is observed as local field 0. Dirty tracking,
 * invalidation, pending checks and lifecycle owner changes are forwarded to that child. The layout
 * declares no variables, so a pass clears the flags and runs the child's pending bindings.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ItemOnboardAdsBindingImpl
  extends ItemOnboardAdsBinding
{
  /**
   * Five slots. The include inside the view in slot 1 fills slot 2.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
  @Nullable
  private static final SparseIntArray viewIdsMap;
  // bit 0: included layout changed, bit 1: full invalidation
  private long dirtyFlags = -1;
  @NonNull
  private final ConstraintLayout rootLayout;
  
  static
  {
    includedLayouts.setIncludes(1, new String[] { "shimmer_native_select_image" }, new int[] { 2 }, new int[] { 2131558787 });
    // Slots 3 and 4 are found by view id; slot 0 is the root ConstraintLayout.
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(2131362433, 3);
    viewIdsMap.put(2131363386, 4);
  }
  
  public ItemOnboardAdsBindingImpl(@Nullable DataBindingComponent component, @NonNull View root)
  {
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, includedLayouts, viewIdsMap));
  }
  
  private ItemOnboardAdsBindingImpl(DataBindingComponent component, View root, Object[] bindings)
  {
    // The included binding is cast directly, so it is expected in slot 2 once mapBindings runs. A
    // local field count of 1 reserves id 0 for it.
    super(component, root, 1, (FrameLayout)bindings[1], (ImageView)bindings[3], (ShimmerNativeSelectImageBinding)bindings[2], (TextView)bindings[4]);
    this.frameLayout.setTag(null);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    // Registers the child so passes and lifecycle reach it.
    setContainedBinding(this.selectImageItem);
    setRootTag(root);
    // Leaves the flags at 2 and schedules the first pass.
    invalidateAll();
  }
  
  /**
   * Field id 0 sets bit 0 and returns true so a rebind is requested. Other ids return false.
   */
  private boolean onSelectImageChanged(ShimmerNativeSelectImageBinding binding, int fieldId)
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
      // Cleared first, so a change reported by the child during its pass triggers another pass.
      this.dirtyFlags = 0L;
    }
    ViewDataBinding.executeBindingsOn(this.selectImageItem);
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    // Counts the child's own pending work when this binding's flags are 0.
    if (this.selectImageItem.hasPendingBindings()) {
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
    // The child is invalidated as well, so its views refresh in the same pass.
    this.selectImageItem.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Any local id other than 0 is ignored.
    if (localFieldId != 0) {
      return false;
    }
    return onSelectImageChanged((ShimmerNativeSelectImageBinding)object, fieldId);
  }
  
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the included layout on the same lifecycle owner.
    this.selectImageItem.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    return true;
  }
}
