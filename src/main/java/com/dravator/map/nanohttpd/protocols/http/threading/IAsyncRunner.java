/*
 * Contract for starting each ClientHandler, closing all running ones, and dropping one from
 * tracking.
 */
package com.dravator.map.nanohttpd.protocols.http.threading;

import com.dravator.map.nanohttpd.protocols.http.ClientHandler;

public interface IAsyncRunner {

    void closeAll();

    void exec(ClientHandler code);

	void unregister(ClientHandler aThis);

}
