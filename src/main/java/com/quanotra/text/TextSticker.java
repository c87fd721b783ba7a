package com.quanotra.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * A line of text in a fixed box; resizeText picks the largest text size, up to the max, at which
 * the text fits the box.
 */
public class TextSticker extends Sticker {
    private final Context context;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int width, height;
    private String text = "";
    private float maxTextSizePixels;

    public TextSticker(Context context) {
        this.context = context;
        // A 48 by 12 dp box; StickerView.addSticker scales it up to half the view's width.
        float density = context.getResources().getDisplayMetrics().density;
        width = (int) (48 * density);
        height = (int) (12 * density);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * The size is in sp, turned into pixels with the display's scaledDensity.
     */
    public void setMaxTextSize(float size) {
        maxTextSizePixels = size * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public void resizeText() {
        textPaint.setTextSize(maxTextSizePixels);
        float textWidth = textPaint.measureText(text);
        if (textWidth > width) {
            textPaint.setTextSize(maxTextSizePixels * width / textWidth);
        }
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        Rect textBound = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBound);
        canvas.drawText(text, (width - textPaint.measureText(text)) / 2,
                (height - textBound.height()) / 2f - textBound.top, textPaint);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
