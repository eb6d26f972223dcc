/*
 * Checks the logger settings that a splash launch leaves behind: the runtime application as
 * context, tag "Bullseye", logging not permitted, and log type INFO.
 */
package com.oblatro.bullseye.logmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.oblatro.bullseye.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

//***********************************************************************//
@RunWith(RobolectricTestRunner.class)
public class MyLogConfigTest {

	@Test
	public void splashKeepsLoggerSettings() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		// assertSame requires the very application instance, which initLogger obtains through
		// getApplicationContext.
		assertSame(RuntimeEnvironment.getApplication(), MyLogConfig.APPLICATION_CONTEXT);
		assertEquals("Bullseye", MyLogConfig.TAG);
		assertEquals(Boolean.FALSE, MyLogConfig.isLoggingPermitted);
		assertEquals(LOG_TYPE.INFO, MyLogConfig.logType);
	}
}
