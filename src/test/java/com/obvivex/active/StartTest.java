package com.obvivex.active;

import android.app.Activity;

import com.obvivex.active.activity.LoadingActivity;
import com.obvivex.active.activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherWithNoSavedPasswordReachesLogin() {
        Activity loading = Screens.launch(LoadingActivity.class);
        Screens.pass(2500);
        Activity next = Screens.next(loading);
        assertEquals(LoginActivity.class, next.getClass());
    }

    @Test
    public void aCrashIsSentAsTheCrashLog() throws Exception {
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("读取失败");
        });
        crashing.start();
        crashing.join();
        Screens.settle();
        assertTrue(server.crashLogs().get(0).getString("Content").startsWith("java.lang.IllegalStateException: 读取失败"));
    }
}
