/*
 * Binding for a native ad layout with seven mapped views and no includes, variables or observed
 * fields. Its code matches CustomNativeBindingImpl. The one-bit dirty mask is its only state:
 * construction leaves it at 1 through invalidateAll, and executeBindings, run after requestRebind,
 * sets it back to 0.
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

public class CustomNativeHomeBindingImpl extends CustomNativeHomeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  @Nullable
  private static final SparseIntArray VIEW_ID_MAP;

  static {
    // There are no included layouts, so mapBindings receives null for them.
    INCLUDES = null;
    // Slots 1 to 6 come from these ids. Both the ids and the slots are the same as in
    // CustomNativeBindingImpl.
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(2131361904, 1);
    VIEW_ID_MAP.put(2131362838, 2);
    VIEW_ID_MAP.put(2131361890, 3);
    VIEW_ID_MAP.put(2131361897, 4);
    VIEW_ID_MAP.put(2131361891, 5);
    VIEW_ID_MAP.put(2131361892, 6);
  }

  private long mDirtyFlags;

  public CustomNativeHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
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

  private CustomNativeHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each view is cast from its mapped slot. A cast fails with ClassCastException if the layout's
    // view at that id has a different type.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[5], (Button) bindings[6], (TextView) bindings[4], (RelativeLayout) bindings[1], (NativeAdView) bindings[0], (ProgressBar) bindings[2]);
    this.mDirtyFlags = -1;
    this.adView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor declares zero local fields, so no field change is ever handled here.
    return false;
  }

  @Override
  public boolean setVariable(int index, @Nullable Object var) {
    return true;
  }
}
