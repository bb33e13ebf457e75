/*
 * Concrete binding for a full-screen native ad layout rooted at a NativeAdView. The public
 * constructor maps the inflated tree into eight slots, passes seven cast views to the base
 * constructor and keeps the root privately. With nothing bound from data, invalidateAll sets the
 * single pending bit and executeBindings clears it.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binds the large native ad layout. The root is a NativeAdView, and seven child views go to
 * NativeFullScreenTemplateBinding, which keeps none of them.
 */
public class NativeFullScreenTemplateBindingImpl extends NativeFullScreenTemplateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 7 are filled by view id. Several ids here also appear in the small ad binding's
    // table, so both layouts share those view ids.
    sViewsWithIds.put(2131361898, 1);
    sViewsWithIds.put(2131363429, 2);
    sViewsWithIds.put(2131363420, 3);
    sViewsWithIds.put(2131361892, 4);
    sViewsWithIds.put(2131361897, 5);
    sViewsWithIds.put(2131361891, 6);
    sViewsWithIds.put(2131363044, 7);
  }

  @NonNull
  private final NativeAdView rootView;

  private long pendingFlags = -1L;
  public NativeFullScreenTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 8 is the root plus seven ids. A smaller size would leave slot 7 out of range.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private NativeFullScreenTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[6]
        , (RelativeLayout) bindings[4]
        , (TextView) bindings[5]
        , (MediaView) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.rootView = (NativeAdView) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 1 rather than OR-ing is enough, since one bit tracks all the work. requestRebind
        // then schedules executeBindings.
        pendingFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings run.
        if (pendingFlags != 0) {
            return true;
        }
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        pendingFlags = 0;
    }
  }
}
