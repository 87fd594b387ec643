// Stand-in for RxVolley's HttpParams: the fields, files, JSON text and headers of one request.
package com.kymjs.rxvolley.client;

import com.kymjs.rxvolley.toolbox.HttpParamsEntry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Fields keep the order they were put in, and a key put several times is sent several times. A
 * null value is sent as an empty one. Files and byte arrays make a POST/PUT body multipart.
 */
public class HttpParams {
    private final ArrayList<HttpParamsEntry> fields = new ArrayList<>();
    private final ArrayList<HttpParamsEntry> headers = new ArrayList<>();
    private final ArrayList<FilePart> files = new ArrayList<>();
    private final String boundary = "----HttpParams" + UUID.randomUUID().toString().replace("-", "");
    private String jsonParams;

    public void put(String key, String value) {
        fields.add(new HttpParamsEntry(key, value == null ? "" : value));
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, byte[] bytes, String contentType, String fileName) {
        files.add(new FilePart(key, fileName, contentType, bytes, null));
    }

    /** The file is read when the request is sent. */
    public void put(String key, File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        files.add(new FilePart(key, file.getName(), type == null ? "application/octet-stream" : type, null, file));
    }

    public void putHeaders(String key, String value) {
        headers.add(new HttpParamsEntry(key, value));
    }

    /** The body of a request sent with RxVolley.ContentType.JSON. */
    public void putJsonParams(String json) {
        jsonParams = json;
    }

    public ArrayList<HttpParamsEntry> getHeaders() {
        return headers;
    }

    /** The fields url-encoded in UTF-8 as a query string, "?a=1&b=2", or empty without fields. */
    public StringBuilder getUrlParams() {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(encodeFields("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        if (sb.length() > 0) {
            sb.insert(0, '?');
        }
        return sb;
    }

    /** The Content-Type of body(json, charset). */
    public String contentType(boolean json, String charset) {
        if (json) {
            return "application/json; charset=" + charset;
        }
        if (!files.isEmpty()) {
            return "multipart/form-data; boundary=" + boundary;
        }
        return "application/x-www-form-urlencoded; charset=" + charset;
    }

    /**
     * The body of a POST or PUT: the JSON text when json is true, multipart when a file or bytes
     * were put, the url-encoded fields otherwise.
     */
    public byte[] body(boolean json, String charset) throws IOException {
        if (json) {
            return (jsonParams == null ? "" : jsonParams).getBytes(charset);
        }
        if (files.isEmpty()) {
            return encodeFields(charset).getBytes(charset);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (HttpParamsEntry field : fields) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.k + "\"\r\n"
                    + "Content-Type: text/plain; charset=" + charset + "\r\n\r\n").getBytes(charset));
            out.write(field.v.getBytes(charset));
            out.write("\r\n".getBytes(charset));
        }
        for (FilePart part : files) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.key
                    + "\"; filename=\"" + part.fileName + "\"\r\nContent-Type: " + part.contentType + "\r\n\r\n")
                    .getBytes(charset));
            out.write(part.file != null ? Files.readAllBytes(part.file.toPath()) : part.bytes);
            out.write("\r\n".getBytes(charset));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(charset));
        return out.toByteArray();
    }

    private String encodeFields(String charset) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (HttpParamsEntry field : fields) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(field.k, charset)).append('=').append(URLEncoder.encode(field.v, charset));
        }
        return sb.toString();
    }

    private static class FilePart {
        final String key;
        final String fileName;
        final String contentType;
        final byte[] bytes;
        final File file;

        FilePart(String key, String fileName, String contentType, byte[] bytes, File file) {
            this.key = key;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
            this.file = file;
        }
    }
}
