/*
 * Runs the app under Robolectric to check two start-up behaviours. With no saved password, the
 * launcher screen moves on to login. An uncaught exception is posted to the server as a crash log
 * before the default handler that was already installed receives it. The second test swaps in an
 * application subclass that installs a recording handler ahead of the app's own setup.
 */
package com.obvivex.active;

import android.app.Activity;

import com.obvivex.active.activity.LoadingActivity;
import com.obvivex.active.activity.LoginActivity;
import com.obvivex.active.base.ObvivexApplication;

import org.junit.Test;
import org.robolectric.annotation.Config;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherWithNoSavedPasswordReachesLogin() {
        Activity loading = Screens.launch(LoadingActivity.class);
        // Advances the clock so the loading screen can start the screen that follows it.
        Screens.pass(2500);
        Activity next = Screens.next(loading);
        assertEquals(LoginActivity.class, next.getClass());
    }

    /** The application with a handler already in place, which notes how many crash logs the stand-in holds when it is handed the exception. */
    public static class HandlerBeforeApplication extends ObvivexApplication {
        static StandInServer server;
        static int logsWhenHandedOn = -1;

        @Override
        public void onCreate() {
            // Installed before super.onCreate, so it is already the default handler when the app's
            // setup runs. When called, it records how many crash logs the server holds at that
            // moment.
            Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> logsWhenHandedOn = server.crashLogs().size());
            super.onCreate();
        }
    }

    @Test
    @Config(application = HandlerBeforeApplication.class)
    public void aCrashIsSentAsTheCrashLogBeforeItIsHandedOn() throws Exception {
        // The field is static because Robolectric creates the application before the test body
        // runs. The server must be handed over here, before the crash.
        HandlerBeforeApplication.server = server;
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("读取失败");
        });
        crashing.start();
        crashing.join();
        // A count of 1 means the crash log was already stored when the earlier handler ran; -1
        // would mean it never ran.
        assertEquals(1, HandlerBeforeApplication.logsWhenHandedOn);
        assertTrue(server.crashLogs().get(0).getString("Content").startsWith("java.lang.IllegalStateException: 读取失败"));
    }
}
