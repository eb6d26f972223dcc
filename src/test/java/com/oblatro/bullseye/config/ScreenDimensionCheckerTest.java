/*
 * Robolectric tests of screen matching and of the unsupported-screen report. Launching
 * SplashActivity makes the checker read the current screen. The matched preset then drives the
 * count-down text size through PortingConfig. A screen far from every preset matches none. The
 * report part checks that the reported flag flips and that the mail body and title are built.
 */
package com.oblatro.bullseye.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.oblatro.bullseye.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

//***********************************************************************//
@RunWith(RobolectricTestRunner.class)
public class ScreenDimensionCheckerTest {

	/**
	 * Maps the matched preset to its count-down text size.
	 */
	private static int countdownTextSize() {
		return PortingConfig.getTextSizeOfCountDownText(ScreenDimensionChecker.getMatchingStandardScreenSize());
	}

	@Test
	public void screenMatchesNearestPresetOrNone() {
		// The default test screen is 320x470, which resolves to the 320x480 preset and a text size
		// of 30.
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals(ScreenDimensionChecker.STANDARD_SCREEN_SIZE.DIMEN_320x480,
				ScreenDimensionChecker.getMatchingStandardScreenSize());
		assertEquals(30, countdownTextSize());

		// New qualifiers only take effect for an activity built afterwards, hence the second
		// launch. 480x800 matches its preset exactly, with text size 45.
		RuntimeEnvironment.setQualifiers("w480dp-h800dp");
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals(ScreenDimensionChecker.STANDARD_SCREEN_SIZE.DIMEN_480x800,
				ScreenDimensionChecker.getMatchingStandardScreenSize());
		assertEquals(45, countdownTextSize());

		RuntimeEnvironment.setQualifiers("w1000dp-h2000dp");
		Robolectric.buildActivity(SplashActivity.class).setup();
		// 1000x2000 matches no preset, so the result is null.
		assertNull(ScreenDimensionChecker.getMatchingStandardScreenSize());
	}

	@Test
	public void unsupportedConfigReportKeepsFlagAndBuildsMail() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		// A new test starts with the flag not yet set.
		assertFalse(ScreenDimensionChecker.isUnsupportedConfigReported());
		ScreenDimensionChecker.setUnsupportedConfigReported();
		assertTrue(ScreenDimensionChecker.isUnsupportedConfigReported());

		// The body carries the measured 320x470 screen.
		assertTrue(ScreenDimensionChecker.getMailBodyToReport().contains(":320x470\n"));
		assertEquals("New Screen config:Android-Bullseye", ScreenDimensionChecker.getMailTitleToReport());
		assertEquals("reports@mail.example", ScreenDimensionChecker.getMailRecepients()[0]);
	}
}
