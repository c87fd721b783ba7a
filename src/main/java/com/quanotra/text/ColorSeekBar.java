/*
 * Draws a horizontal colour bar with a round thumb and reports the colour picked by touch. The
 * position field, from 0 to MAX_POSITION, is the one piece of state that onTouchEvent writes and
 * onDraw reads. Both measure the bar with barRect, and both colour the thumb with colorAt, so the
 * drawn thumb shows the colour that was last reported.
 */
package com.quanotra.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of colours, black through the rainbow to white; sliding along it picks the colour under
 * the thumb.
 */
public class ColorSeekBar extends View {
    private static final int MAX_POSITION = 100;
    private static final int[] COLORS = {0xff000000, 0xffff0000, 0xffffff00, 0xff00ff00,
            0xff00ffff, 0xff0000ff, 0xffff00ff, 0xffffffff};
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Held in pixels; it also serves as the thumb radius, so the thumb's diameter is twice the bar
     * height.
     */
    private float barHeight;
    private int position;
    private OnColorChangeListener onColorChangeListener;

    public interface OnColorChangeListener {
        /**
         * position runs from 0 to 100 along the bar; color is the picked colour.
         */
        void onColorChangeListener(int position, int alpha, int color);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
    }

    /**
     * The height is in dp.
     */
    public void setBarHeight(float barHeight) {
        this.barHeight = barHeight * density;
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    private float thumbRadius() {
        return barHeight;
    }

    private RectF barRect() {
        float radius = thumbRadius();
        // Inset by the thumb radius at each end so the thumb stays inside the padding at 0 and at
        // 100, and centred vertically in the view.
        return new RectF(getPaddingLeft() + radius, (getHeight() - barHeight) / 2,
                getWidth() - getPaddingRight() - radius, (getHeight() + barHeight) / 2);
    }

    /**
     * The colour at a position, blended between the two neighbouring colours of the bar.
     */
    private int colorAt(int position) {
        // Worked example: position 50 gives place 3.5, so index 3 and part 0.5 blend green with
        // cyan into rgb(0, 255, 128), since 127.5 rounds up.
        float place = (float) position / MAX_POSITION * (COLORS.length - 1);
        // At position 100 place is 7; the cap makes index 6 and part 1, giving white, where index
        // 7 would read past the end of COLORS.
        int index = Math.min((int) place, COLORS.length - 2);
        float part = place - index;
        int from = COLORS[index], to = COLORS[index + 1];
        return Color.rgb(
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * part),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * part),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * part));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF bar = barRect();
        // The gradient spaces COLORS evenly across the bar, the same spacing colorAt uses, so the
        // thumb colour matches the bar under it.
        barPaint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, COLORS, null,
                Shader.TileMode.CLAMP));
        canvas.drawRoundRect(bar, barHeight / 2, barHeight / 2, barPaint);
        thumbPaint.setColor(colorAt(position));
        canvas.drawCircle(bar.left + bar.width() * position / MAX_POSITION, bar.centerY(),
                thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                RectF bar = barRect();
                // Touches beyond either end are clamped to that end, so position stays within 0 to
                // 100.
                float x = Math.max(bar.left, Math.min(bar.right, event.getX()));
                position = Math.round((x - bar.left) / bar.width() * MAX_POSITION);
                int color = colorAt(position);
                if (onColorChangeListener != null) {
                    // alpha is always 255 here, since Color.rgb builds an opaque colour.
                    onColorChangeListener.onColorChangeListener(position, Color.alpha(color), color);
                }
                invalidate();
                break;
        }
        // Returning true for every event keeps this view receiving the moves that follow a down.
        return true;
    }
}
