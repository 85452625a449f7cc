package com.lanravik.launcher.dna.style.type.holo;

import android.view.MotionEvent;

/**
 * Turns a finger drag into movement steps for the holo sphere: each move reports how far the
 * finger went since the previous event (x and y, in pixels).
 */
public class HoloStyle {

    public interface HoloTouchListener {
        void onMove(float deltaX, float deltaY);
    }

    public HoloTouchListener touchListener;
    public float lastX;
    public float lastY;
    public boolean tracking;

    public void setTouchListener(HoloTouchListener listener) {
        this.touchListener = listener;
    }

    public void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                tracking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    lastX = event.getX();
                    lastY = event.getY();
                    tracking = true;
                    break;
                }
                float deltaX = event.getX() - lastX;
                float deltaY = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                if (touchListener != null && (deltaX != 0f || deltaY != 0f)) {
                    touchListener.onMove(deltaX, deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
    }
}
