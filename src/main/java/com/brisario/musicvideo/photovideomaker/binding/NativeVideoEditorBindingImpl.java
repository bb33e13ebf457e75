/*
 * Concrete binding for a native video ad layout with seven mapped views and no variables, includes
 * or observed fields. The six child views go to the base constructor, which stores none of them.
 * The NativeAdView in slot 0 is held in a private field here. A single dirty bit, set by
 * invalidateAll and cleared by executeBindings, is all the state.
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

import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeVideoEditorBindingImpl extends NativeVideoEditorBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  @Nullable
  private static final SparseIntArray VIEW_ID_MAP;

  static {
    INCLUDES = null;
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(2131362487, 1);
    VIEW_ID_MAP.put(2131361890, 2);
    VIEW_ID_MAP.put(2131363044, 3);
    VIEW_ID_MAP.put(2131361897, 4);
    VIEW_ID_MAP.put(2131361891, 5);
    VIEW_ID_MAP.put(2131361892, 6);
  }

  /**
   * The field is private, so callers cannot reach the ad view through this binding.
   */
  @NonNull
  private final NativeAdView adView;

  private long mDirtyFlags;

  public NativeVideoEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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

  private NativeVideoEditorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, the media container is slot 1 and the app icon is slot 2, matching the first
    // two id entries above.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[5], (Button) bindings[6], (TextView) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[3]);
    this.mDirtyFlags = -1;
    this.adView = (NativeAdView) bindings[0];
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
    // Any index is accepted and the value is discarded.
    return true;
  }
}
