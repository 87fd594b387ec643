/*
 * Reads a whole file into memory and returns its contents as a Base64 string, or null when opening
 * or reading the file fails.
 */
package com.jalrivo.mirrorreality.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class EncodeUtil {
    /**
     * 将文件转成base64 字符串
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            // Only the count of bytes that this single read returned is encoded, and
            // Base64.DEFAULT inserts line breaks into long output.
            base64 = android.util.Base64.encodeToString(bytes, 0, read, android.util.Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The null check covers the FileNotFoundException path, where the stream was never
            // assigned.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }
}
