/*
 * Shows a full-screen splash and schedules a delayed message to its own handler; when the message
 * arrives the handler starts HomeActivity and finishes the splash. onCreate also sets up logging
 * from AppConfig flags. Pressing back, or home when FLAG_STOP_APP_ON_PAUSE_ENABLED is set,
 * finishes early and removes the pending message, so the home screen never opens.
 */
package com.oblatro.bullseye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.oblatro.bullseye.config.AppConfig;
import com.oblatro.bullseye.config.ScreenDimensionChecker;
import com.oblatro.bullseye.constants.AppConstants;
import com.oblatro.bullseye.logmanager.MyLogConfig;

//***********************************************************************//
public class SplashActivity extends Activity {
	/**
	 * Only identifies the splash timeout message; other message codes skip the screen change but
	 * still clear any pending timeout.
	 */
	private final int HANDLER_MSG_SPLASH = 999;
	private Handler mHandlerToCloseSplashScreen = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == HANDLER_MSG_SPLASH) {
				startHomeScreen();
				closeSplashScreen();
			}
			// Clears any copy of the timeout still queued so the home screen cannot be started a
			// second time.
			removeSplashHandlerMessages();
		}
	};

	// ***********************************************************************//
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ScreenDimensionChecker.check(this);
		setContentView(R.layout.splash_screen);
		initSplashCountDownTimer();
		MyLogConfig.initLogger(this, AppConfig.FLAG_LOGGING_ENABLED,
				this.getResources().getString(R.string.app_name));
		MyLogConfig.enableLoggingPermission(AppConfig.FLAG_LOGGING_ENABLED);
		MyLogConfig.enableAllLogs();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retVal = false;
		switch (keyCode) {
		// Closing through closeSplashScreen removes the pending timeout first, otherwise
		// HomeActivity would still launch after the splash is gone.
		case KeyEvent.KEYCODE_BACK:
			closeSplashScreen();
			retVal = true;
			break;
		case KeyEvent.KEYCODE_HOME:
			if (AppConfig.FLAG_STOP_APP_ON_PAUSE_ENABLED) {
				closeSplashScreen();
				retVal = true;
				break;
			}
			// otherwise handled like any other key
		default:
			retVal = super.onKeyDown(keyCode, event);
			break;
		}// end of switch(keyCode)
		return retVal;
	}

	private void removeSplashHandlerMessages() {
		if (mHandlerToCloseSplashScreen.hasMessages(HANDLER_MSG_SPLASH)) {
			mHandlerToCloseSplashScreen.removeMessages(HANDLER_MSG_SPLASH);
		}
	}

	private void initSplashCountDownTimer() {
		// Removes an earlier timeout first so only one delayed message is ever pending.
		removeSplashHandlerMessages();
		mHandlerToCloseSplashScreen.sendEmptyMessageDelayed(HANDLER_MSG_SPLASH,
				AppConstants.MAX_SPLASH_DURATION);
	}

	private void closeSplashScreen() {
		removeSplashHandlerMessages();
		finish();

	}// end of method

	private void startHomeScreen() {
		removeSplashHandlerMessages();
		Intent homeScreenIntent = new Intent(this, HomeActivity.class);
		startActivity(homeScreenIntent);
	}

}// end of class
//***********************************************************************//
