package com.jalrivo.mirrorreality.interfaces;

/**
 * EventBus event: a list started scrolling up (up) or down (!up).
 */
public class TopicListScrollEvent {
    private boolean up;

    public TopicListScrollEvent(boolean up) {
        this.up = up;
    }

    public boolean isUp() {
        return up;
    }
}
