/*
 * Draws the round button that StickerView places on the selected sticker's corner: a filled circle
 * with the drawable centred on it. Its iconEvent handles any touch that lands inside radius.
 */
package com.norsanor.activity.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/** A round button at corner gravity (0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom). */
public class BitmapStickerIcon {
    private final Drawable drawable;
    final int gravity;
    final float radius;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
        // The radius is the full intrinsic width, so the circle is twice as wide as the drawable,
        // and StickerView.findIcon uses the same radius for hits.
        radius = drawable.getIntrinsicWidth();
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    void draw(Canvas canvas, float x, float y, Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
        int w = drawable.getIntrinsicWidth() / 2;
        int h = drawable.getIntrinsicHeight() / 2;
        // The drawable is centred on the point, so a 48 px drawable at (100, 100) gets bounds from
        // 76 to 124.
        drawable.setBounds((int) x - w, (int) y - h, (int) x + w, (int) y + h);
        drawable.draw(canvas);
    }
}
