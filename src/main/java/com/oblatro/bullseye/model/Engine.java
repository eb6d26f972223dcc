/*
 * Runs a timed round: playback of a main track, then a countdown reported to a listener. reset
 * must be called before startEngine to supply the context, track, time and listener. Once the main
 * track completes, a Timer task counts down from the maximum time and a beep plays. The pause and
 * resume calls carry the remaining count across a fresh Timer, and at zero the listener is told
 * the time is over.
 */
package com.oblatro.bullseye.model;

import android.content.Context;
import android.media.MediaPlayer;

import com.oblatro.bullseye.R;
import com.oblatro.bullseye.music.MusicPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class Engine {

	/**
	 * Static, so shared by every Engine; set true only when the main track finishes, and it
	 * decides whether resume replays the music or restarts the countdown.
	 */
	private static Boolean isStartMusicCompleted;
	private IEngineListener mListener;
	private Timer mTimer;
	private MyTimerTask mTimerTask;

	private int mIntMusicResId;
	private int mIntMaxTime;
	private Context mContext;
	/**
	 * Remaining count in milliseconds saved by pauseEngine; it is 0 if the pause came before the
	 * countdown began.
	 */
	private static int counterValueWhenPaused = 0;

	public interface IEngineListener {
		void onCountDown(int remTime);

		void onTimeOver();
	}

	public void reset(Context ctx, int musicResId, int maxTime,
			IEngineListener listner) {
		isStartMusicCompleted = false;

		mContext = ctx;
		mIntMusicResId = musicResId;
		mIntMaxTime = maxTime;
		mListener = listner;
	}

	public void startEngine() {

		// The listener sees the full time at once, but the countdown itself starts only after the
		// main track completes.
		if (mListener != null)
			mListener.onCountDown(mIntMaxTime);

		counterValueWhenPaused = 0;
		isStartMusicCompleted = false;

		// Initialize the music
		MusicPlayer.init(mContext, mIntMusicResId, R.raw.beep);

		// Play the music
		MusicPlayer.playMusic();

		// Check for completion
		CheckForCompletionOfMainMusic();
	}

	public void pauseEngine() {

		// Pause music
		MusicPlayer.pauseMusic();
		// pauseTimer reads the counter before cancelling, so the value survives the Timer being
		// discarded.
		counterValueWhenPaused = pauseTimer();
	}

	public void resumeEngine() {

		if (!isStartMusicCompleted)
			MusicPlayer.playMusic();
		else {
			// Each pause and resume creates a new Timer, because a cancelled Timer cannot be
			// scheduled again.
			resumeTimer(mIntMaxTime, counterValueWhenPaused, mListener);
		}
	}

	public void stopEngine(Boolean isCalledOnTimeOver) {

		isStartMusicCompleted = false;
		stopTimer();
		counterValueWhenPaused = 0;
		// When stopping outside a time-over, the players are stopped and released, so startEngine
		// must run again before any music plays.
		if (!isCalledOnTimeOver)
			MusicPlayer.stopMusic();
	}

	private void onCountDownTimeOver() {
		mListener.onTimeOver();
	}

	private void stopTimer() {

		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		mTimerTask = null;
	}

	private void startTimer(final int maxTime, IEngineListener listner) {

		stopTimer();

		mTimer = new Timer();
		mTimerTask = new MyTimerTask(listner);
		mTimerTask.setMaxTime(maxTime);
		mTimerTask.setCounterValue(maxTime);
		// Run the timer after every 1 seconds

		mTimer.schedule(mTimerTask, 0, MyTimerTask.PERIOD);
	}

	private int pauseTimer() {

		int counterValue = 0;
		if (mTimerTask != null)
			counterValue = mTimerTask.getCounterValue();
		stopTimer();
		return counterValue;
	}

	private void resumeTimer(int maxTime, int counterValueToResume,
			IEngineListener listner) {

		stopTimer();

		mTimer = new Timer();
		mTimerTask = new MyTimerTask(listner);
		mTimerTask.setMaxTime(maxTime);
		mTimerTask.setCounterValue(counterValueToResume);
		// Run the timer after every 1 seconds

		mTimer.schedule(mTimerTask, MyTimerTask.PERIOD, MyTimerTask.PERIOD);
	}

	private void CheckForCompletionOfMainMusic() {

		if (MusicPlayer.backgroundMusic != null) {
			MusicPlayer.backgroundMusic
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer player) {

							isStartMusicCompleted = true;

							// Starts counting from the full maxTime with no delay.
							startTimer(mIntMaxTime, mListener);

							// Start beep music
							playBeep();
						}
					});
		}
	}

	/** Plays the beep music */
	public void playBeep() {
		MusicPlayer.playGameMusic();
	}

	private void CheckForCompletionOfBeep() {
		if (MusicPlayer.gamePlayMusic != null) {
			MusicPlayer.gamePlayMusic
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer player) {
							MusicPlayer.resetBeepMusic(mContext,
									R.raw.beep);
						}
					});
		}
	}

	private class MyTimerTask extends TimerTask {

		private IEngineListener mEngineEventListener;
		private int mCounter = 0;
		private int mMaxTime = 0;
		public static final int PERIOD = 1000;

		public MyTimerTask(IEngineListener listner) {
			mEngineEventListener = listner;
			mCounter = 0;
		}

		public void setMaxTime(int maxTime) {

			mMaxTime = maxTime;
		}

		public void setCounterValue(int value) {

			mCounter = value;
		}

		public int getCounterValue() {

			return mCounter;
		}

		/**
		 * Runs on the Timer's background thread, so both listener callbacks arrive off the UI
		 * thread.
		 */
		@Override
		public void run() {

			// The counter is in milliseconds; for example, 2500 reports 1500 and then 500, then
			// drops to -500 and stops without any time-over call.
			if (mCounter > 0) {
				mCounter = mCounter - PERIOD;
				if (mEngineEventListener != null)
					mEngineEventListener.onCountDown(mCounter);
			} else if (mCounter == 0) {
				if (mEngineEventListener != null)
					mEngineEventListener.onCountDown(mCounter);

				// Cancelling timer when time ended
				stopTimer();
				timeOver.run();
			} else {
				stopTimer();
			}
		}

		private Runnable timeOver = new Runnable() {

			@Override
			public void run() {

				onCountDownTimeOver();
			}
		};
	}
}
