// Stand-in for ShapedDraweeView (fresco-draweeview-shaped), a library not served on any reachable
// registry. A Fresco SimpleDraweeView whose image is drawn through an oval mask.
package com.github.piasy.fresco.draweeview.shaped;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class ShapedDraweeView extends SimpleDraweeView {

    private final Path mPath = new Path();
    private final RectF mOval = new RectF();

    public ShapedDraweeView(Context context) {
        super(context);
    }

    public ShapedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mOval.set(0, 0, getWidth(), getHeight());
        mPath.addOval(mOval, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
