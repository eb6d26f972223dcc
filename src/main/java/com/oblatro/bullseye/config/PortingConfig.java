/*
 * Scales a base text size of 30 by the device's landscape height factor, so the countdown text
 * grows with the screen's shorter side.
 */
package com.oblatro.bullseye.config;

import android.content.res.Configuration;

final public class PortingConfig {
	
	public static int getTextSizeOfCountDownText(ScreenDimensionChecker.STANDARD_SCREEN_SIZE dimen) {
		// The factor is the shorter side divided by 320, with density ignored; a 480-pixel shorter
		// side gives 1.5, so 30 becomes 45. It is zero until ScreenDimensionChecker.check has run.
		return (int) (30
				* ScreenDimensionChecker.getScaleFactorForCurrentDevice(false, Configuration.ORIENTATION_LANDSCAPE, false));
	}
	
}
