package com.jalrivo.mirrorreality.interfaces;

/**
 * EventBus event: a list started scrolling up (up) or down (!up).
 */
public class ScrollEvent {
    private boolean up;

    public ScrollEvent(boolean up) {
        this.up = up;
    }

    public boolean isUp() {
        return up;
    }
}
