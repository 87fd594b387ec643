package com.jalrivo.mirrorreality.interfaces;

/**
 * EventBus event asking lists to refresh; teacher marks that the teacher list changed.
 */
public class NotifyEvent {
    private boolean teacher;

    public NotifyEvent(boolean teacher) {
        this.teacher = teacher;
    }

    public boolean isTeacher() {
        return teacher;
    }
}
