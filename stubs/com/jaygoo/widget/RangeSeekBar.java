// Stand-in for the range seek bar com.jaygoo.widget.RangeSeekBar (1.x API; u/w are the obfuscated names of
// setRange/setValue that the code calls): a View with two thumbs on [min, max] that the user drags.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f;
    private float max = 100f;
    private float left = 0f;
    private float right = 100f;
    private boolean draggingLeft;
    private String leftDescription = "";
    private String rightDescription = "";
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Text shown by both thumbs. */
    public void setProgressDescription(String description) {
        leftDescription = description;
        rightDescription = description;
        invalidate();
    }

    public void setLeftProgressDescription(String description) {
        leftDescription = description;
        invalidate();
    }

    public void setRightProgressDescription(String description) {
        rightDescription = description;
        invalidate();
    }

    /** setRange */
    public void u(float min, float max) {
        // A max that is not above min is accepted here and puts both thumbs at the left edge,
        // whereas jaygoo's RangeSeekBar throws IllegalArgumentException for it.
        this.min = min;
        this.max = max;
        update(left, right, false);
    }

    /** setValue */
    public void w(float leftValue, float rightValue) {
        // Values outside [min, max] are clamped into range here, whereas jaygoo's RangeSeekBar
        // rejects them with IllegalArgumentException.
        update(leftValue, rightValue, false);
    }

    private void update(float leftValue, float rightValue, boolean fromUser) {
        left = Math.max(min, Math.min(leftValue, max));
        right = Math.max(left, Math.min(rightValue, max));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, fromUser);
        }
    }

    private float xOf(float value) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (max > min ? (value - min) / (max - min) : 0f) * width;
    }

    private float valueAt(float x) {
        float width = Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight());
        return min + (x - getPaddingLeft()) / width * (max - min);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(value - left) <= Math.abs(value - right);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (draggingLeft) {
                    update(Math.min(value, right), right, true);
                } else {
                    update(left, Math.max(value, left), true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** A plain 48dp high bar when its height is wrap_content. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 0.65f;
        float radius = getHeight() * 0.15f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(radius / 2);
        canvas.drawLine(xOf(min), y, xOf(max), y, paint);
        paint.setColor(isEnabled() ? Color.rgb(255, 64, 129) : Color.GRAY);
        canvas.drawLine(xOf(left), y, xOf(right), y, paint);
        canvas.drawCircle(xOf(left), y, radius, paint);
        canvas.drawCircle(xOf(right), y, radius, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(leftDescription, xOf(left), y - 2 * radius, paint);
        canvas.drawText(rightDescription, xOf(right), y - 2 * radius, paint);
    }
}
