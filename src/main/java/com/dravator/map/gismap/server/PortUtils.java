package com.dravator.map.gismap.server;

public class PortUtils {

    /**
     * Callback receiving an available port.
     */
    public interface AvailablePortCallback {
        abstract void onPortAvailable(int port);
    }
}
