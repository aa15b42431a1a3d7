/*
 * Builds an HTTP answer whose body length is known before it is sent, and writes it to a
 * connection. The factories either wrap a caller's stream with its byte count or turn text into
 * UTF-8 bytes. send() writes the head, copies exactly contentLength bytes and flushes. close()
 * releases the body stream afterwards.
 */
package com.dravator.map.nanohttpd.protocols.http.response;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * An answer with a body of known length.
 */
public class Response implements Closeable {

    public final Status status;
    public final String mimeType;
    public final InputStream data;
    public final long contentLength;

    /**
     * A negative totalBytes is clamped to 0, so the head never announces a negative
     * Content-Length.
     */
    public Response(Status status, String mimeType, InputStream data, long totalBytes) {
        this.status = status;
        this.mimeType = mimeType;
        this.data = data;
        // A missing stream sends an empty body.
        this.contentLength = data == null ? 0 : Math.max(totalBytes, 0);
    }

    /**
     * Sends totalBytes bytes read from data.
     */
    public static Response newFixedLengthResponse(Status status, String mimeType, InputStream data, long totalBytes) {
        return new Response(status, mimeType, data, totalBytes);
    }

    /**
     * Sends the text in UTF-8, saying so in Content-Type.
     */
    public static Response newFixedLengthResponse(Status status, String mimeType, String txt) {
        // A null text gives an empty body with Content-Length 0.
        byte[] bytes = (txt == null ? "" : txt).getBytes(StandardCharsets.UTF_8);
        // The check ignores case, so "text/html" becomes "text/html; charset=UTF-8" and a type
        // that already names a charset is left as given.
        if (mimeType != null && !mimeType.toLowerCase(Locale.US).contains("charset=")) {
            mimeType = mimeType + "; charset=UTF-8";
        }
        // The length is counted in bytes, not characters: "é" is one char but two UTF-8 bytes.
        return new Response(status, mimeType, new ByteArrayInputStream(bytes), bytes.length);
    }

    /**
     * Writes the status line, headers and (unless headOnly) the body. A body shorter than its
     * announced length throws, so the caller drops the connection.
     */
    public void send(OutputStream out, boolean keepAlive, boolean headOnly) throws IOException {
        // A new formatter on each call, since SimpleDateFormat keeps state and connections run on
        // separate threads.
        SimpleDateFormat gmt = new SimpleDateFormat("E, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(status.getDescription()).append("\r\n");
        head.append("Date: ").append(gmt.format(new Date())).append("\r\n");
        if (mimeType != null) {
            head.append("Content-Type: ").append(mimeType).append("\r\n");
        }
        head.append("Content-Length: ").append(contentLength).append("\r\n");
        head.append("Connection: ").append(keepAlive ? "keep-alive" : "close").append("\r\n");
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (!headOnly && data != null) {
            byte[] buf = new byte[16 * 1024];
            long left = contentLength;
            while (left > 0) {
                // The cast cannot overflow because the count is at most 16384; for contentLength
                // 40000 a full read takes 16384, 16384, then 7232 bytes.
                int read = data.read(buf, 0, (int) Math.min(buf.length, left));
                if (read == -1) {
                    throw new IOException("Body shorter than Content-Length");
                }
                out.write(buf, 0, read);
                left -= read;
            }
        }
        // Flushing also covers a headOnly answer, whose head alone must reach the client.
        out.flush();
    }

    @Override
    public void close() throws IOException {
        if (data != null) {
            data.close();
        }
    }
}
