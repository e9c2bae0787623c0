/*
 * Turns raw touch events on a view into swipe, tap and long-press callbacks: onTouch feeds each
 * event to a GestureDetector whose inner listener classifies flings and calls the hook methods,
 * which subclasses override. Only onSwipeDown must be implemented; the other hooks do nothing by
 * default.
 */
package app.launcher.page;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class GestureSwipeListener implements View.OnTouchListener {
    private final GestureDetector detector;
    private boolean dragging = false;
    private boolean longPressed = false;

    public GestureSwipeListener(final Context context) {
        this.detector = new GestureDetector(context, new SwipeGestureListener());
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Once the detector consumes an event, onTouch reports it handled and skips the drag-end
        // check.
        if (this.detector.onTouchEvent(event)) {
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP && dragging) { // up event
            this.dragging = false;
            onDragEnd(Math.abs(0));
        }

        return false;
    }

    public void onSingleTap() {

    }

    public void onSwipeRight() {

    }

    public void onSwipeLeft() {

    }

    public void onSwipeUp() {

    }

    public abstract void onSwipeDown();

    public void onDragEnd(float distance) {
    }

    public void onLongPress2() {

    }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Both thresholds are raw pixels and pixels per second, so they do not scale with screen
         * density.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(final MotionEvent e) {
            // Returning true makes onTouch claim the ACTION_DOWN, so the view keeps receiving the
            // rest of the gesture.
            return true;
        }

        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
                               final float velocityY) {
            boolean result = false;
            try {
                final float diffY = e2.getY() - e1.getY();
                final float diffX = e2.getX() - e1.getX();
                // The dominant axis decides the direction: a fling from (0,0) to (150,40) at 500
                // px/s horizontally passes both thresholds and calls onSwipeRight.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                    result = true;
                }
            } catch (final Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            onSingleTap();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            onLongPress2();
            super.onLongPress(e);
        }
    }
}
