package com.oblatro.bullseye.config;

import android.content.res.Configuration;

final public class PortingConfig {
	
	public static int getTextSizeOfCountDownText(ScreenDimensionChecker.STANDARD_SCREEN_SIZE dimen) {
		float TEXT_SIZE_OF_SELECTED_FONT_ON_DEVICE = 
				30 * ScreenDimensionChecker.getScaleFactorForCurrentDevice(false, Configuration.ORIENTATION_LANDSCAPE, false);
		return (int)TEXT_SIZE_OF_SELECTED_FONT_ON_DEVICE;
	}
	
}
