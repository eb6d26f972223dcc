/*
 * Checks that the music on/off setting round-trips: the value written by setMusicPlay for a
 * context is the one shouldPlayMusic reads back.
 */
package com.oblatro.bullseye.music;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

//***********************************************************************//
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

	@Test
	public void soundSettingIsKeptInPreferences() {
		Context context = RuntimeEnvironment.getApplication();
		MusicPlayer.setMusicPlay(context, true);
		assertTrue(MusicPlayer.shouldPlayMusic(context));
		// Writing false after true shows the value is overwritten on each call, not just set once.
		MusicPlayer.setMusicPlay(context, false);
		assertFalse(MusicPlayer.shouldPlayMusic(context));
	}
}
