package com.dravator.map.nanohttpd.protocols.http;

import com.dravator.map.nanohttpd.protocols.http.response.Response;
import com.dravator.map.nanohttpd.protocols.http.threading.DefaultAsyncRunner;
import com.dravator.map.nanohttpd.protocols.http.threading.IAsyncRunner;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A small HTTP/1.1 server on the loopback interface. start() binds the port and runs the accept
 * loop on its own thread; each connection is handed to the asyncRunner as a ClientHandler, which
 * answers every request on it with serve().
 */
public abstract class NanoHTTPD {

    public static final Logger LOG = Logger.getLogger(NanoHTTPD.class.getName());

    /**
     * A connection that sends nothing for this long is closed.
     */
    public static final int SOCKET_READ_TIMEOUT = 5000;

    public final int myPort;

    public volatile ServerSocket myServerSocket;

    public Thread myThread;

    public IAsyncRunner asyncRunner = new DefaultAsyncRunner();

    public NanoHTTPD(int port) {
        this.myPort = port;
    }

    /**
     * Answers one request. Called on the connection's thread.
     */
    public abstract Response serve(IHTTPSession session);

    /**
     * Binds the port (an IOException if it is taken) and starts accepting connections.
     */
    public void start() throws IOException {
        final ServerSocket serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        try {
            serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), myPort));
        } catch (IOException e) {
            safeClose(serverSocket);
            throw e;
        }
        myServerSocket = serverSocket;
        myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Ends when the server socket is closed: accept then throws.
                while (!serverSocket.isClosed()) {
                    try {
                        Socket socket = serverSocket.accept();
                        socket.setSoTimeout(SOCKET_READ_TIMEOUT);
                        asyncRunner.exec(new ClientHandler(NanoHTTPD.this, socket.getInputStream(), socket));
                    } catch (IOException e) {
                        if (!serverSocket.isClosed()) {
                            LOG.log(Level.FINE, "Communication with the client broken", e);
                        }
                    }
                }
            }
        });
        myThread.setDaemon(true);
        myThread.setName("NanoHttpd Main Listener");
        myThread.start();
    }

    /**
     * True while the server socket is open and the accept thread runs.
     */
    public final boolean isAlive() {
        ServerSocket serverSocket = myServerSocket;
        Thread thread = myThread;
        return serverSocket != null && !serverSocket.isClosed() && thread != null && thread.isAlive();
    }

    /**
     * Closes a stream or socket, ignoring null and any error.
     */
    public static void safeClose(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            LOG.log(Level.SEVERE, "Could not close", e);
        }
    }
}
