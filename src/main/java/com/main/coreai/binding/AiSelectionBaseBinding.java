/*
 * Abstract base holding public final references to seven views of the selection screen. The
 * constructor assigns them once from the views a concrete binding, such as
 * ActivityAiSelectionBinding, passes in.
 */
package com.main.coreai.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AiSelectionBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final RecyclerView gridList;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Parameters match fields by name except imageView, which is stored as previewImage, so
     * callers must pass views in exactly this parameter order.
     */
    protected AiSelectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout constraintLayout, ImageView closeImage, ImageView imageView,
        LinearLayout leftPanel, LinearLayout rightPanel, RecyclerView itemList,
        RecyclerView gridList, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.itemList = itemList;
        this.gridList = gridList;
        this.previewImage = imageView;
        this.titleText = titleText;
    }
}
