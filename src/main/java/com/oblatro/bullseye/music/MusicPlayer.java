package com.oblatro.bullseye.music;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

/**
 * All state is static, so one pair of players is shared by the whole app. After stopMusic releases
 * them, resourceReleased turns play and pause calls into no-ops until init runs again.
 */
public class MusicPlayer {

	public static final String SHARED_PREF_FOR_MUSIC = "music_player";
	public static final String SHOULD_PLAY_MUSIC_FLAG = "should_play_music";

	/**
	 * Defaults to true and is never updated by setMusicPlay or shouldPlayMusic(Context), which
	 * only touch the stored preference. That preference reads false when never set.
	 */
	public static boolean shouldPlayMusic = true;

	public static MediaPlayer backgroundMusic = null;
	public static MediaPlayer gamePlayMusic = null;
	public static SoundPool objFoundMusic2;
	private static boolean resourceReleased = false;

	/*
	 * Initializes the background music and the game (beep) music.
	 */
	public static void init(Context ctx, int mainMusicId, int gameMusicId) {

		resourceReleased = false;

		Log.v("MusicPlayer", "In constructor......");

		resetMainMusic(ctx, mainMusicId);
		resetBeepMusic(ctx, gameMusicId);
	}

	public static void resetMainMusic(Context ctx, int musicId) {
		backgroundMusic = MediaPlayer.create(ctx, musicId);
		// Looping must stay off, or MediaPlayer never calls the completion listener that Engine
		// uses to start its countdown.
		backgroundMusic.setLooping(false);
	} 

	public static void resetBeepMusic(Context ctx, int beepResId) {
		gamePlayMusic = MediaPlayer.create(ctx, beepResId);
		gamePlayMusic.setLooping(false);
	}

	/**
	 * Returns true if either the background music or the game music is
	 * playing, false otherwise.
	 */
	public static Boolean isMusicPlaying() {

		// Reports false when released or when either player is missing, even if the other one is
		// playing.
		if (resourceReleased == false && backgroundMusic != null
				&& gamePlayMusic != null) {
			if (!backgroundMusic.isPlaying() && !gamePlayMusic.isPlaying()) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/*
	 * Plays the background music.
	 */
	public static void playMusic() {
		if (shouldPlayMusic && resourceReleased == false) {
			// The background starts only when neither player is playing, so it does not start over
			// a running beep.
			if (!isMusicPlaying()) {
				Log.v("MusicPlayer", "playMusic().....started.");
				if (backgroundMusic != null)
					backgroundMusic.start();
			}
		}
	}

	/*
	 * Pauses the background music and plays the game music.
	 */
	public static void playGameMusic() {

		if (shouldPlayMusic == false)
			return;

		// Pausing first keeps the two tracks from overlapping. With music off, the background is
		// not paused either.
		pauseMusic();
		if (gamePlayMusic != null && resourceReleased == false) {
			if (!gamePlayMusic.isPlaying()) {
				Log.v("MusicPlayer", "playGameMusic().....started.");
				gamePlayMusic.start();
			}
		}
	}

	/*
	 * Pauses the background music and the game music.
	 */
	public static void pauseMusic() {

		if (backgroundMusic != null && resourceReleased == false) {
			if (backgroundMusic.isPlaying()) {
				Log.v("MusicPlayer", "playMusic().....paused.");
				backgroundMusic.pause();
			}
		}

		pauseGamePlayMusic();
	}

	public static void pauseGamePlayMusic() {

		if (gamePlayMusic != null && resourceReleased == false) {
			if (gamePlayMusic.isPlaying()) {
				Log.v("MusicPlayer", "pauseGamePlayMusic().....paused.");
				gamePlayMusic.pause();
			}
		}
	}

	/*
	 * Stops the music and releases the resources associated with it.
	 */
	public static void stopMusic() {

		// Both players must exist here. They are released even when already stopped.
		if (resourceReleased == false) {
			if (backgroundMusic.isPlaying()) {
				Log.v("MusicPlayer", "main music.....stopped.");
				backgroundMusic.stop();
			}
		}

		if (resourceReleased == false) {
			if (gamePlayMusic.isPlaying()) {
				Log.v("MusicPlayer", "gamePlayMusic.....stopped.");
				gamePlayMusic.stop();
			}
		}

		// Release resources
		backgroundMusic.release();
		gamePlayMusic.release();
		Log.v("MusicPlayer", "Associated Resource released.");
		resourceReleased = true;
	}

	/*
	 * Sets the flag in shared preferences indicating whether to play
	 * music/sound
	 */
	public static void setMusicPlay(Context context, Boolean value) {
		SharedPreferences sharedPreferences = context.getApplicationContext()
				.getSharedPreferences(MusicPlayer.SHARED_PREF_FOR_MUSIC,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor spEditor = sharedPreferences.edit();
		spEditor.putBoolean(MusicPlayer.SHOULD_PLAY_MUSIC_FLAG, value);
		// commit writes synchronously on the calling thread.
		spEditor.commit();
	}

	/*
	 * Reads the flag to check if music should be played
	 */
	public static Boolean shouldPlayMusic(Context context) {
		SharedPreferences sharedPreferences = context.getApplicationContext()
				.getSharedPreferences(MusicPlayer.SHARED_PREF_FOR_MUSIC,
						Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(MusicPlayer.SHOULD_PLAY_MUSIC_FLAG,
				false);
	}
}
