/*
 * Concrete binding for a small native ad layout rooted at a NativeAdView, built from an inflated
 * root. The constructor maps the tree into a seven-slot array, casts the six id-mapped views into
 * the base class and marks the binding dirty. Nothing is data-bound, so executeBindings only
 * clears pendingFlags, and onFieldChange ignores every change.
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

/**
 * Binds the small native ad layout. The root is a NativeAdView, and six child views go to
 * NativeDialogExportBinding.
 */
public class NativeDialogExportBindingImpl extends NativeDialogExportBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Keys are view ids that mapBindings matches, and values are array slots 1 to 6. Slot 0 is
    // kept for the root.
    sViewsWithIds.put(2131361892, 1);
    sViewsWithIds.put(2131362487, 2);
    sViewsWithIds.put(2131361890, 3);
    sViewsWithIds.put(2131361897, 4);
    sViewsWithIds.put(2131363044, 5);
    sViewsWithIds.put(2131361891, 6);
  }

  @NonNull
  private final NativeAdView rootView;

  private long pendingFlags = -1L;
  public NativeDialogExportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private NativeDialogExportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base constructor, not the slot numbers, so slot 3 goes first and
    // slot 1 third. Reordering these arguments would break the casts.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (TextView) bindings[6]
        , (Button) bindings[1]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[5]
        );
    this.rootView = (NativeAdView) bindings[0];
    // Clears the layout tag that mapBindings used on the root, and setRootTag then stores this
    // binding there instead.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        pendingFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
