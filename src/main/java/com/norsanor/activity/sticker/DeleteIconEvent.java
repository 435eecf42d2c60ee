package com.norsanor.activity.sticker;

import android.view.MotionEvent;

/** Removes the selected sticker when its icon is tapped. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.remove(stickerView.getCurrentSticker());
    }
}
