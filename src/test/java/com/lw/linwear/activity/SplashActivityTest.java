/*
 * Robolectric tests that start SplashActivity from the package's launch intent and wait in real
 * time until it finishes. They then read which activity it started. The choice follows the stored
 * guide, login and user-info flags. Each call to next builds a fresh splash, so one test can set
 * the flags one by one and check each step.
 */
package com.lw.linwear.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts from its manifest's launcher and the splash routes by the stored state.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Starts the launcher activity as the system would and returns the screen it opens once its
     * timer (RxJava's, in real time) has fired.
     */
    private static String next() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager, so it resolves through the manifest's
        // launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // Up to 50 rounds of 100 ms (about five seconds). Each round idles the main looper so that
        // work posted by the timer runs.
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(splash.isFinishing());
        // The started activity's class name is returned as the screen the splash routes to.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void freshInstallOpensTheGuide() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LinWearApplication);
        // With no flags stored, the splash opens the guide.
        assertEquals(GuideActivity.class.getName(), next());
    }

    @Test
    public void storedStateChoosesTheScreen() throws InterruptedException {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // Each flag moves the route one step: after the guide comes Login, after login comes
        // Welcome, and with user info stored comes MainActivity.
        sp.setUserGuide(true);
        assertEquals(LoginActivity.class.getName(), next());
        sp.setLogin(true);
        assertEquals(WelcomeActivity.class.getName(), next());
        sp.setUserInfo(true);
        assertEquals("com.lw.linwear.activity.MainActivity", next());
    }
}
