/*
 * Draws a fixed string at 64 px, sized to the tight box around its glyphs.
 */
package com.norsanor.activity.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** A sticker that shows one line of text. */
public class TextSticker extends Sticker {
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    public TextSticker(String text) {
        this.text = text;
        paint.setTextSize(64);
        // The box is measured only once, and the text is final, so later colour changes never
        // change the sticker's size.
        paint.getTextBounds(text, 0, text.length(), bounds);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    @Override
    public int getWidth() {
        return bounds.width();
    }

    @Override
    public int getHeight() {
        return bounds.height();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // Offsetting by the box puts its top-left at 0,0. For example, a box top of -46 puts the
        // baseline at y = 46.
        canvas.drawText(text, -bounds.left, -bounds.top, paint);
    }
}
