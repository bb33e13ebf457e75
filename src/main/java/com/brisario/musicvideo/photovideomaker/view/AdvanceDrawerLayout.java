package com.brisario.musicvideo.photovideomaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * DrawerLayout that takes the settings of the drawer effects (content scale, corner radius) per
 * drawer gravity. The values are kept; the drawer itself behaves as a plain DrawerLayout.
 */
public class AdvanceDrawerLayout extends DrawerLayout {
    private final SparseArray<Float> effectValues = new SparseArray<>();
    private final SparseArray<Float> radii = new SparseArray<>();
    private final SparseArray<Boolean> customBehaviors = new SparseArray<>();

    public AdvanceDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableDrawerEffect(int gravity) {
        if (effectValues.get(gravity) == null) {
            effectValues.put(gravity, 0f);
        }
    }

    public void setDrawerEffectValue(int gravity, float value) {
        effectValues.put(gravity, value);
    }

    public void useCustomBehavior(int gravity) {
        customBehaviors.put(gravity, true);
    }

    public void setRadius(int gravity, float radius) {
        radii.put(gravity, radius);
    }
}
