package com.dravator.map.nanohttpd.protocols.http.threading;

import com.dravator.map.nanohttpd.protocols.http.ClientHandler;
import com.dravator.map.nanohttpd.protocols.http.NanoHTTPD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Default threading strategy for NanoHTTPD.
 *
 * <p>
 * By default, the server spawns a new Thread for every incoming request. These are set to
 * <i>daemon</i> status, and named according to the request number.
 * </p>
 */
public class DefaultAsyncRunner implements IAsyncRunner {

    /**
     * Count of exec calls so far; it is used only in thread names.
     */
    public long requestCount;

    /**
     * Handlers are added by exec and removed by unregister. closeAll loops over a copy, so
     * removals during the loop cannot break it.
     */
    public final List<ClientHandler> running = Collections.synchronizedList(new ArrayList<ClientHandler>());

    @Override
    public void closeAll() {
        // copy of the list for concurrency
        for (ClientHandler clientHandler : new ArrayList<ClientHandler>(this.running)) {
            NanoHTTPD.safeClose(clientHandler.inputStream);
            NanoHTTPD.safeClose(clientHandler.acceptSocket);
        }
    }

    @Override
    public void exec(ClientHandler code) {
        // The count goes up before naming, so the first thread is #1.
        ++this.requestCount;
        this.running.add(code);
        Thread t = new Thread(code);
        // Daemon threads do not keep the JVM alive once other threads end.
        t.setDaemon(true);
        t.setName("NanoHttpd Request Processor (#" + this.requestCount + ")");
        t.start();
    }

    @Override
	public void unregister(ClientHandler aThis) {
        running.remove(aThis);
	}
}
