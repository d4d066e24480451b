package com.obvivex.active;

import android.app.Activity;

import com.obvivex.active.activity.LoadingActivity;
import com.obvivex.active.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherWithNoSavedPasswordReachesLogin() {
        Activity loading = Screens.launch(LoadingActivity.class);
        Screens.pass(2500);
        Activity next = Screens.next(loading);
        assertEquals(LoginActivity.class, next.getClass());
    }
}
