/*
 * Keeps the stickers in an ordered list and draws them after the children in dispatchDraw, so the
 * last one is on top. The selected sticker, current, also gets a border and corner icons.
 * onInterceptTouchEvent claims a down that hits an icon or a sticker, and onTouchEvent then runs
 * one of three modes. ICON hands the touch to the icon's event, DRAG moves the sticker, and a
 * second finger turns DRAG into ZOOM. Each move rebuilds the matrix from downMatrix, the copy
 * taken at the gesture's start, so changes don't pile up. The listener is called without a null
 * check, so it must be set before stickers are added, removed or touched.
 */
package com.norsanor.activity.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** A frame that draws stickers over its children and lets the user move, zoom and rotate them. */
public class StickerView extends FrameLayout {
    /**
     * The gesture state: NONE means no gesture, DRAG one finger on a sticker, ZOOM two fingers,
     * ICON a touch that started on an icon.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, ICON = 3;

    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Holds stickers added while the view still has zero size, until onSizeChanged lays them out.
     */
    private final List<Sticker> pending = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * downMatrix is the selected sticker's matrix at the gesture's start, and moveMatrix is
     * scratch space that is refilled from it on every move.
     */
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    private final int touchSlop;
    private OnStickerOperationListener listener;
    private Sticker current;
    private BitmapStickerIcon currentIcon;
    private boolean showIcons = true;
    private int mode = NONE;
    private boolean moved;
    private float downX, downY, midX, midY, oldDistance, oldAngle;
    /**
     * Together with lastTapTime, this remembers the last tap that was not part of a double tap.
     */
    private Sticker lastTapped;
    private long lastTapTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A one-finger drag only starts once the finger has moved more than this many pixels from
        // where it went down.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        iconPaint.setColor(0xCC333333);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return listener;
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    /** Sets whether the selected sticker's border and icons are drawn and can be touched. */
    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        invalidate();
    }

    /** Centres the sticker at up to half the view's smaller side and selects it. */
    public void addSticker(Sticker sticker) {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) {
            pending.add(sticker);
            return;
        }
        // The scale fits the sticker's longer side to half the view's shorter side. For example, a
        // 200x100 sticker in a 1000x800 view gets 800 / 2 / 200 = 2 and becomes 400x200.
        float scale = Math.min(w, h) / 2f / Math.max(sticker.getWidth(), sticker.getHeight());
        Matrix matrix = sticker.getMatrix();
        // The sticker is centred first and then scaled about the view's centre, so it stays
        // centred. In the example, its left edge moves from 400 to 300 and its right edge from 600
        // to 700, around the centre at 500.
        matrix.setTranslate((w - sticker.getWidth()) / 2f, (h - sticker.getHeight()) / 2f);
        matrix.postScale(scale, scale, w / 2f, h / 2f);
        stickers.add(sticker);
        current = sticker;
        invalidate();
        listener.onStickerAdded(sticker);
    }

    /** Puts the sticker where the selected one is, with its matrix; false if none is selected. */
    public boolean replace(Sticker sticker) {
        if (current == null) {
            return false;
        }
        sticker.setMatrix(current.getMatrix());
        // The new sticker takes the old one's slot in the list, so the draw order is kept.
        stickers.set(stickers.indexOf(current), sticker);
        current = sticker;
        invalidate();
        return true;
    }

    public void remove(Sticker sticker) {
        stickers.remove(sticker);
        // Clearing the selection also hides the border and icons until another sticker is touched.
        if (current == sticker) {
            current = null;
        }
        invalidate();
        listener.onStickerDeleted(sticker);
    }

    void flipCurrentSticker() {
        // current is never null here, because FlipHorizontallyEvent runs only in ICON mode, and
        // ICON mode starts only when an icon of the selected sticker was hit.
        current.setFlippedHorizontally(!current.isFlippedHorizontally());
        invalidate();
        listener.onStickerFlipped(current);
    }

    /** Scales and rotates the selected sticker about its centre, following the touch. */
    void zoomAndRotate(MotionEvent event) {
        // The touch is measured against the sticker's centre stored at the down, and the finger's
        // distance and angle from it drive transform.
        transform(distance(midX, midY, event.getX(), event.getY()),
                angle(midX, midY, event.getX(), event.getY()));
    }

    private void transform(float distance, float angle) {
        // The scale and turn are measured against the values at the down. If the distance grows
        // from 100 to 150 px and the angle goes from 30 to 75 degrees, the sticker is scaled by
        // 1.5 and turned by 45 degrees from downMatrix.
        float scale = distance / oldDistance;
        moveMatrix.set(downMatrix);
        moveMatrix.postScale(scale, scale, midX, midY);
        moveMatrix.postRotate(angle - oldAngle, midX, midY);
        current.setMatrix(moveMatrix);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Once the view has a size, the waiting stickers are added in order, and the last one ends
        // up selected.
        if (w > 0 && h > 0) {
            for (Sticker sticker : pending) {
                addSticker(sticker);
            }
            pending.clear();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current != null && showIcons) {
            // The points come in the order left-top, right-top, left-bottom, right-bottom, so the
            // lines trace lt to rt to rb to lb and back to lt.
            float[] p = current.getMappedPoints();
            canvas.drawLines(new float[]{p[0], p[1], p[2], p[3], p[2], p[3], p[6], p[7],
                    p[6], p[7], p[4], p[5], p[4], p[5], p[0], p[1]}, borderPaint);
            for (BitmapStickerIcon icon : icons) {
                // gravity * 2 is the index of the corner's x. For example, gravity 3 uses p[6] and
                // p[7], the right-bottom corner.
                icon.draw(canvas, p[icon.gravity * 2], p[icon.gravity * 2 + 1], iconPaint);
            }
        }
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (current != null && showIcons) {
            float[] p = current.getMappedPoints();
            for (BitmapStickerIcon icon : icons) {
                if (distance(p[icon.gravity * 2], p[icon.gravity * 2 + 1], x, y) <= icon.radius) {
                    return icon;
                }
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        // The search runs backwards because the last sticker is drawn on top, so it should win a
        // touch where stickers overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a down can be claimed. Once it returns true, the rest of that gesture goes to
        // onTouchEvent, and touches that miss every sticker stay with the children.
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIcon(ev.getX(), ev.getY()) != null
                || findSticker(ev.getX(), ev.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentIcon = findIcon(x, y);
                // A touch on an icon keeps the selected sticker, even if another sticker lies
                // under the finger.
                Sticker touched = currentIcon != null ? current : findSticker(x, y);
                if (touched == null) {
                    // Returning false on the down means this view gets no more events from that
                    // gesture.
                    return false;
                }
                current = touched;
                downX = x;
                downY = y;
                moved = false;
                downMatrix.set(current.getMatrix());
                if (currentIcon != null) {
                    // The icon drags about the sticker's centre, the middle of its diagonal.
                    float[] p = current.getMappedPoints();
                    midX = (p[0] + p[6]) / 2;
                    midY = (p[1] + p[7]) / 2;
                    // The finger's distance and angle from the centre at the down become the
                    // baseline that zoomAndRotate compares against.
                    oldDistance = distance(midX, midY, x, y);
                    oldAngle = angle(midX, midY, x, y);
                    mode = ICON;
                } else {
                    mode = DRAG;
                    listener.onStickerTouchedDown(current);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger only changes a plain drag. An icon gesture ignores it.
                if (mode == DRAG) {
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    oldDistance = distance(event.getX(0), event.getY(0),
                            event.getX(1), event.getY(1));
                    oldAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    // The snapshot is taken again so the zoom starts from wherever the drag left
                    // the sticker.
                    downMatrix.set(current.getMatrix());
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == ICON) {
                    currentIcon.getIconEvent().onActionMove(this, event);
                } else if (mode == ZOOM) {
                    // Only pointers 0 and 1 count, so a third finger does not affect the zoom.
                    transform(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)),
                            angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                } else if (mode == DRAG && (moved || distance(downX, downY, x, y) > touchSlop)) {
                    moved = true;
                    moveMatrix.set(downMatrix);
                    moveMatrix.postTranslate(x - downX, y - downY);
                    current.setMatrix(moveMatrix);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM) {
                    // Lifting one finger ends the zoom, and the remaining finger does not drag
                    // until a new down.
                    mode = NONE;
                    listener.onStickerZoomFinished(current);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mode == ICON) {
                    currentIcon.getIconEvent().onActionUp(this, event);
                } else if (mode == DRAG && moved) {
                    listener.onStickerDragFinished(current);
                } else if (mode == DRAG) {
                    listener.onStickerClicked(current);
                    // It is a double tap when this down comes within the timeout of the last tap's
                    // up on the same sticker. With a 300 ms timeout, a last up at 1000 and a down
                    // at 1250 count as a double tap. Resetting lastTapped makes a third tap start
                    // fresh.
                    if (current == lastTapped
                            && event.getDownTime() - lastTapTime
                            <= ViewConfiguration.getDoubleTapTimeout()) {
                        lastTapped = null;
                        listener.onStickerDoubleTapped(current);
                    } else {
                        lastTapped = current;
                        lastTapTime = event.getEventTime();
                    }
                }
                // Every up ends the gesture, so the next one has to begin with a new down.
                mode = NONE;
                break;
        }
        // After a claimed down, this view takes every event of that gesture.
        return true;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        // The angle is in degrees from -180 to 180, and it grows clockwise because screen y points
        // down. Crossing ±180 gives a jump such as 170 to -170, whose -340 degree turn looks the
        // same as +20.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /** Callbacks for what the user does with the stickers. */
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }
}
