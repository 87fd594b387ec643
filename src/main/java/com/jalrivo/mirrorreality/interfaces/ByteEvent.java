package com.jalrivo.mirrorreality.interfaces;

/**
 * Sticky EventBus event handing a photo to the next screen: camera bytes (data) or a picked
 * file's path. The other of the two is empty.
 */
public class ByteEvent {
    private byte[] data = new byte[0];
    private String path;

    public ByteEvent(byte[] data) {
        this.data = data;
    }

    public ByteEvent(String path) {
        this.path = path;
    }

    public byte[] getData() {
        return data;
    }

    public String getPath() {
        return path;
    }
}
