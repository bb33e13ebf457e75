/*
 * Binds the activity_ai_generator layout's views to the fields of ActivityAiGeneratorBaseBinding,
 * with no binding variables. The public constructor walks the root view once with mapBindings,
 * using sViewsWithIds to place each view with an id in its slot. The private constructor then
 * casts each slot to its widget type for the base class. A dirty-flag long, guarded by
 * synchronized(this), records whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.main.coreai.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.main.coreai.R;

public class ActivityAiGeneratorBinding extends ActivityAiGeneratorBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id values to slot indexes 1-28 of the bindings array. Slot 0 is left for the root
     * view, which the private constructor reads as bindings[0].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.h, 1);
        sViewsWithIds.put(R.id.p, 2);
        sViewsWithIds.put(R.id.b0, 3);
        sViewsWithIds.put(R.id.k, 4);
        sViewsWithIds.put(R.id.O, 5);
        sViewsWithIds.put(R.id.e0, 6);
        sViewsWithIds.put(R.id.l, 7);
        sViewsWithIds.put(R.id.d0, 8);
        sViewsWithIds.put(R.id.L, 9);
        sViewsWithIds.put(R.id.n0, 10);
        sViewsWithIds.put(R.id.u, 11);
        sViewsWithIds.put(R.id.t, 12);
        sViewsWithIds.put(R.id.j, 13);
        sViewsWithIds.put(R.id.H, 14);
        sViewsWithIds.put(R.id.m0, 15);
        sViewsWithIds.put(R.id.M, 16);
        sViewsWithIds.put(R.id.w, 17);
        sViewsWithIds.put(R.id.P, 18);
        sViewsWithIds.put(R.id.l0, 19);
        sViewsWithIds.put(R.id.T, 20);
        sViewsWithIds.put(R.id.g, 21);
        sViewsWithIds.put(R.id.v, 22);
        sViewsWithIds.put(R.id.Y, 23);
        sViewsWithIds.put(R.id.Z, 24);
        sViewsWithIds.put(R.id.N, 25);
        sViewsWithIds.put(R.id.i, 26);
        sViewsWithIds.put(R.id.q, 27);
        sViewsWithIds.put(R.id.n, 28);
    }

    /**
     * Starts with every bit set, and the constructor's call to invalidateAll then narrows it to
     * 0x1. A new binding therefore reports a pending rebind until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityAiGeneratorBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 29 is the root slot plus the 28 ids in sViewsWithIds. The lookup runs inside
        // this delegating call because its result is needed as an argument before super can be
        // called.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityAiGeneratorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (com.main.coreai.gif.GifView) bindings[28]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // Tags are cleared only after mapBindings has already read them, and setRootTag then
        // attaches this binding to the root view.
        this.ctlRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps a flag set here on one thread from being lost against executeBindings
        // clearing it on another.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and every id, known or not, returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, executing only marks the binding clean, so hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
