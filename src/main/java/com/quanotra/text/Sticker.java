package com.quanotra.text;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * One item laid over the picture: its content is drawn in a width by height box that the matrix
 * places (and scales) inside the StickerView.
 */
public abstract class Sticker {
    final Matrix matrix = new Matrix();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * The box as it stands in the view, after the matrix.
     */
    RectF getMappedBound() {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bound);
        return bound;
    }

    boolean contains(float x, float y) {
        return getMappedBound().contains(x, y);
    }
}
