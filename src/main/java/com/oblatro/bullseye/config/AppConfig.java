package com.oblatro.bullseye.config;

/**
 * Both flags are compile-time constants set to FALSE, so code guarded by them stays switched off.
 */
public final class AppConfig {
	/**
	 * Config items related to logging.
	 */
	public static final Boolean FLAG_LOGGING_ENABLED = Boolean.FALSE;
	
	/**
	 * Config items related to game logic.
	 */
	public static final Boolean FLAG_STOP_APP_ON_PAUSE_ENABLED = Boolean.FALSE;
}
