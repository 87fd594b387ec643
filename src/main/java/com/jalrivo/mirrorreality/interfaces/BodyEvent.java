package com.jalrivo.mirrorreality.interfaces;

/**
 * EventBus event carrying the body shape named by a body test.
 */
public class BodyEvent {
    private String text;

    public BodyEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
