/*
 * Concrete binding for the template fragment layout, built from an inflated root view. The
 * constructor maps the tree into an eight-slot array, wraps the two included layouts in their own
 * bindings, passes everything to the base class and marks the binding dirty. No data is bound, so
 * executeBindings just clears pendingFlags.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

public class FragmentTemplateBindingImpl extends FragmentTemplateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 and 2 are the roots of included layouts, found by id because sIncludes is null.
    // Slots 3 to 7 are plain views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362469, 1);
    sViewsWithIds.put(2131362468, 2);
    sViewsWithIds.put(2131363005, 3);
    sViewsWithIds.put(2131362888, 4);
    sViewsWithIds.put(2131362836, 5);
    sViewsWithIds.put(2131362513, 6);
    sViewsWithIds.put(2131362719, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long pendingFlags = -1L;
  public FragmentTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If an included layout is missing from the tree, its slot stays null, and null rather than a
    // nested binding then goes to the base class.
    super(bindingComponent, root, 0
        , bindings[2] != null ? LayoutEmptyListBinding.bind((View) bindings[2]) : null
        , bindings[1] != null ? LayoutNoInternetBinding.bind((View) bindings[1]) : null
        , (LottieAnimationView) bindings[6]
        , (ImageView) bindings[7]
        , (RelativeLayout) bindings[5]
        , (RecyclerView) bindings[4]
        , (SwipeRefreshLayout) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root so it can later be looked up from the view, after the root's
    // own layout tag was cleared above.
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
