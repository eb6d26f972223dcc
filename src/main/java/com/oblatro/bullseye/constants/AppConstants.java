/*
 * Holds game constants: the splash duration, raw sound and drawable resource ids for the three
 * firing modes, and each mode's duration in milliseconds.
 */
package com.oblatro.bullseye.constants;

import com.oblatro.bullseye.R;

/**
 * 
 *		Application Constants required by Game Logic
 *		
 *
 */
final public class AppConstants {
	
	public static final int MAX_SPLASH_DURATION = 3 * 1000;//3 sec
	
	public static int MUSIC_BEEP = R.raw.beep;
	public static int MUSIC_RAPID = R.raw.rapidfire;
	public static int MUSIC_SLOW = R.raw.slowfire;
	public static int MUSIC_TIMED = R.raw.timedfire;
	
	public static int IMAGE_RAPID = R.drawable.rapid_fire_s;
	public static int IMAGE_SLOW = R.drawable.slow_fire_s;
	public static int IMAGE_TIMED = R.drawable.timed_fire_s;
	
	/**
	 * 10 minutes, or 600000 ms.
	 */
	public static int SLOW_FIRE = (10*60*1000); 
	
	/**
	 * 20 seconds.
	 */
	public static int TIMED_FIRE = (20*1000); 
	
	public static int RAPID_FIRE = (10*1000); 
	
}
