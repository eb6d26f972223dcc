package com.oblatro.bullseye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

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

	private static final int INTRO_MS = 1000;
	private ActivityController<MainActivity> controller;

	/** the host's part: Robolectric's MediaPlayer is told each sound's length */
	@Before
	public void tellMediaPlayerTheSounds() {
		int[] sounds = { R.raw.slowfire, R.raw.timedfire, R.raw.rapidfire, R.raw.beep };
		for (int sound : sounds) {
			ShadowMediaPlayer.addMediaInfo(
					DataSource.toDataSource("android.resource://com.oblatro.bullseye/" + sound),
					new ShadowMediaPlayer.MediaInfo(sound == R.raw.beep ? 200 : INTRO_MS, 0));
		}
	}

	@After
	public void leaveTimerScreen() {
		if (controller != null)
			controller.pause();
	}

	private MainActivity launch(int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("TYPE", type);
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		return controller.get();
	}

	private static String timer(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.tv_timer)).getText().toString();
	}

	@Test
	public void eachModeShowsItsImageAndFullTime() {
		String[] times = { "10:00", "00:20", "00:10" };
		int[] images = { R.drawable.slow_fire_s, R.drawable.timed_fire_s, R.drawable.rapid_fire_s };
		for (int type = 1; type <= 3; type++) {
			MainActivity activity = launch(type);
			assertEquals(times[type - 1], timer(activity));
			assertEquals(images[type - 1],
					shadowOf(activity.findViewById(R.id.iv_type).getBackground()).getCreatedFromResId());
			controller.pause();
		}
	}
}
