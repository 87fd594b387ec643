package com.jalrivo.mirrorreality.interfaces;

/**
 * EventBus event carrying the style named by a style test.
 */
public class StyleEvent {
    private String text;

    public StyleEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
