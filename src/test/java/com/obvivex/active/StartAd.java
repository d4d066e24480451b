/*
 * Launches the ad module's splash activity under FnApplication, settles its background loading,
 * then prints its texts and a screenshot. After the splash's show time has passed, it inspects the
 * web view that has taken its place.
 */
package com.obvivex.active;

import android.view.ViewGroup;

import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.torvolio.ad.SplashActivity;
import com.torvolio.ad.application.FnApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The ad module's start command: runs com.torvolio.ad.SplashActivity in Robolectric with
 * FnApplication as the Application, prints its splash ad and then its web page, and writes a
 * screenshot of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FnApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAd {

    @Test
    public void run() throws Exception {
        SplashActivity splash = Screens.launch(SplashActivity.class);
        Screens.settle();
        System.out.println("== SplashActivity (splash ad): " + Screens.texts(splash));
        System.out.println("screenshot: " + Screens.screenshot(splash, new File("target/screens/SplashActivity-ad.png")).getPath());
        // Waits the splash's show time in milliseconds plus a 500 ms margin; a SHOW_SECONDS of 3
        // would give 3500 ms.
        Screens.pass(SplashAdLoader.SHOW_SECONDS * 1000 + 500);
        // The web page is expected to be the first child of the content frame once the splash
        // ends.
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        // The bridge counts as on when a JavaScript interface is registered under the name
        // "_dsbridge".
        System.out.println("== SplashActivity (web page): " + web.getClass().getName() + " loading "
                + shadowOf(web).getLastLoadedUrl() + ", DSBridge on: " + (shadowOf(web).getJavascriptInterface("_dsbridge") != null));
        System.out.println("screenshot: " + Screens.screenshot(splash, new File("target/screens/SplashActivity-web.png")).getPath());
    }
}
