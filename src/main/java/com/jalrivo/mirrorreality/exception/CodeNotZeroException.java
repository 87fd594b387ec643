package com.jalrivo.mirrorreality.exception;

import com.jalrivo.mirrorreality.bean.Bean;

/**
 * A server reply whose "code" is not 0, or a reply that could not be read (code 911). Carries the
 * code, the server's message and, when the reply had one, the parsed data.
 */
public class CodeNotZeroException extends Exception {

    private final int code;
    private final Bean data;

    public CodeNotZeroException(int code, String message) {
        this(code, message, null);
    }

    public CodeNotZeroException(int code, String message, Bean data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Bean getData() {
        return data;
    }
}
