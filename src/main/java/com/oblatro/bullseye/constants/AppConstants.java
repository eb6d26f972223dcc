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
	public static int MUSIC_RAPID = R.raw.play_music_rapid;
	public static int MUSIC_SLOW = R.raw.play_music_slow;
	public static int MUSIC_TIMED = R.raw.play_music_timed;
	
	public static int IMAGE_RAPID = R.drawable.scan_mode_multiple_bullet;
	public static int IMAGE_SLOW = R.drawable.scan_mode_one_bullet;
	public static int IMAGE_TIMED = R.drawable.scan_mode_time_restrict;
	
	public static int SLOW_FIRE = (10*60*1000); 
	
	public static int TIMED_FIRE = (20*1000); 
	
	public static int RAPID_FIRE = (10*1000); 
	
}
