package com.jalrivo.mirrorreality.interfaces;

/**
 * EventBus event: the follow state of customerId changed; isFocus is "1" followed, "0" not.
 */
public class NotifyFocusEvent {
    private String customerId;
    private String isFocus;

    public NotifyFocusEvent(String customerId, String isFocus) {
        this.customerId = customerId;
        this.isFocus = isFocus;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getIsFocus() {
        return isFocus;
    }
}
