/*
 * Concrete binding for a native ad layout with no variables and no observed fields. The
 * constructor maps seven views into slots, hands them to the base class and calls invalidateAll,
 * so the mask goes from all bits set to 1. executeBindings only resets the mask to 0. As a result,
 * hasPendingBindings is true only between an invalidation and the next rebind.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public class CustomNativeBindingImpl extends CustomNativeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_ID_MAP;

  static {
    // Ids fill slots 1 to 6. Slot 0 has no id entry and is passed on as the NativeAdView.
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(2131361904, 1);
    VIEW_ID_MAP.put(2131362838, 2);
    VIEW_ID_MAP.put(2131361890, 3);
    VIEW_ID_MAP.put(2131361897, 4);
    VIEW_ID_MAP.put(2131361891, 5);
    VIEW_ID_MAP.put(2131361892, 6);
  }

  private long mDirtyFlags;

  public CustomNativeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_ID_MAP));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  private CustomNativeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from argument order. For example, the ImageView comes from slot 3, the
    // Button from slot 6 and the ProgressBar from slot 2.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[5], (Button) bindings[6], (TextView) bindings[4], (RelativeLayout) bindings[1], (NativeAdView) bindings[0], (ProgressBar) bindings[2]);
    this.mDirtyFlags = -1;
    this.adView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int index, @Nullable Object var) {
    // Any index and value are accepted; the value is dropped and true is returned.
    return true;
  }
}
