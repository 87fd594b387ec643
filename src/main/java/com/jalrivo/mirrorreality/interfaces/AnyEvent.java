package com.jalrivo.mirrorreality.interfaces;

import android.os.Bundle;

/**
 * General EventBus event: a code saying what happened and a bundle of extras (e.g. "tag").
 */
public class AnyEvent {
    public int code;
    public Bundle bundle = new Bundle();

    public AnyEvent() {
    }

    public AnyEvent(int code) {
        this.code = code;
    }
}
