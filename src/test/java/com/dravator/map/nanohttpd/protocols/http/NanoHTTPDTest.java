/*
 * Starts an anonymous NanoHTTPD subclass on a port found free by briefly binding a ServerSocket.
 * Its serve records each URI and answers with the file named by the last path segment, or with a
 * small HTML page when that file is missing. The tests speak raw HTTP/1.1 over a Socket and parse
 * replies with readResponse, which reads the header block byte by byte and then exactly
 * Content-Length body bytes. They check keep-alive and absolute-form requests, a 400 for a
 * malformed request line, a failed start on a port already in use, and that closing the server
 * socket and all connections ends the server thread; tearDown runs the same close pair.
 */
package com.dravator.map.nanohttpd.protocols.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dravator.map.nanohttpd.protocols.http.response.Response;
import com.dravator.map.nanohttpd.protocols.http.response.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's local web server: files answered over HTTP/1.1 on loopback, and the stop sequence the
 * map screen runs.
 */
public class NanoHTTPDTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> uris = new ArrayList<>();
    private NanoHTTPD server;
    private int port;

    @Before
    public void setUp() throws IOException {
        // Binding port 0 and closing the socket yields a port number that is free at that moment.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        // Answers a file from the folder the way the server answers a KML file.
        server = new NanoHTTPD(port) {
            @Override
            public Response serve(IHTTPSession session) {
                uris.add(session.getUri());
                // The URI arrives decoded and without its query, so "/files/track%201.kml?t=1"
                // resolves to "track 1.kml" in the folder root.
                File file = new File(folder.getRoot(), session.getUri().substring(session.getUri().lastIndexOf('/') + 1));
                try {
                    // The declared length is file.length() bytes; a missing file still gets status
                    // 200, with the HTML page.
                    return Response.newFixedLengthResponse(Status.OK, "application/vnd.google-earth.kml+xml",
                            new FileInputStream(file), file.length());
                } catch (FileNotFoundException e) {
                    return Response.newFixedLengthResponse(Status.OK, "text/html", "<p>missing</p>");
                }
            }
        };
        server.start();
    }

    @After
    public void tearDown() {
        // Closes the listening socket first, then every open client connection.
        NanoHTTPD.safeClose(server.myServerSocket);
        server.asyncRunner.closeAll();
    }

    private static String readResponse(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        // Reads one byte at a time up to the blank line so that no body bytes are consumed early;
        // ISO-8859-1 maps each byte to one character.
        while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
            int c = in.read();
            if (c == -1) {
                throw new IOException("closed");
            }
            head.write(c);
        }
        String headers = head.toString("ISO-8859-1");
        // (?s) lets .* span the header lines; a reply without Content-Length would make parseInt
        // throw.
        int length = Integer.parseInt(headers.replaceAll("(?s).*Content-Length: (\\d+).*", "$1"));
        byte[] body = new byte[length];
        for (int n = 0; n < length; ) {
            // read may return fewer bytes than asked for, so the offset grows until the whole body
            // is in.
            n += in.read(body, n, length - n);
        }
        return headers + new String(body, StandardCharsets.UTF_8);
    }

    @Test
    public void servesFilesOnOneKeptAliveConnection() throws Exception {
        String kml = "<kml><Placemark><name>井 1</name></Placemark></kml>";
        Files.write(new File(folder.getRoot(), "track 1.kml").toPath(), kml.getBytes(StandardCharsets.UTF_8));
        assertTrue(server.isAlive());

        try (Socket socket = new Socket("127.0.0.1", port)) {
            OutputStream out = socket.getOutputStream();
            InputStream in = socket.getInputStream();
            // %20 decodes to a space, and ?t=1 is dropped from the URI that serve sees.
            out.write("GET /files/track%201.kml?t=1 HTTP/1.1\r\nHost: localhost\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            String first = readResponse(in);
            assertTrue(first, first.startsWith("HTTP/1.1 200 OK\r\n"));
            assertTrue(first, first.contains("Content-Type: application/vnd.google-earth.kml+xml\r\n"));
            // The length is counted in UTF-8 bytes, which is more than the character count because
            // 井 takes three bytes.
            assertTrue(first, first.contains("Content-Length: " + kml.getBytes(StandardCharsets.UTF_8).length + "\r\n"));
            assertTrue(first, first.endsWith("\r\n\r\n" + kml));

            // The same connection answers a second request, here in absolute form, then closes.
            out.write(("GET http://localhost:" + port + "/nothing.html HTTP/1.1\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            String second = readResponse(in);
            assertTrue(second, second.contains("Content-Type: text/html; charset=UTF-8\r\n"));
            assertTrue(second, second.contains("Connection: close\r\n"));
            assertTrue(second, second.endsWith("<p>missing</p>"));
            assertEquals(-1, in.read());
        }
        assertEquals("/files/track 1.kml", uris.get(0));
        assertEquals("http://localhost:" + port + "/nothing.html", uris.get(1));
    }

    @Test
    public void malformedRequestGetsBadRequestAndTakenPortFailsToStart() throws Exception {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            // The request line lacks a URI and a version, so the request is rejected before serve
            // runs and uris stays empty.
            socket.getOutputStream().write("HELLO\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            String answer = readResponse(socket.getInputStream());
            assertTrue(answer, answer.startsWith("HTTP/1.1 400 Bad Request\r\n"));
        }
        assertTrue(uris.isEmpty());

        // The first server still holds the port, so start throws IOException and this server never
        // becomes alive.
        NanoHTTPD second = new NanoHTTPD(port) {
            @Override
            public Response serve(IHTTPSession session) {
                return null;
            }
        };
        try {
            second.start();
            fail("port " + port + " is taken");
        } catch (IOException expected) {
            assertFalse(second.isAlive());
        }
    }

    @Test
    public void stopSequenceEndsTheServerAndItsConnections() throws Exception {
        Socket idle = new Socket("127.0.0.1", port);
        // HTTP/1.1 keeps the connection alive by default, so the socket stays open after this
        // reply.
        idle.getOutputStream().write("GET /a.kml HTTP/1.1\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        readResponse(idle.getInputStream());
        // The connection now waits for its next request. Closing the server socket ends the accept loop; closeAll drops open connections.
        NanoHTTPD.safeClose(server.myServerSocket);
        server.asyncRunner.closeAll();
        // Waits up to 2 s for the accept thread to exit once its socket is closed.
        server.myThread.join(2000);

        assertFalse(server.isAlive());
        // The timeout makes a connection that is still open fail the read instead of hanging; -1
        // shows the server closed it.
        idle.setSoTimeout(2000);
        assertEquals(-1, idle.getInputStream().read());
        idle.close();
    }
}
