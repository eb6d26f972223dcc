/*
 * Package-visible static state shared by the logger: initLogger sets context, tag and permission
 * together, while enableLoggingPermission and enableAllLogs each change one setting afterwards.
 */
package com.oblatro.bullseye.logmanager;

import android.content.Context;

/**
 * keeps the logger's settings: application context, tag, permission and log type.
 *
 */
public final class MyLogConfig {

	static Context APPLICATION_CONTEXT;
	static String TAG;
	static Boolean isLoggingPermitted = Boolean.FALSE;
	/**
	 * Null until enableAllLogs sets it to INFO.
	 */
	static LOG_TYPE logType;

	public static void initLogger(Context context, Boolean isLoggingEnabled, String tag) {
		APPLICATION_CONTEXT = context.getApplicationContext();
		TAG = tag;
		isLoggingPermitted = isLoggingEnabled;
	}

	public static void enableLoggingPermission(Boolean isLoggingEnabled) {
		isLoggingPermitted = isLoggingEnabled;
	}

	public static void enableAllLogs() {
		logType = LOG_TYPE.INFO;
	}
}
