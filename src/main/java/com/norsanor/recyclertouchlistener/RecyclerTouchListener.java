package com.norsanor.recyclertouchlistener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a single tap on a row of the given RecyclerView to its OnRowClickListener with the
 * row's view and adapter position. Taps beside the rows and scrolls report nothing, and no touch
 * is taken from the list but a tap that reached a row.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;
    private OnRowClickListener onRowClickListener;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        // Quick taps on two rows are two taps, not a double tap.
        gestureDetector.setOnDoubleTapListener(null);
    }

    public void setClickable(OnRowClickListener onRowClickListener) {
        this.onRowClickListener = onRowClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector.onTouchEvent(e) && onRowClickListener != null) {
            View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (row != null) {
                int position = recyclerView.getChildAdapterPosition(row);
                if (position != RecyclerView.NO_POSITION) {
                    onRowClickListener.onRowClicked(row, position);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnRowClickListener {
        void onRowClicked(View view, int position);

        void onIndependentViewClicked(View independentView, int position, int viewId);
    }
}
