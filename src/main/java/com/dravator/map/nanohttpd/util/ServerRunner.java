/*
 * Holds only a static block that fetches the logger named after this class on class load.
 */
package com.dravator.map.nanohttpd.util;

import java.util.logging.Logger;

public class ServerRunner {

    static {
        Logger.getLogger(ServerRunner.class.getName());
    }

}
