/*
 * Runs one accepted connection as a loop of HTTP requests: each request line and its headers are
 * parsed into a fresh Session, handed to the server's serve(), and the answer is sent and closed
 * before the next request is read. A request that fails to parse gets 400, and one whose serve
 * throws a RuntimeException gets 500. The loop ends at end of stream, on a socket error or when
 * keepAlive is off, and the finally block then closes both streams and the socket and unregisters
 * the handler.
 */
package com.dravator.map.nanohttpd.protocols.http;

import com.dravator.map.nanohttpd.protocols.http.response.Response;
import com.dravator.map.nanohttpd.protocols.http.response.Status;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

/**
 * Serves one connection: reads each request, answers it with the server's serve(), and keeps the
 * connection open between requests unless the client asks to close it (or speaks HTTP/1.0).
 */
public class ClientHandler implements Runnable {

    public final NanoHTTPD httpd;

    public final InputStream inputStream;

    public final Socket acceptSocket;

    public ClientHandler(NanoHTTPD httpd, InputStream inputStream, Socket acceptSocket) {
        this.httpd = httpd;
        this.inputStream = inputStream;
        this.acceptSocket = acceptSocket;
    }

    @Override
    public void run() {
        OutputStream outputStream = null;
        try {
            outputStream = acceptSocket.getOutputStream();
            // readLine reads one byte at a time, so the buffer matters, and the same stream must
            // serve every request or bytes buffered ahead would be lost.
            InputStream in = new BufferedInputStream(inputStream);
            while (!acceptSocket.isClosed()) {
                String requestLine = readLine(in);
                if (requestLine == null) {
                    break;
                }
                if (requestLine.isEmpty()) {
                    // Blank lines before a request line are allowed.
                    continue;
                }
                Session session = new Session();
                Response response;
                if (!session.parse(requestLine, in)) {
                    response = Response.newFixedLengthResponse(Status.BAD_REQUEST, "text/plain", "Bad request");
                    // parse may have stopped partway through the headers, so the connection closes
                    // after the 400 instead of reading on from an unknown position.
                    session.keepAlive = false;
                } else {
                    try {
                        response = httpd.serve(session);
                    } catch (RuntimeException e) {
                        NanoHTTPD.LOG.log(Level.SEVERE, "serve failed", e);
                        response = Response.newFixedLengthResponse(Status.INTERNAL_ERROR, "text/plain", "Internal error");
                    }
                }
                try {
                    // close sits in finally so the response is released even when sending throws.
                    response.send(outputStream, session.keepAlive, "HEAD".equals(session.method));
                } finally {
                    response.close();
                }
                if (!session.keepAlive) {
                    break;
                }
            }
        } catch (SocketTimeoutException | SocketException e) {
            // An idle or closed connection ends here.
        } catch (IOException e) {
            NanoHTTPD.LOG.log(Level.FINE, "Communication with the client broken", e);
        } finally {
            NanoHTTPD.safeClose(outputStream);
            NanoHTTPD.safeClose(inputStream);
            NanoHTTPD.safeClose(acceptSocket);
            // In finally, so the runner forgets this handler on every exit, including a logged
            // IOException.
            httpd.asyncRunner.unregister(this);
        }
    }

    /**
     * One CRLF (or LF) terminated line in ISO-8859-1, without its terminator; null at end of stream.
     */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            // The check runs before the write, so a line may hold up to 8193 bytes; the next byte
            // that is not a newline throws, and run logs it and ends the connection.
            if (line.size() > 8192) {
                throw new IOException("Header line too long");
            }
            line.write(c);
        }
        // A last line without a newline is still returned; null comes only when the stream ends
        // before any byte. One trailing CR is then dropped, so CRLF and bare LF give the same
        // text.
        if (c == -1 && line.size() == 0) {
            return null;
        }
        String s = line.toString("ISO-8859-1");
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    static class Session implements IHTTPSession {
        String method;
        String uri;
        boolean keepAlive;
        final Map<String, String> headers = new HashMap<>();

        /**
         * Reads the request line's parts and the headers, and skips a body of known length so the
         * next request on the connection starts where it should.
         */
        boolean parse(String requestLine, InputStream in) throws IOException {
            String[] parts = requestLine.split(" ");
            // Example: "GET /a%20b?x=1 HTTP/1.1" gives method GET and uri "/a b", with the query
            // dropped; a doubled space or a missing version fails the request.
            if (parts.length != 3 || !parts[2].startsWith("HTTP/")) {
                return false;
            }
            method = parts[0];
            String target = parts[1];
            int query = target.indexOf('?');
            try {
                // '+' becomes %2B first so URLDecoder keeps it as a plus rather than a space; a
                // malformed escape throws IllegalArgumentException and fails the parse.
                uri = URLDecoder.decode((query >= 0 ? target.substring(0, query) : target).replace("+", "%2B"), "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return false;
            }
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    // Names are trimmed and lowercased for lookup; a repeated header keeps its
                    // last value, and lines with no colon, or one at position 0, are dropped.
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
                }
            }
            String connection = headers.get("connection");
            keepAlive = "HTTP/1.1".equals(parts[2])
                    ? !"close".equalsIgnoreCase(connection)
                    : "keep-alive".equalsIgnoreCase(connection);
            if (headers.containsKey("transfer-encoding")) {
                // A chunked body is not read; the connection ends after the answer.
                keepAlive = false;
            } else if (headers.containsKey("content-length")) {
                long length;
                try {
                    length = Long.parseLong(headers.get("content-length"));
                } catch (NumberFormatException e) {
                    return false;
                }
                // A zero or negative length skips nothing. skip may return 0 before the end, so
                // one byte is read to tell progress from end; an early end throws SocketException,
                // which run ends quietly.
                while (length > 0) {
                    long skipped = in.skip(length);
                    if (skipped <= 0) {
                        if (in.read() == -1) {
                            throw new SocketException("Body ended early");
                        }
                        skipped = 1;
                    }
                    length -= skipped;
                }
            }
            return true;
        }

        @Override
        public String getUri() {
            return uri;
        }
    }
}
