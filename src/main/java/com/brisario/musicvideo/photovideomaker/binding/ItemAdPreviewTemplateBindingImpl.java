/*
 * Concrete binding for an ad preview item whose root FrameLayout holds two included layouts: a
 * shimmer placeholder and a native ad template. It keeps three pendingFlags bits, one for each
 * included binding plus one for a full invalidation. It forwards invalidation, pending checks,
 * execution and the lifecycle owner to both nested bindings, so the item rebinds as a unit.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ItemAdPreviewTemplateBindingImpl extends ItemAdPreviewTemplateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: the root at 0, the shimmer include at 1 and the ad include at 2. Both includes
    // sit directly under index 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"shimmer_native_full_screen_template", "native_full_screen_template"},
        new int[] {1, 2},
        new int[] {2131558785,
        2131558751});
    sViewsWithIds = null;
  }

  private long pendingFlags = -1L;
  public ItemAdPreviewTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemAdPreviewTemplateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 2 matches the two nested bindings that onFieldChange watches.
    super(bindingComponent, root, 2
        , (FrameLayout) bindings[0]
        , (NativeFullScreenTemplateBinding) bindings[2]
        , (ShimmerNativeFullScreenTemplateBinding) bindings[1]
        );
    this.container.setTag(null);
    // Registers each nested binding as contained, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.adContent);
    setContainedBinding(this.shimmerContent);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 marks a full invalidation, distinct from the 0x1 and 0x2 bits set by the
        // included bindings.
        pendingFlags = 4;
    }
    shimmerContent.invalidateAll();
    adContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (pendingFlags != 0) {
            return true;
        }
    }
    // Pending work in either nested binding counts as pending here, even when this binding's own
    // flags are 0.
    if (shimmerContent.hasPendingBindings()) {
        return true;
    }
    if (adContent.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeShimmerContent((ShimmerNativeFullScreenTemplateBinding) object, fieldId);
      case 1 :
        return onChangeAdContent((NativeFullScreenTemplateBinding) object, fieldId);
    }
    return false;
  }
  // field id 0 means every property of the included binding changed
  private boolean onChangeShimmerContent(ShimmerNativeFullScreenTemplateBinding ShimmerContent, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Example: with pendingFlags at 0, a change here makes it 1. Returning true lets
          // ViewDataBinding schedule a rebind.
          pendingFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAdContent(NativeFullScreenTemplateBinding AdContent, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          pendingFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        pendingFlags = 0;
    }
    // Flags are cleared first, and then each nested binding runs its own pending bindings.
    executeBindingsOn(shimmerContent);
    executeBindingsOn(adContent);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    shimmerContent.setLifecycleOwner(lifecycleOwner);
    adContent.setLifecycleOwner(lifecycleOwner);
  }
}
