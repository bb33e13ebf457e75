/*
 * Binds the full-screen native ad fallback layout into five slots. Slot 0, the root FrameLayout,
 * is held privately, and the progress bar and three text views go to the base class. Nothing is
 * observed and no variables exist, so each pass only clears the single dirty bit that
 * invalidateAll sets.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NativeFullScreenTemplateFailBindingImpl
  extends NativeFullScreenTemplateFailBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  @Nullable
  private static final SparseIntArray viewIdsMap;
  private long dirtyFlags = -1L;
  @NonNull
  private final FrameLayout rootLayout;
  
  static
  {
    // Slots 1 to 4 are found by view id; slot 0 is the root.
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(2131363429, 1);
    viewIdsMap.put(2131363420, 2);
    viewIdsMap.put(2131363044, 3);
    viewIdsMap.put(2131361898, 4);
  }
  
  public NativeFullScreenTemplateFailBindingImpl(@Nullable DataBindingComponent component, @NonNull View root)
  {
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, includedLayouts, viewIdsMap));
  }
  
  private NativeFullScreenTemplateFailBindingImpl(DataBindingComponent component, View root, Object[] bindings)
  {
    // Passed in reverse slot order, from slot 4 down to slot 1. A local field count of 0 means no
    // fields are observed.
    super(component, root, 0, (ProgressBar)bindings[4], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
    this.rootLayout = ((FrameLayout)bindings[0]);
    this.rootLayout.setTag(null);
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
      // Bit 0 is the only flag; the next pass resets it to 0.
      this.dirtyFlags = 1L;
    }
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
