package com.oblatro.bullseye.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * All state is static and is filled only by check(); until it runs, the sizes and density read 0,
 * the preset and app name read null, and the preference methods do nothing.
 */
public final class ScreenDimensionChecker {
	
	private static final String TAG = ScreenDimensionChecker.class.getSimpleName();
	private static final Boolean DEBUG = Boolean.FALSE;

	/**
	 * Having kept a threshold for boundary check of standard dimensions, variation of MAX 170px
	 * will be considered, if not, it's taken as an unsupported config.
	 */
	private static final int THRESHOLD = 
		170;
	
	/**
	 * The base sizes match the smallest preset; scale factors are the current size divided by
	 * these, so a 320x480 screen gives a factor of 1.0.
	 */
	private static final int BASE_SCREEN_WIDTH_PORTRAIT = 320;
	private static final int BASE_SCREEN_HEIGHT_PORTRAIT = 480;
	
	private static final int BASE_SCREEN_WIDTH_LANDSCAPE = 480;
	private static final int BASE_SCREEN_HEIGHT_LANDSCAPE = 320;
	
	private static final float BASE_SCREEN_DENSITY = 1.0f;
	
	
	/**
	 * Adding mail ids for recepients.
	 */
	private static final String MAIL_RECEPIENT_1 = "reports@mail.example";
	
	/**
	 * message asking the user to report this detected unsupported config.
	 */
	private static final String MESSAGE1 = 
			  "Game is not yet designed for this screen resolution!\n"
			+ "Would you like to let us know about your device configurations,\n"
			+ "so that we can design it for you?";

	/**
	 * message to be displayed when unsupported config is detected
	 */
	private static final String MESSAGE2 = 
			  "New device configuration!\n"
			+ "Game may not support this screen resolution now!\n"
			+ "How would you like to proceed?";
		
	/**
	 * mail subject to be displayed while mailing this detected unsupported config.
	 */
	private static final String MAIL_TITLE = 
			"New Screen config:Android-";
	
	/**
	 * buttons to be displayed while mailing this detected unsupported config.
	 */
	public static final String ALERT_BUTTON_LET_ME_CHECK = 
			"Let me check first";
	public static final String ALERT_BUTTON_DONT_SHOW_AGAIN =
			"Don't show again!";
	public static final String ALERT_BUTTON_REPORT =
			"Report to developer";

	
	/**
	 * message to be displayed while mailing this detected unsupported config.
	 */
	public static final String ALERT_SCREEN_NOT_SUPPORTED_TITLE = 
			"Warning!";
	public static final String ALERT_SCREEN_NOT_SUPPORTED_MESSAGE = 
			  "New device configuration!\n"
			+ "Game may not support this screen resolution now!\n"
			+ "How would you like to proceed?";
	
	/**
	 * value to be used as request code to start activity which submits the auto generated mail content.
	 */
	public static final int REQUEST_CODE = 999;
	
	/**
	 * listing standard screen dimension presets supported.
	 */
	public enum STANDARD_SCREEN_SIZE {
		DIMEN_320x480,
		DIMEN_480x800,
		DIMEN_600x1024,
		DIMEN_736x1280
	};
	
	private static final String SHARED_PREF_NAME = "unsupported_config";
	private static final String SHARED_PREF_KEY_IS_REPORTED = "is_reported";
	
	private static STANDARD_SCREEN_SIZE currentScreenDimen;
	private static float CURRENT_SCREEN_DENSITY;
	private static int CURRENT_SCREEN_WIDTH;
	private static int CURRENT_SCREEN_HEIGHT;
	
	private static String APP_NAME;
	
	private static Context APPLICATION_CONTEXT;
	
	/**
	 * this method reads the current screen dimensions and matches them against the standard
	 * screen size presets.
	 * TODO: For other screen sizes, need to add it here later.
	 */
	public static void check(Activity activity) {
		// Keeps the application context rather than the activity, so the static field does not
		// hold the activity beyond its lifetime.
		APPLICATION_CONTEXT = activity.getApplicationContext();
			
		// labelRes is 0 when the manifest label is a literal rather than a string resource, and
		// getString then throws.
		APP_NAME = APPLICATION_CONTEXT.getResources()
			.getString(APPLICATION_CONTEXT.getApplicationInfo()
				.labelRes);
		DisplayMetrics displayMetrics =
			new DisplayMetrics();
		activity.getWindowManager()
			.getDefaultDisplay()
				.getMetrics(displayMetrics);
		
		/**
		 * Since this accommodates devices having non zero angle orientation as default
		 * (for e.g. 270 degrees cw). 
		 * heightPixels will give 320 and widthPixels will give 480 in  these cases.
		 */		 
		CURRENT_SCREEN_WIDTH = displayMetrics.heightPixels;
		CURRENT_SCREEN_HEIGHT = displayMetrics.widthPixels;
		CURRENT_SCREEN_DENSITY = displayMetrics.density;
		
		if (DEBUG) {
			Log.d(TAG, "CURRENT_SCREEN_WIDTH:" + CURRENT_SCREEN_WIDTH);
			Log.d(TAG, "CURRENT_SCREEN_HEIGHT:" + CURRENT_SCREEN_HEIGHT);
			Log.d(TAG, "CURRENT_SCREEN_DENSITY:" + CURRENT_SCREEN_DENSITY);
		}
		
		
		/**
		 * swapping width and height so that width is the smaller side,
		 * as the boundary checks below expect.
		 */
		if (CURRENT_SCREEN_HEIGHT < CURRENT_SCREEN_WIDTH) {
			// Swaps the values without a temporary by adding and subtracting. Example: width 800,
			// height 480 becomes height 1280, then width 1280-800 = 480, then height 1280-480 =
			// 800.
			CURRENT_SCREEN_HEIGHT = CURRENT_SCREEN_HEIGHT + CURRENT_SCREEN_WIDTH;
			CURRENT_SCREEN_WIDTH = CURRENT_SCREEN_HEIGHT - CURRENT_SCREEN_WIDTH;
			CURRENT_SCREEN_HEIGHT = CURRENT_SCREEN_HEIGHT - CURRENT_SCREEN_WIDTH;
		}
	
		/**
		 * boundary checks for width and height with respect to standard screen dimensions.
		 */
		if (widthBoundaryCheck(320) && heightBoundaryCheck(480)) {
			// The windows overlap (320+170 = 490, 480-170 = 310), so the first matching branch
			// wins and the order of these checks matters. Example: 480x640 passes the 320x480
			// check and never reaches 480x800.
			currentScreenDimen = STANDARD_SCREEN_SIZE.DIMEN_320x480;
		} else if (widthBoundaryCheck(480) && heightBoundaryCheck(800)) {
			currentScreenDimen = STANDARD_SCREEN_SIZE.DIMEN_480x800;
		} else if (widthBoundaryCheck(600) && heightBoundaryCheck(1024)) {
			currentScreenDimen = STANDARD_SCREEN_SIZE.DIMEN_600x1024;
		} else if (widthBoundaryCheck(736) && heightBoundaryCheck(1280)) {
			currentScreenDimen = STANDARD_SCREEN_SIZE.DIMEN_736x1280;
		} else {
			// Null means no preset matched, so callers of getMatchingStandardScreenSize must
			// handle null.
			currentScreenDimen = null;
		}
	}
	
	
	/**
	 * this is for retrieving orientation, which is generally a part of porting config, 
	 * but we get it from here to ease the use of methods which just number of parameters.
	 * 
	 * NOTE: since we can't take reference to Activity for getting config details, cause this
	 * method will provide calculated value of the uniform config object. which will be returned
	 * to callers. so it should be called in onCreate or onStart or onResume or onRestart.
	 * 
	 * @param	activity - reference to activity class which calls it.
	 * @return	returns whether its seen in landscape mode or not!
	 */
	public static boolean isInLandscapeMode(Activity activity) {
		// Square or undefined orientation counts as not landscape.
		return ((activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ?
					true
					: false);
	}
	
	/**
	 * this is for retrieving screen height forcefully.
	 * 
	 * NOTE: since we can't take reference to Activity for getting config details, cause this
	 * method will provide calculated value of the uniform config object. which will be returned
	 * to callers. so it should be called in onCreate or onStart or onResume or onRestart.
	 * 
	 * @param	isInLandscapeMode - reference to check whether its seen in landscape mode or not.
	 * @return	returns screen height value previously calculated in check().
	 */
	public static int getDeviceScreenHeight(boolean isInLandscapeMode) {
		// check() stores the smaller side in width, so the landscape height is the smaller side.
		// Example: on 480x800 this returns 480 in landscape and 800 in portrait.
		return ((isInLandscapeMode) ?
					CURRENT_SCREEN_WIDTH
					:
					CURRENT_SCREEN_HEIGHT);
	}

	/**
	 * this is for retrieving screen width forcefully.
	 * 
	 * NOTE: since we can't take reference to Activity for getting config details, cause this
	 * method will provide calculated value of the uniform config object. which will be returned
	 * to callers. so it should be called in onCreate or onStart or onResume or onRestart.
	 * 
	 * @param	isInLandscapeMode - reference to check whether its seen in landscape mode or not.
	 * @return	returns screen width value previously calculated in check().
	 */
	public static int getDeviceScreenWidth(boolean isInLandscapeMode) {
		// Mirror of getDeviceScreenHeight: in landscape the width is the larger side, for example
		// 800 on a 480x800 screen.
		return ((isInLandscapeMode) ?
					CURRENT_SCREEN_HEIGHT
					:
					CURRENT_SCREEN_WIDTH);
	}
	
	
	/**
	 * Reads 0 until check() has run.
	 */
	public static float getDeviceScreenDensity() {
		return CURRENT_SCREEN_DENSITY;
	}
	
	/**
	 * Null before check() runs, and also when no preset matched.
	 */
	public static STANDARD_SCREEN_SIZE getMatchingStandardScreenSize() {
		return currentScreenDimen;
	}
	
	/**
	 * finer check on criteria for the dimensions drawing near to standard screen width in any possible manner.
	 * 
	 * @param width to be checked
	 */
	private static boolean widthBoundaryCheck(int width) {
		// Both bounds are inclusive, so for 320 any width from 150 to 490 passes.
		return (
				(CURRENT_SCREEN_WIDTH >= (width - THRESHOLD)) &&
				(CURRENT_SCREEN_WIDTH <= (width + THRESHOLD))
			);
	}
	
	/**
	 * finer check on criteria for the dimensions drawing near to standard screen height in any possible manner.
	 * 
	 * @param height to be checked
	 */
	private static boolean heightBoundaryCheck(int height) {
		return (
				(CURRENT_SCREEN_HEIGHT >= (height - THRESHOLD)) &&
				(CURRENT_SCREEN_HEIGHT <= (height + THRESHOLD))
			);
	}
	
	/**
	 * this method will return scale factor for current device screen width or height.
	 * It can be used to handle things like calculating margins, width, height, size of text to be displayed,
	 * trajectory of bullet etc.
	 * 
	 * @param isWidth whether the factor is for the width (else for the height)
	 * @param orientation Configuration.ORIENTATION_LANDSCAPE or Configuration.ORIENTATION_PORTRAIT
	 * @param inludeDensity whether the screen density should also influence the factor
	 */
	public static float getScaleFactorForCurrentDevice(Boolean isWidth, int orientation, boolean inludeDensity) {
		// The factor stays 0 when the orientation is neither landscape nor portrait, and
		// multiplying by density keeps it 0. isWidth is a Boolean, so a null argument throws on
		// unboxing. Example: the portrait width on 480x800 at density 1.5 gives 480/320 = 1.5, or
		// 2.25 with density included.
		float baseValue = 0.0f;
		if (isWidth) {
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				baseValue = (
						(float) getDeviceScreenWidth(true)//i.e. calculated current device's width
						/
						BASE_SCREEN_WIDTH_LANDSCAPE
					);
			} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				baseValue = (
						(float) getDeviceScreenWidth(false)//i.e. calculated current device's width
						/
						BASE_SCREEN_WIDTH_PORTRAIT
					);
			}
		} else {
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				baseValue = (
						(float) getDeviceScreenHeight(true)//i.e. calculated current device's height
						/
						BASE_SCREEN_HEIGHT_LANDSCAPE
					);
			} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				baseValue = (
						(float) getDeviceScreenHeight(false)//i.e. calculated current device's height
						/
						BASE_SCREEN_HEIGHT_PORTRAIT
					);
			}
		}
		/**
		 * additionally, if required to handle DENSITY changes on nexus-like devices.
		 */
		if (inludeDensity) {
			baseValue = baseValue 
					* 
					(getDeviceScreenDensity()//i.e. current device's density
					/
					BASE_SCREEN_DENSITY
					);
		}
		return baseValue;						
	}

	/**
	 * this method checks whether current screen dimension is already been reported, that too if user
	 * has asked for not showing again!
	 */
	public static boolean isUnsupportedConfigReported() {
		// Returns false when check() has not run, so the warning is treated as not yet reported.
		boolean isConfigFlaggedAlready = false;
		if (APPLICATION_CONTEXT != null) {
			SharedPreferences storedData = APPLICATION_CONTEXT
					.getSharedPreferences(
							SHARED_PREF_NAME, 
							Context.MODE_PRIVATE);
			// A single flag covers every resolution: once it is set, no screen size is flagged
			// again.
			isConfigFlaggedAlready =
					storedData.
		  				getBoolean(
		  						SHARED_PREF_KEY_IS_REPORTED, 
		  						false);
		}
		return isConfigFlaggedAlready;
	}
	
	/**
	 * this method just marks current screen resolution as reported flag by user so that further 
	 * on playing current game, this will not be shown.
	 * TODO: for now it'll be a single screen config reporting, later we can even support 
	 * a list of DIMEN_XxY flags and manage it from here. keeping simple for now!
	 */
	public static void setUnsupportedConfigReported() {
		if (APPLICATION_CONTEXT != null) {
			SharedPreferences storedData = APPLICATION_CONTEXT
					.getSharedPreferences(
							SHARED_PREF_NAME, 
							Context.MODE_PRIVATE);
			SharedPreferences.Editor sharedPrefEditor = storedData.edit();
			sharedPrefEditor.putBoolean(SHARED_PREF_KEY_IS_REPORTED,true);
			// commit writes synchronously on the calling thread, so the flag is stored before this
			// method returns.
			sharedPrefEditor.commit();
		}
	}
	
	/**
	 * builds the mail body listing the current device configuration.
	 */
	public static String getMailBodyToReport() {
		String MAIL_BODY = "";
		String MANUFACTURER = android.os.Build.MANUFACTURER;
		String PRODUCT = android.os.Build.PRODUCT;
		String MODEL = android.os.Build.MODEL;
		String DEVICE = android.os.Build.DEVICE;
		int SDK_INT = android.os.Build.VERSION.SDK_INT;
		// Fixed to PORTRAIT to match the portrait width and height read below, so the resolution
		// reads as smaller x larger, for example 480x800.
		String ORIENTATION = "PORTRAIT";
		int WIDTH = getDeviceScreenWidth(false);
		int HEIGHT = getDeviceScreenHeight(false);
		float DENSITY = getDeviceScreenDensity();
		
		MAIL_BODY += "\n" +
				"Device configurations" + 
				"\n" +
				"----------------------------------------------------------" +
				"\n" +
				"<<<<<<<<<PLEASE DO NOT MODIFY BELOW INFO>>>>>>>>>>" +
				"\n" +
				"\n" +
				"MANUFACTURER" + "\t" + ":" + MANUFACTURER +
				"\n" +
				"PRODUCT" + "\t" + "\t" + ":" + PRODUCT +
				"\n" +
				"MODEL" + "\t" + "\t" + "\t" + ":" + MODEL +
				"\n" +
				"DESIGN" + "\t" + "\t" + "\t" + ":" + DEVICE +
				"\n" +
				"SDK_INT" + "\t" + "\t" + ":" + SDK_INT +
				"\n" +
				"ORIENTATION" + "\t" + ":" + ORIENTATION +
				"\n" +
				"Resolution" + "\t" + "\t" + ":" + WIDTH + "x" + HEIGHT + 
				"\n" +
				"Density" + "\t" + "\t" + ":" + DENSITY + "\n" +
				"----------------------------------------------------------" +
				"\n";
		return MAIL_BODY;
	}
	
	public static String getMailTitleToReport() {
		// Before check() runs, APP_NAME is null and the title ends in the text "null".
		return MAIL_TITLE + APP_NAME;
	}
	
	public static String[] getMailRecepients() {
		// A new array is built on every call, so a caller changing it does not affect other
		// callers.
		String MAIL_RECEPIENT[] = {
				MAIL_RECEPIENT_1,
		};
		return MAIL_RECEPIENT;
	}

}
