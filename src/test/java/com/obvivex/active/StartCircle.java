package com.obvivex.active;

import android.app.Activity;

import com.obvivex.active.activity.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.URI;

/**
 * The circle program's start command: starts the stand-in server, points the program's fixed hosts
 * at it (the JVM's http.proxyHost/http.proxyPort), runs the program in Robolectric from
 * WelcomeActivity, prints each screen it reaches with its visible texts, and writes a screenshot
 * of the last one under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCircle extends AppTest {

    @Test
    public void run() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(URI.create(server.url()).getPort()));
        try {
            Activity screen = Screens.launch(WelcomeActivity.class);
            while (true) {
                System.out.println("== " + screen.getClass().getSimpleName() + ": " + Screens.texts(screen));
                Screens.settle();
                Screens.pass(3000);
                Activity next = Screens.next(screen);
                if (next == null) {
                    break;
                }
                screen = next;
            }
            File png = Screens.screenshot(screen, new File("target/screens/" + screen.getClass().getSimpleName() + ".png"));
            System.out.println("screenshot: " + png.getPath());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
