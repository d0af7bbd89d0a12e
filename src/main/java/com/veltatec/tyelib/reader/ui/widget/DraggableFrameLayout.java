/*
 * Lets the user drag a frame layout around inside its parent. Dragging starts only when a move
 * carries the pointer beyond the view's bounds plus the touch slop. From then on the view follows
 * the pointer until release or cancel, and its position is clamped to the parent's padded area.
 * Every event still reaches the children.
 */
package com.veltatec.tyelib.reader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DraggableFrameLayout extends FrameLayout {

    public float lastRawX;
    public float lastRawY;
    public int touchSlop;
    public boolean dragging = false;

    public DraggableFrameLayout(Context context) {
        this(context, null);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Touch slop in pixels, scaled for the device. It widens the view's bounds before a move
        // counts as leaving the view.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Movement is driven by raw screen coordinates, because local coordinates shift whenever
        // the view itself moves.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the pointer leaves the view (plus touch slop), keep dragging until released
                boolean touched = x >= -touchSlop && y >= -touchSlop && x < getWidth() + touchSlop && y < getHeight() + touchSlop;
                // Once dragging has started it continues even if the pointer comes back inside,
                // until ACTION_UP or ACTION_CANCEL clears the flag.
                if (!touched || dragging) {
                    dragging = true;
                    float tx = getX();
                    float ty = getY();
                    // lastRawX is not updated before dragging starts, so the first step applies
                    // all movement since the press. For example, a press at raw x 100 and a first
                    // out-of-bounds move at 130 shift the view by 30.
                    float newX = tx + rawX - lastRawX;
                    float newY = ty + rawY - lastRawY;
                    ViewGroup vp = (ViewGroup) getParent();
                    // Clamping example: parent width 1000, padding end 20 and view width 200 give
                    // a maximum x of 780. The parent must be a ViewGroup for the cast to succeed.
                    if (newX < vp.getPaddingStart())
                        newX = vp.getPaddingStart();
                    if (newX > vp.getWidth() - getWidth() - vp.getPaddingEnd())
                        newX = vp.getWidth() - getWidth() - vp.getPaddingEnd();
                    if (newY < vp.getPaddingTop())
                        newY = vp.getPaddingTop();
                    if (newY > vp.getHeight() - getHeight() - vp.getPaddingBottom())
                        newY = vp.getHeight() - getHeight() - vp.getPaddingBottom();
                    setX(newX);
                    setY(newY);
                    lastRawX = rawX;
                    lastRawY = rawY;
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Children get every event, and returning true keeps this view receiving the rest of the
        // gesture.
        super.dispatchTouchEvent(event);
        return true;
    }
}
