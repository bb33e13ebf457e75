/*
 * Concrete binding for the favorite list layout, built from an already inflated root view. The
 * public constructor maps the view tree into a six-slot array using the id table, hands the typed
 * views to the base class and marks everything dirty. Nothing is bound from data here, so
 * executeBindings only clears pendingFlags.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the favorite list layout. The root is a ConstraintLayout kept privately, and five child views
 * go to ActivityFavoriteListBinding.
 */
public class ActivityFavoriteListBindingImpl extends ActivityFavoriteListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each key is a view id that mapBindings looks up in the tree, and each value is the slot it
    // fills in the bindings array. Slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361970, 1);
    sViewsWithIds.put(2131362001, 2);
    sViewsWithIds.put(2131362852, 3);
    sViewsWithIds.put(2131362782, 4);
    sViewsWithIds.put(2131362512, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set. The constructor's invalidateAll call narrows it to 1, and
   * executeBindings resets it to 0, which hasPendingBindings reads as nothing pending.
   */
  private long pendingFlags = -1L;
  public ActivityFavoriteListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 6 covers the root at slot 0 plus the five ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityFavoriteListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (ImageView) bindings[2]
        , (LottieAnimationView) bindings[5]
        , (LinearLayout) bindings[4]
        , (RecyclerView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
