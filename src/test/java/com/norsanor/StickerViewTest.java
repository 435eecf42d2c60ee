/*
 * Touch tests of the sticker layer in the magazine editor, reusing openFrame, addTitle and logged
 * from MagazineEditorTest. Each test starts with the title sticker from row 1 added and selected.
 * The helpers read the sticker's four mapped corners as x,y pairs, where corners 0 and 1 share an
 * edge and corners 0 and 3 lie on a diagonal. The checks then test where the sticker sits, how
 * large it is and which way it is turned, along with the callbacks logged under "tt".
 */
package com.norsanor;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.norsanor.activity.MagezineFrameHolderActivity;
import com.norsanor.activity.sticker.Sticker;
import com.norsanor.activity.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.norsanor.MagazineEditorTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The sticker layer, driven by touches on the magazine editor's sticker view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    private MagezineFrameHolderActivity editor;
    private StickerView stickers;
    private Sticker sticker;

    @Before
    public void addSticker() throws Exception {
        editor = MagazineEditorTest.openFrame();
        stickers = (StickerView) editor.findViewById(R.id.sticker_view);
        sticker = MagazineEditorTest.addTitle(editor, 1);
    }

    private float[] centre() {
        float[] p = sticker.getMappedPoints();
        // Midpoint of the diagonal from corner 0 to corner 3; e.g. (40,60) and (140,160) give
        // (90,110).
        return new float[]{(p[0] + p[6]) / 2, (p[1] + p[7]) / 2};
    }

    private float side() {
        float[] p = sticker.getMappedPoints();
        // Length of the edge from corner 0 to corner 1, used as the sticker's size.
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private float angle() {
        float[] p = sticker.getMappedPoints();
        // Direction of that edge in degrees: 0 while unrotated, and 90 when the edge points
        // straight down the screen, since y grows downward.
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }

    @Test
    public void addedStickerIsCentredAndFitsInsideTheView() {
        float[] c = centre();
        // Centred within one pixel, and no larger than the view's shorter side.
        assertEquals(stickers.getWidth() / 2f, c[0], 1);
        assertEquals(stickers.getHeight() / 2f, c[1], 1);
        assertTrue(side() <= Math.min(stickers.getWidth(), stickers.getHeight()));
    }

    @Test
    public void oneFingerDragsTapsAndDoubleTapsTheSticker() {
        float[] c = centre();
        // A one-finger drag from the centre moves the sticker by the same 30,20; a drag does not
        // count as a click.
        Host.drag(stickers, c[0], c[1], 30, 20);
        assertEquals(c[0] + 30, centre()[0], 0.5);
        assertEquals(c[1] + 20, centre()[1], 0.5);
        assertTrue(logged("onStickerTouchedDown"));
        assertTrue(logged("onStickerDragFinished"));
        assertFalse(logged("onStickerClicked"));

        // Double-tapping at the new centre fires both the click callback and the double-tap
        // callback.
        Host.doubleTap(stickers, c[0] + 30, c[1] + 20);
        assertTrue(logged("onStickerClicked"));
        assertTrue(logged("onDoubleTapped"));
    }

    @Test
    public void twoFingersZoomAndRotateTheSticker() {
        float[] c = centre();
        float side = side();
        // Fingers start 20 px apart in a horizontal line and end 40 px apart in a vertical one, so
        // the distance doubles and the line turns 90 degrees; the sticker's side must double and
        // its angle must become 90.
        Host.touch(stickers, MotionEvent.ACTION_DOWN, c[0] - 10, c[1]);
        Host.touch2(stickers, MotionEvent.ACTION_POINTER_DOWN, c[0] - 10, c[1], c[0] + 10, c[1]);
        Host.touch2(stickers, MotionEvent.ACTION_MOVE, c[0], c[1] - 20, c[0], c[1] + 20);
        Host.touch2(stickers, MotionEvent.ACTION_POINTER_UP, c[0], c[1] - 20, c[0], c[1] + 20);
        assertEquals(2 * side, side(), 0.5);
        assertEquals(90, angle(), 0.5);
        assertTrue(logged("onStickerZoomFinished"));
    }

    @Test
    public void cornerIconsFlipZoomAndDelete() {
        float[] p = sticker.getMappedPoints();
        // Corner 1 holds the flip icon.
        Host.tap(stickers, p[2], p[3]);
        assertTrue(sticker.isFlippedHorizontally());
        assertTrue(logged("onStickerFlipped"));

        float[] c = centre();
        float side = side();
        // Dragging the corner-3 icon by its offset from the centre puts the finger twice as far
        // from the centre, so the side must double.
        Host.drag(stickers, p[6], p[7], p[6] - c[0], p[7] - c[1]);
        assertEquals(2 * side, side(), 0.5);
        assertTrue(logged("onStickerZoomFinished"));

        // The corners are read again because the zoom moved corner 0; its icon deletes the
        // sticker, leaving none current.
        p = sticker.getMappedPoints();
        Host.tap(stickers, p[0], p[1]);
        assertNull(stickers.getCurrentSticker());
        assertTrue(logged("onStickerDeleted"));
    }

    @Test
    public void touchesBesideTheStickerReachThePhotoBelow() {
        ImageView photo = (ImageView) editor.findViewById(R.id.bgimg);
        // A drag starting at (5,5), outside the centred sticker, goes through to the photo below,
        // whose image matrix must move by exactly 15,25.
        Host.drag(stickers, 5, 5, 15, 25);
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        assertEquals(15, values[Matrix.MTRANS_X], 0.01);
        assertEquals(25, values[Matrix.MTRANS_Y], 0.01);
        assertFalse(logged("onStickerTouchedDown"));
    }
}
