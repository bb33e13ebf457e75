/*
 * Gives the AI generator screen typed, final references to its views, so screen code reaches each
 * one without findViewById or casts. A concrete binding maps the inflated layout and calls the
 * protected constructor with one view per parameter. That constructor first hands the component,
 * the root view and the count of observed fields to ViewDataBinding, then stores each view in its
 * field. Every field is annotated @NonNull, so callers read them without null checks and the
 * layout has to supply each view.
 */
package com.main.coreai.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.main.coreai.gif.GifView;

/**
 * Base of the generator screen binding. The header layout and the loading GifView are accepted by
 * the constructor but not stored.
 */
public abstract class ActivityAiGeneratorBaseBinding extends ViewDataBinding {
    /**
     * Each field is final and assigned only in the constructor, so a binding always points at the
     * views of the one layout it was built from; different views need a new binding.
     */
    @NonNull
    public final ConstraintLayout ctlGenerateAction;

    @NonNull
    public final ConstraintLayout btnPickImage;

    @NonNull
    public final ConstraintLayout viewPreview;

    @NonNull
    public final ConstraintLayout ctlRootView;

    @NonNull
    public final ConstraintLayout ctlViewContentContainer;

    /**
     * edtPrompt is typed as EditText, so callers can read and change its text without a cast.
     */
    @NonNull
    public final EditText edtPrompt;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgClear;

    @NonNull
    public final ImageView imgCrop;

    @NonNull
    public final ImageView imgHeader;

    @NonNull
    public final ImageView imgPreview;

    @NonNull
    public final ImageView imgReward;

    @NonNull
    public final ImageView imgUploadIcon;

    @NonNull
    public final LinearLayout lnImage;

    @NonNull
    public final LinearLayout lnLoading;

    @NonNull
    public final LinearLayout lnPrompt;

    @NonNull
    public final LinearLayout lnStyles;

    @NonNull
    public final LinearLayout btnStop;

    /**
     * rvStyles is the only RecyclerView field; this binding does not set its layout manager or
     * adapter.
     */
    @NonNull
    public final RecyclerView rvStyles;

    @NonNull
    public final TextView tvGenerate;

    @NonNull
    public final TextView tvImageHint;

    /**
     * tvTitle, tvPremium, tvPromptCount and tvStyleTitle are AppCompatTextView while the other
     * labels are plain TextView, so whatever maps the layout has to cast each view to exactly the
     * type its parameter declares.
     */
    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final TextView tvImageTitle;

    @NonNull
    public final AppCompatTextView tvPremium;

    @NonNull
    public final AppCompatTextView tvPromptCount;

    @NonNull
    public final TextView tvPromptTitle;

    @NonNull
    public final AppCompatTextView tvStyleTitle;

    /**
     * Arguments are matched only by position, and neighbours often share a type: six
     * ConstraintLayouts come first and later seven ImageViews in a row. Swapping two of them still
     * compiles and binds the wrong view.
     */
    protected ActivityAiGeneratorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout ctlGenerateAction, ConstraintLayout ctlHeader, ConstraintLayout btnPickImage,
        ConstraintLayout viewPreview, ConstraintLayout ctlRootView, ConstraintLayout ctlViewContentContainer,
        EditText edtPrompt, GifView gifLoading, ImageView imgBack, ImageView imgClear, ImageView imgCrop,
        ImageView imgHeader, ImageView imgPreview, ImageView imgReward, ImageView imgUploadIcon,
        LinearLayout lnImage, LinearLayout lnLoading, LinearLayout lnPrompt, LinearLayout lnStyles,
        LinearLayout btnStop, RecyclerView rvStyles, TextView tvGenerate, TextView tvImageHint,
        AppCompatTextView tvTitle, TextView tvImageTitle, AppCompatTextView tvPremium,
        AppCompatTextView tvPromptCount, TextView tvPromptTitle, AppCompatTextView tvStyleTitle) {
        // The super call has to come first because Java requires it; ViewDataBinding keeps the
        // component, the root and the number of observed fields for its own rebind handling.
        super(_bindingComponent, _root, _localFieldCount);
        this.ctlGenerateAction = ctlGenerateAction;
        this.btnPickImage = btnPickImage;
        this.viewPreview = viewPreview;
        this.ctlRootView = ctlRootView;
        this.ctlViewContentContainer = ctlViewContentContainer;
        this.edtPrompt = edtPrompt;
        this.imgBack = imgBack;
        this.imgClear = imgClear;
        this.imgCrop = imgCrop;
        this.imgHeader = imgHeader;
        this.imgPreview = imgPreview;
        this.imgReward = imgReward;
        this.imgUploadIcon = imgUploadIcon;
        this.lnImage = lnImage;
        this.lnLoading = lnLoading;
        this.lnPrompt = lnPrompt;
        this.lnStyles = lnStyles;
        this.btnStop = btnStop;
        this.rvStyles = rvStyles;
        this.tvGenerate = tvGenerate;
        this.tvImageHint = tvImageHint;
        this.tvTitle = tvTitle;
        this.tvImageTitle = tvImageTitle;
        this.tvPremium = tvPremium;
        this.tvPromptCount = tvPromptCount;
        this.tvPromptTitle = tvPromptTitle;
        this.tvStyleTitle = tvStyleTitle;
    }
}
