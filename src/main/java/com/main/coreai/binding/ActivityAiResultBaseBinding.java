/*
 * Holds typed, final references to the result screen's views: the result image, the share and save
 * controls and the action layouts. A concrete binding passes the mapped views to the protected
 * constructor. That constructor gives the component, root and observed field count to
 * ViewDataBinding and then assigns each remaining view to its field.
 */
package com.main.coreai.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the result screen binding. The header layout and the title are accepted by the
 * constructor but not stored.
 */
public abstract class ActivityAiResultBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout ctlCreateMoreAction;

    @NonNull
    public final ConstraintLayout nativeLayout;

    @NonNull
    public final ConstraintLayout ctlGenerateAction;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imgBack;

    /**
     * btnShareFacebook, btnShareInstagram and btnShareMore are ImageViews, so their click
     * listeners are set on the images themselves.
     */
    @NonNull
    public final ImageView btnShareFacebook;

    @NonNull
    public final ImageView btnShareInstagram;

    @NonNull
    public final ImageView btnShareMore;

    @NonNull
    public final ImageView imgAiRemove;

    @NonNull
    public final ImageView imgCheck;

    @NonNull
    public final ImageView imgResult;

    @NonNull
    public final TextView txtResulutSc;

    @NonNull
    public final TextView txtSave;

    @NonNull
    public final TextView txtSaved;

    @NonNull
    public final TextView txtSelesai;

    /**
     * Arguments are matched only by position. txtResulutSc is followed by the AppCompatTextView
     * tvTitle, then txtSave, txtSaved and txtSelesai, which are all TextView, so swapping two of
     * those still compiles and binds the wrong label.
     */
    protected ActivityAiResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout ctlCreateMoreAction, ConstraintLayout nativeLayout, ConstraintLayout ctlGenerateAction,
        ConstraintLayout ctlHeader, FrameLayout frameLayout, ImageView imgBack, ImageView btnShareFacebook,
        ImageView btnShareInstagram, ImageView btnShareMore, ImageView imgAiRemove, ImageView imgCheck,
        ImageView imgResult, TextView txtResulutSc, AppCompatTextView tvTitle, TextView txtSave,
        TextView txtSaved, TextView txtSelesai) {
        // ViewDataBinding receives the component, the root and the observed field count before any
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ctlCreateMoreAction = ctlCreateMoreAction;
        this.nativeLayout = nativeLayout;
        this.ctlGenerateAction = ctlGenerateAction;
        this.frameLayout = frameLayout;
        this.imgBack = imgBack;
        this.btnShareFacebook = btnShareFacebook;
        this.btnShareInstagram = btnShareInstagram;
        this.btnShareMore = btnShareMore;
        this.imgAiRemove = imgAiRemove;
        this.imgCheck = imgCheck;
        this.imgResult = imgResult;
        this.txtResulutSc = txtResulutSc;
        this.txtSave = txtSave;
        this.txtSaved = txtSaved;
        this.txtSelesai = txtSelesai;
    }
}
