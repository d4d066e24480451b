package com.obvivex.active;

import org.junit.After;
import org.junit.Before;

import java.net.URI;

/**
 * A test of the circle program: its fixed hosts reach the in-process stand-in server through the
 * JVM's proxy settings while the test runs.
 */
public abstract class CircleAppTest extends AppTest {

    @Before
    public void proxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(URI.create(server.url()).getPort()));
    }

    @After
    public void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
