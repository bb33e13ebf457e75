/*
 * Binds the back medium shimmer layout, which has no variables or observed fields. The public
 * constructor has mapBindings fill five slots using sViewsWithIds, and the private one casts each
 * slot to the superclass parameter types, clears the root tag, records itself on the root and
 * invalidates. pendingFlags, guarded by this object's lock, is set to 1 by invalidateAll, cleared
 * by executeBindings and read by hasPendingBindings.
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

/**
 * The ShimmerFrameLayout in slot 0 is the root itself, so no separate root field is kept.
 */
public class CustomLayoutBackMediumBindingImpl extends CustomLayoutBackMediumBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids map to slots 1 to 4; slot 0, the root, needs no entry.
    sViewsWithIds.put(2131362754, 1);
    sViewsWithIds.put(2131362760, 2);
    sViewsWithIds.put(2131362759, 3);
    sViewsWithIds.put(2131361894, 4);
  }

  /**
   * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets 1.
   */
  private long pendingFlags = -1L;
  public CustomLayoutBackMediumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root plus four mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CustomLayoutBackMediumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots reach parameters by position: slot 4 is the LinearLayout and slots 3 and 2 the two
    // TextViews, so swapping those compiles but binds the wrong views.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (ShimmerFrameLayout) bindings[0]
        );
    // shimmerLayout is assigned by the superclass constructor, so it can only be used after super
    // returns.
    this.shimmerLayout.setTag(null);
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
