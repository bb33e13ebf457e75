/*
 * Binds the medium shimmer placeholder layout into five slots. It observes no fields and declares
 * no variables, so its binding pass only clears the dirty flag. Construction maps the views, tags
 * the root with this binding and schedules one pass through invalidateAll.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public class CustomLayoutShimmerNativeMediumBindingImpl
  extends CustomLayoutShimmerNativeMediumBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  @Nullable
  private static final SparseIntArray viewIdsMap;
  /**
   * Starts with every bit set; invalidateAll then narrows it to 1.
   */
  private long dirtyFlags = -1L;
  
  static
  {
    // Fills slots 1 to 4 by view id; slot 0 is the root shimmer layout.
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(2131362754, 1);
    viewIdsMap.put(2131362760, 2);
    viewIdsMap.put(2131362759, 3);
    viewIdsMap.put(2131361894, 4);
  }
  
  public CustomLayoutShimmerNativeMediumBindingImpl(@Nullable DataBindingComponent component, @NonNull View root)
  {
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, includedLayouts, viewIdsMap));
  }
  
  private CustomLayoutShimmerNativeMediumBindingImpl(DataBindingComponent component, View root, Object[] bindings)
  {
    // A local field count of 0 means nothing is observed, which is why onFieldChange always
    // returns false.
    super(component, root, 0, (LinearLayout)bindings[4], (ImageView)bindings[1], (TextView)bindings[3], (TextView)bindings[2], (ShimmerFrameLayout)bindings[0]);
    this.shimmerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      this.dirtyFlags = 0L;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 0 is the only flag this binding uses.
      this.dirtyFlags = 1L;
    }
    // Schedules a pass that runs executeBindings and resets the flag to 0.
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    return true;
  }
}
