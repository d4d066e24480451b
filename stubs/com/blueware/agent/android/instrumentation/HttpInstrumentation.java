// Stand-in for the BlueWare (OneAPM) agent's HTTP wrapper: the connection is handed back as it is.
package com.blueware.agent.android.instrumentation;

import java.net.URLConnection;

public final class HttpInstrumentation {

    private HttpInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
