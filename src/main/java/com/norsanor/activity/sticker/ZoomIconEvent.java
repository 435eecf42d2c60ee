package com.norsanor.activity.sticker;

import android.view.MotionEvent;

/** Scales and rotates the selected sticker about its centre while its icon is dragged. */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotate(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.getOnStickerOperationListener()
                .onStickerZoomFinished(stickerView.getCurrentSticker());
    }
}
