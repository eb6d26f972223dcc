/*
 * Robolectric tests of the launch flow, run against the main looper's fake clock. Splash starts
 * Home once three seconds pass and finishes itself. A back press on splash finishes it with
 * nothing started. Each of Home's three mode buttons starts MainActivity with its own TYPE extra
 * and finishes Home.
 */
package com.oblatro.bullseye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

//***********************************************************************//
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

	@Test
	public void splashOpensHomeAfterThreeSeconds() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// 2900 ms is just short of the three-second delay, so no start may have happened yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());

		// The last 100 ms brings the clock to 3000 ms, which should run the delayed start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backOnSplashClosesItAndOpensNothing() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// Five seconds is well past the delay, so a start still pending would show up here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void eachModeButtonStartsTimerScreenWithItsType() {
		int[] buttons = { R.id.btn_slowFire, R.id.btn_timedFire, R.id.btn_rapidFire };
		// Type and button index are tied as index = type - 1. For example, type 2 clicks
		// btn_timedFire and expects TYPE 2.
		for (int type = 1; type <= 3; type++) {
			// A fresh Home for each type, since the previous one is finishing.
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			home.findViewById(buttons[type - 1]).performClick();
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(type, started.getIntExtra("TYPE", 0));
			assertTrue(home.isFinishing());
		}
	}
}
