/*
 * Binds the native-ad select-image layout into ten slots with a NativeAdView root in slot 0, which
 * is held privately. The remaining nine views are found by view id and passed to the base class in
 * a different order from their slots. No fields or variables are bound, so each pass only clears
 * the single dirty bit.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ads.control.util.CustomRatingBar;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeSelectImageBindingImpl
  extends NativeSelectImageBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  @Nullable
  private static final SparseIntArray viewIdsMap;
  private long dirtyFlags = -1L;
  @NonNull
  private final NativeAdView adView;
  
  static
  {
    // Fills slots 1 to 9 by view id; slot 0 is the ad view root.
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(2131361898, 1);
    viewIdsMap.put(2131362487, 2);
    viewIdsMap.put(2131361890, 3);
    viewIdsMap.put(2131361897, 4);
    viewIdsMap.put(2131361891, 5);
    viewIdsMap.put(2131363044, 6);
    viewIdsMap.put(2131361902, 7);
    viewIdsMap.put(2131361901, 8);
    viewIdsMap.put(2131361892, 9);
  }
  
  public NativeSelectImageBindingImpl(@Nullable DataBindingComponent component, @NonNull View root)
  {
    this(component, root, ViewDataBinding.mapBindings(component, root, 10, includedLayouts, viewIdsMap));
  }
  
  private NativeSelectImageBindingImpl(DataBindingComponent component, View root, Object[] bindings)
  {
    // Slot 1 becomes the MediaView and slot 9 the Button. A local field count of 0 means no child
    // bindings are observed.
    super(component, root, 0, (ImageView)bindings[3], (TextView)bindings[5], (Button)bindings[9], (TextView)bindings[4], (MediaView)bindings[1], (TextView)bindings[8], (CustomRatingBar)bindings[7], (LinearLayout)bindings[2], (TextView)bindings[6]);
    this.adView = ((NativeAdView)bindings[0]);
    // Resets the root's tag after mapping, and setRootTag then attaches this binding to it.
    this.adView.setTag(null);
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
      // Bit 0 is the only flag used, and executeBindings resets it to 0.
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
