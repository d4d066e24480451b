package com.obvivex.active;

import android.app.Activity;

import com.obvivex.active.activity.LoadingActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command: starts the stand-in server, runs the program in Robolectric from its
 * launcher, prints each screen it reaches with its visible texts, and writes a screenshot of the
 * last one under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends AppTest {

    @Test
    public void run() throws Exception {
        Activity screen = Screens.launch(LoadingActivity.class);
        while (true) {
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + Screens.texts(screen));
            Screens.pass(3000);
            Activity next = Screens.next(screen);
            if (next == null) {
                break;
            }
            screen = next;
        }
        File png = Screens.screenshot(screen, new File("target/screens/" + screen.getClass().getSimpleName() + ".png"));
        System.out.println("screenshot: " + png.getPath());
    }
}
