/*
 * Binds a language list item layout with four slots. Slot 0, the root ConstraintLayout, is held
 * privately. The two image views and the text view from slots 3, 1 and 2 go to the base class. No
 * fields are observed and no variables exist, so each pass only clears the single dirty bit.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemLanguageFirstOpenAppBindingImpl
  extends ItemLanguageFirstOpenAppBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  @Nullable
  private static final SparseIntArray viewIdsMap;
  private long dirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;
  
  static
  {
    // Slots 1 to 3 are found by view id; slot 0 is the root.
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(2131362375, 1);
    viewIdsMap.put(2131363439, 2);
    viewIdsMap.put(2131362361, 3);
  }
  
  public ItemLanguageFirstOpenAppBindingImpl(@Nullable DataBindingComponent component, @NonNull View root)
  {
    this(component, root, ViewDataBinding.mapBindings(component, root, 4, includedLayouts, viewIdsMap));
  }
  
  private ItemLanguageFirstOpenAppBindingImpl(DataBindingComponent component, View root, Object[] bindings)
  {
    // Argument order differs from slot order: slot 3 comes before slot 1. A local field count of 0
    // means no child bindings are observed.
    super(component, root, 0, (ImageView)bindings[3], (ImageView)bindings[1], (TextView)bindings[2]);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    // Lets the binding be looked up from the root view.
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
      // Bit 0 marks a pending pass, and executeBindings clears it.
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
