package com.norsanor.customwidgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * View that draws a blurred copy of another view's content over its own bounds. On every draw the
 * blurred view is drawn into a bitmap at a quarter of this view's size, box-blurred in plain Java
 * with the set radius (two horizontal and vertical passes) and drawn back scaled up. The bitmap
 * and pixel arrays are kept from draw to draw and made anew only when the size changes.
 */
public class BlurringView extends View {

    private static final int SCALE = 4;

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int mBlurRadius;
    private View mBlurredView;
    private Bitmap mBitmap;
    private int[] mPixels;
    private int[] mTemp;

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurRadius(int radius) {
        mBlurRadius = radius;
        invalidate();
    }

    public void setBlurredView(View blurredView) {
        mBlurredView = blurredView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() / SCALE;
        int h = getHeight() / SCALE;
        if (mBlurredView == null || w == 0 || h == 0) {
            return;
        }
        if (mBitmap == null || mBitmap.getWidth() != w || mBitmap.getHeight() != h) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mPixels = new int[w * h];
            mTemp = new int[w * h];
        }
        mBitmap.eraseColor(0);
        Canvas small = new Canvas(mBitmap);
        small.scale(1f / SCALE, 1f / SCALE);
        // Place the blurred view's content where it lies relative to this view
        small.translate(mBlurredView.getX() - getX(), mBlurredView.getY() - getY());
        mBlurredView.draw(small);

        mBitmap.getPixels(mPixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            // Each call blurs rows and writes them transposed, so two calls cover both directions
            boxBlur(mPixels, mTemp, w, h, mBlurRadius);
            boxBlur(mTemp, mPixels, h, w, mBlurRadius);
        }
        mBitmap.setPixels(mPixels, 0, w, 0, 0, w, h);
        canvas.drawBitmap(mBitmap, null, new Rect(0, 0, getWidth(), getHeight()), mPaint);
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r) {
        int d = 2 * r + 1;
        int[] sum = new int[4];
        for (int y = 0; y < h; y++) {
            int row = y * w;
            Arrays.fill(sum, 0);
            for (int i = -r; i <= r; i++) {
                add(sum, in[row + Math.min(Math.max(i, 0), w - 1)], 1);
            }
            for (int x = 0; x < w; x++) {
                int p = 0;
                for (int c = 0; c < 4; c++) {
                    p |= (sum[c] / d) << (c * 8);
                }
                out[x * h + y] = p;
                add(sum, in[row + Math.min(x + r + 1, w - 1)], 1);
                add(sum, in[row + Math.max(x - r, 0)], -1);
            }
        }
    }

    private static void add(int[] sum, int pixel, int sign) {
        for (int c = 0; c < 4; c++) {
            sum[c] += sign * ((pixel >>> (c * 8)) & 0xFF);
        }
    }
}
