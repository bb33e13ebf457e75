/*
 * Concrete binding for the template preview item. It maps fourteen views, keeps the root
 * ConstraintLayout privately and passes the other thirteen to the base class. It has no variables,
 * includes or observed fields. Its only state is a dirty mask that invalidateAll sets to 1 and
 * executeBindings clears.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public class ItemPreviewTemplateBindingImpl extends ItemPreviewTemplateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  @Nullable
  private static final SparseIntArray VIEW_ID_MAP;

  static {
    INCLUDES = null;
    // Ids fill slots 1 to 13. Slot 0 has no id entry and is read by the constructor as the root
    // layout.
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(2131362826, 1);
    VIEW_ID_MAP.put(2131363429, 2);
    VIEW_ID_MAP.put(2131363420, 3);
    VIEW_ID_MAP.put(2131362925, 4);
    VIEW_ID_MAP.put(2131362924, 5);
    VIEW_ID_MAP.put(2131362150, 6);
    VIEW_ID_MAP.put(2131362001, 7);
    VIEW_ID_MAP.put(2131363460, 8);
    VIEW_ID_MAP.put(2131363456, 9);
    VIEW_ID_MAP.put(2131362143, 10);
    VIEW_ID_MAP.put(2131362440, 11);
    VIEW_ID_MAP.put(2131362135, 12);
    VIEW_ID_MAP.put(2131362835, 13);
  }

  /**
   * Holds the root view from slot 0. It is used only to clear its tag.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags;

  public ItemPreviewTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_ID_MAP));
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

  private ItemPreviewTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in argument order, not slot order. For example, the player view is slot 1,
    // the ProgressBar is slot 13, and the container and isSelected layouts are slots 10 and 6.
    super(bindingComponent, root, 0, (ImageView) bindings[7], (TextView) bindings[12], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[6], (ImageView) bindings[11], (StyledPlayerView) bindings[1], (ProgressBar) bindings[13], (LinearLayout) bindings[5], (LinearLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[8]);
    // All bits are set first. invalidateAll below replaces the mask with 1 and schedules the first
    // rebind.
    this.mDirtyFlags = -1;
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int index, @Nullable Object var) {
    return true;
  }
}
