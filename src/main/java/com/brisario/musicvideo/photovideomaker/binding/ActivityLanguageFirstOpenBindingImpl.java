/*
 * Binds the first-open language screen layout to typed view fields. A static table maps view ids
 * to slots, mapBindings fills a nine-slot array from the view tree, and the private constructor
 * hands those slots to the base class. One included layout, bound as coverInclude, is the only
 * observed child. Dirty tracking, pending checks, invalidation and lifecycle all forward to it.
 * The layout has no variables or expressions of its own, so each binding pass only clears the
 * flags and runs the child's pending work.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class ActivityLanguageFirstOpenBindingImpl
  extends ActivityLanguageFirstOpenBinding
{
  /**
   * Sized for nine slots. The static block registers one include that sits inside the view in slot
   * 1, with its binding stored in slot 3.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
  @Nullable
  private static final SparseIntArray viewIdsMap;
  // bit 0: included layout changed, bit 1: full invalidation
  private long dirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;
  
  static
  {
    includedLayouts.setIncludes(1, new String[] { "ads_native_shimmer_language" }, new int[] { 3 }, new int[] { 2131558454 });
    // Maps each view id to the array slot mapBindings fills for it. Slot 0 is the root, cast to
    // ConstraintLayout below.
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(2131362510, 2);
    viewIdsMap.put(2131361968, 4);
    viewIdsMap.put(2131362001, 5);
    viewIdsMap.put(2131363042, 6);
    viewIdsMap.put(2131362383, 7);
    viewIdsMap.put(2131362857, 8);
  }
  
  public ActivityLanguageFirstOpenBindingImpl(@Nullable DataBindingComponent component, @NonNull View root)
  {
    this(component, root, ViewDataBinding.mapBindings(component, root, 9, includedLayouts, viewIdsMap));
  }
  
  private ActivityLanguageFirstOpenBindingImpl(DataBindingComponent component, View root, Object[] bindings)
  {
    // Slot 2 holds a plain view, so it is wrapped through ShimmerNativePlaceholderBinding.bind
    // only when mapBindings found it; otherwise null is passed. A local field count of 1 reserves
    // field id 0 for the included child binding.
    super(component, root, 1, (AppBarLayout)bindings[4], (ImageView)bindings[5], (FrameLayout)bindings[1], (ImageView)bindings[7], (AdsNativeShimmerBinding)bindings[3], bindings[2] != null ? ShimmerNativePlaceholderBinding.bind((View)bindings[2]) : null, (RecyclerView)bindings[8], (TextView)bindings[6]);
    this.container.setTag(null);
    setContainedBinding(this.coverInclude);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, so the first pass is scheduled only after every field is assigned.
    invalidateAll();
  }
  
  /**
   * Field id 0 sets bit 0 and returns true, which tells the caller to request a rebind. Any other
   * id returns false and leaves the flags as they are.
   */
  private boolean onChildBindingChanged(AdsNativeShimmerBinding binding, int fieldId)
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
      // All bits are cleared under the lock before the child runs. A change reported after this
      // point sets a bit again and leads to another pass.
      this.dirtyFlags = 0L;
    }
    ViewDataBinding.executeBindingsOn(this.coverInclude);
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // For example, the constructor's invalidateAll leaves the flags at 2, so this returns true
      // until the first pass resets them to 0.
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    // Checked outside the lock: the child's own pending work counts even when this binding's flags
    // are 0.
    if (this.coverInclude.hasPendingBindings()) {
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
    // The child is invalidated too, so its bindings rerun in the same pass.
    this.coverInclude.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Only local field 0, the included binding, is observed. Any other local id returns false.
    if (localFieldId != 0) {
      return false;
    }
    return onChildBindingChanged((AdsNativeShimmerBinding)object, fieldId);
  }
  
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes with the same owner as this binding.
    this.coverInclude.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    return true;
  }
}
