/*
 * Two tests of the launcher splash screen. Offline, it starts MainActivity after a fixed delay,
 * measured on the paused main looper. Online, with an interstitial that never loads, it still
 * hands over to MainActivity.
 */
package com.midevex.lovephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 1: the launcher SplashScreen opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void offlineOpensMainActivityAfterTwoSeconds() {
        TestSupport.goOffline();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // 1.9 seconds starts nothing and 0.2 seconds more does, so the delay lies between 1.9 and
        // 2.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void onlineOpensMainActivityWhenNoInterstitialFills() throws Exception {
        final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The online path runs on real time: after two seconds of sleep nothing has started, and
        // waitFor then polls for up to 20 seconds until the splash finishes.
        Thread.sleep(2000);
        TestSupport.idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        TestSupport.waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return splash.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
