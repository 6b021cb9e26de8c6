/*
 * Subclasses override whichever empty hooks they need. onFling takes the axis with the larger
 * movement and calls a hook only when both distance and speed on that axis reach 100; otherwise
 * the fling is ignored.
 */
package app.support;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hands each touch to a GestureDetector: a fling calls the swipe of its main direction, a double
 * tap calls onDoubleTap. position is a float the subclass keeps.
 */
public class SwipeTouchListener implements View.OnTouchListener {
    /**
     * Distance in pixels; SWIPE_VELOCITY is in pixels per second, the unit onFling receives.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector gestureDetector;
    private float position;

    public SwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector follow the rest of the gesture, so
                // flings and double taps are reported.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                SwipeTouchListener.this.onDoubleTap();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The start event can be null when the detector never saw the down; there is then
                // nothing to measure from.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Example: dx = -150, dy = 40, velocityX = -800 goes horizontal, passes both
                // checks and calls onSwipeLeft. Equal movement on both axes falls to the vertical
                // branch.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
                        return false;
                    }
                    if (dx > 0) onSwipeRight(); else onSwipeLeft();
                } else {
                    if (Math.abs(dy) < SWIPE_DISTANCE || Math.abs(velocityY) < SWIPE_VELOCITY) {
                        return false;
                    }
                    // Screen y grows downward, so a positive dy is a swipe down.
                    if (dy > 0) onSwipeDown(); else onSwipeUp();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    public void onDoubleTap() {
    }

    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = position;
    }
}
