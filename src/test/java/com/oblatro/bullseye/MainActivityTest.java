/*
 * Robolectric tests of the timer screen, launched with a TYPE extra for each mode. The @Before
 * hook gives the shadow MediaPlayer a length for each sound, so an intro completes once the looper
 * is idled that long. The countdown itself ticks on a real java.util.Timer thread, so waitUntil
 * sleeps in real time and drains the main looper until the posted text matches. The stored
 * controller lets @After pause whichever activity was launched last.
 */
package com.oblatro.bullseye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.oblatro.bullseye.music.MusicPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

//***********************************************************************//
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Length in ms given to each mode's intro sound, and the amount endIntro idles the looper so
	 * that sound's completion fires.
	 */
	private static final int INTRO_MS = 1000;
	private ActivityController<MainActivity> controller;

	/** the host's part: Robolectric's MediaPlayer is told each sound's length */
	@Before
	public void tellMediaPlayerTheSounds() {
		// The beep gets 200 ms and every other sound gets INTRO_MS.
		int[] sounds = { R.raw.slowfire, R.raw.timedfire, R.raw.rapidfire, R.raw.beep };
		for (int sound : sounds) {
			// The length is keyed by an android.resource URI built from the package name and the
			// raw id.
			ShadowMediaPlayer.addMediaInfo(
					DataSource.toDataSource("android.resource://com.oblatro.bullseye/" + sound),
					new ShadowMediaPlayer.MediaInfo(sound == R.raw.beep ? 200 : INTRO_MS, 0));
		}
	}

	@After
	public void leaveTimerScreen() {
		// Null when a test never launched the screen.
		if (controller != null)
			controller.pause();
	}

	private MainActivity launch(int type) {
		// setup() runs the activity through create, start and resume with this intent.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("TYPE", type);
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		return controller.get();
	}

	private static String timer(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.tv_timer)).getText().toString();
	}

	private static void click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** the countdown runs on java.util.Timer in real time and posts to the main looper */
	private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// A 30-second real-time limit, so a countdown that never reaches the condition fails
		// rather than hanging.
		long deadline = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			// Sleeping lets the Timer thread tick in real time, and idling then runs the text
			// updates it posted to the main looper.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	private static void endIntro() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(INTRO_MS));
	}

	@Test
	public void eachModeShowsItsImageAndFullTime() {
		// Full time and image per mode, indexed by type - 1. For example, type 1 shows 10:00.
		String[] times = { "10:00", "00:20", "00:10" };
		int[] images = { R.drawable.slow_fire_s, R.drawable.timed_fire_s, R.drawable.rapid_fire_s };
		for (int type = 1; type <= 3; type++) {
			MainActivity activity = launch(type);
			assertEquals(times[type - 1], timer(activity));
			assertEquals(images[type - 1],
					shadowOf(activity.findViewById(R.id.iv_type).getBackground()).getCreatedFromResId());
			// The last test shows pause finishes the screen, so each loop turn leaves before the
			// next launch.
			controller.pause();
		}
	}

	@Test
	public void countdownStartsAfterSoundAndReportsTimeOver() throws InterruptedException {
		MainActivity activity = launch(3);
		// The intro plays on backgroundMusic, and gamePlayMusic takes over once the intro length
		// has been idled.
		assertTrue(MusicPlayer.backgroundMusic.isPlaying());
		endIntro();
		assertTrue(MusicPlayer.gamePlayMusic.isPlaying());
		waitUntil(() -> timer(activity).equals("00:05"));
		// The flag going false is the sign the countdown has ended.
		waitUntil(() -> !activity.mFlagShouldResume);
		assertEquals("00:00", timer(activity));
		// Once time is over, the stop/play button shows its play image again.
		assertEquals(R.layout.btn_onpress_play,
				shadowOf(activity.findViewById(R.id.btn_stopPlay).getBackground()).getCreatedFromResId());
	}

	@Test
	public void pauseHoldsTimeAndPlayResumesFromIt() throws InterruptedException {
		MainActivity activity = launch(2);
		endIntro();
		waitUntil(() -> timer(activity).equals("00:18"));
		click(activity, R.id.btn_stopPlay);
		Thread.sleep(100); // a tick already under way still posts its time
		// idle() runs every task posted so far without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
		String held = timer(activity);
		// 1.5 s is longer than one tick, so an unchanged time shows the countdown is held.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(held, timer(activity));

		click(activity, R.id.btn_stopPlay);
		Thread.sleep(500); // a full second passes before the next tick
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(held, timer(activity));
		// The seconds part of "mm:ss" minus one is the next expected value. For example, held
		// "00:17" gives 16, so it waits for "00:16".
		int next = Integer.parseInt(held.substring(3)) - 1;
		waitUntil(() -> timer(activity).equals(String.format("00:%02d", next)));
	}

	@Test
	public void refreshAfterPauseRestartsAndNextPressPauses() throws InterruptedException {
		MainActivity activity = launch(3);
		endIntro();
		waitUntil(() -> timer(activity).equals("00:08"));
		click(activity, R.id.btn_stopPlay);
		// Refresh after pause resets mode 3 to its full 00:10 and starts the intro sound again.
		click(activity, R.id.btn_refresh);
		assertEquals("00:10", timer(activity));
		assertTrue(MusicPlayer.backgroundMusic.isPlaying());

		// The next press pauses, which stops the intro sound.
		click(activity, R.id.btn_stopPlay);
		assertFalse(MusicPlayer.backgroundMusic.isPlaying());
	}

	@Test
	public void homeBackAndPauseStopSoundsAndFinish() {
		MainActivity activity = launch(1);
		click(activity, R.id.btn_home);
		assertEquals(HomeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertFalse(MusicPlayer.isMusicPlaying());
		// State END shows the player was released, not just stopped.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(MusicPlayer.backgroundMusic).getState());

		activity = launch(1);
		// Second case: the back key.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(MusicPlayer.backgroundMusic).getState());

		activity = launch(1);
		// Third case: the screen going to pause by itself.
		controller.pause();
		assertTrue(activity.isFinishing());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(MusicPlayer.backgroundMusic).getState());
	}
}
