/*
 * Runs the countdown for the fire mode picked on the home screen. getTypeResources reads the
 * "TYPE" extra to choose a total time, mode image and music resource and initialises MusicPlayer;
 * onCreate then resets and starts an Engine with those values. The engine reports back through
 * onCountDown and onTimeOver, which update the timer text and the stop/play button. The static
 * engine and mFlagShouldResume are shared by click handling and these callbacks. Leaving by back,
 * home or pause stops the engine and finishes the activity.
 */
package com.oblatro.bullseye;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatro.bullseye.config.PortingConfig;
import com.oblatro.bullseye.config.ScreenDimensionChecker;
import com.oblatro.bullseye.constants.AppConstants;
import com.oblatro.bullseye.model.Engine;
import com.oblatro.bullseye.music.MusicPlayer;

//***********************************************************************//
public class MainActivity extends Activity implements OnClickListener,	Engine.IEngineListener {
	private static final String TAG = MainActivity.class.getSimpleName();
	private Button stopPlay, refresh,home;
	Typeface typeface1;
	/**
	 * True while the countdown runs, so the next stop/play press pauses; false while paused or
	 * after time runs out, so the next press resumes.
	 */
	boolean mFlagShouldResume = true;
	int type;
	private TextView tvTimeLeft;
	private int leftTime, totalTime;
	private ImageView typeImage;
	private int musicFile;
	/**
	 * Static, so one Engine is shared by every instance; each onCreate replaces it with a new one.
	 */
	private static Engine engine;

	// ***********************************************************************//

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_screen);
		ScreenDimensionChecker.check(this);
		// Must run before engine.reset because initViews calls getTypeResources, which fills
		// musicFile and totalTime; called later, the engine would get 0 for both.
		initViews();
		engine = new Engine();
		engine.reset(this, musicFile, totalTime, this);
		engine.startEngine();
	}

	private void initViews() {
		typeImage = findViewById(R.id.iv_type);
		tvTimeLeft = findViewById(R.id.tv_timer);
		typeface1 =Typeface.createFromAsset(getAssets(), "digital.ttf");
		tvTimeLeft.setTypeface(typeface1,Typeface.BOLD);
		if (tvTimeLeft != null) {
			tvTimeLeft.setTextSize(PortingConfig
					.getTextSizeOfCountDownText(ScreenDimensionChecker
							.getMatchingStandardScreenSize()));
		}
		stopPlay = findViewById(R.id.btn_stopPlay);
		refresh = findViewById(R.id.btn_refresh);
		home=findViewById(R.id.btn_home);
		getTypeResources();
		// Shows the full time before the first tick; for example 150000 ms becomes "02:30".
		tvTimeLeft.setText(getTotalTimeMinutesSecondsString(totalTime));
		stopPlay.setOnClickListener(this);
		refresh.setOnClickListener(this);
		home.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		case R.id.btn_stopPlay:
			// The flag is read before it is flipped: true pauses the engine and shows the play
			// image, false resumes it and shows the stop image.
			onStopPlay(mFlagShouldResume);
			if (mFlagShouldResume) {
				stopPlay.setBackgroundDrawable(getResources().getDrawable(
						R.layout.btn_onpress_play));
			} else {
				stopPlay.setBackgroundDrawable(getResources().getDrawable(
						R.layout.btn_onpress_stop));
			}
			mFlagShouldResume = !mFlagShouldResume;

			break;
		// Restart always begins from the full time and puts the button back in its running state
		// regardless of whether it was paused.
		case R.id.btn_refresh:
			stopPlay.setBackgroundDrawable(getResources().getDrawable(
					R.layout.btn_onpress_stop));
			mFlagShouldResume = true;
			engine.stopEngine(false);
			engine.reset(this, musicFile, totalTime, this);
			engine.startEngine();
			break;

		case R.id.btn_home:
			// The engine is stopped here and again in closeMainSceen before finish.
			engine.stopEngine(false);
			startHomeSceen();
			closeMainSceen();
			break;
		
		default:
			break;
		}
	}

	private void onStopPlay(boolean mFlagShouldResume) {
		if (mFlagShouldResume) {
			engine.pauseEngine();
		} else {
			engine.resumeEngine();
		}
	}


	private void startHomeSceen() {

		Intent homeScreenIntent = new Intent(this, HomeActivity.class);
		startActivity(homeScreenIntent);
	}

	private void closeMainSceen() {
		engine.stopEngine(false);
		finish();
	}
	
	@Override
	public void onCountDown(final int timeLeft) {

		// Text view updates are posted to the UI thread; when the remaining time reaches 0 a beep
		// is played through the engine.
		runOnUiThread(new Runnable() {
			public void run() {

				leftTime = timeLeft;
				tvTimeLeft.setText(getElapsedTimeMinutesSecondsString());
				if (leftTime == 0) {
					engine.playBeep();
				}

			}
		});

	}

	@Override
	public void onTimeOver() {

		stopPlay.setBackgroundDrawable(getResources().getDrawable(
				R.layout.btn_onpress_play));
		// Leaves the flag false after a normal run, so the next stop/play press calls resumeEngine
		// rather than pauseEngine.
		mFlagShouldResume = !mFlagShouldResume;
		runOnUiThread(new Runnable() {
			public void run() {
				engine.stopEngine(true);
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// ***************************************************************************//

	private String getElapsedTimeMinutesSecondsString() {
		// leftTime is treated as milliseconds and formatted with "%02d"; for example 65000 ms
		// gives 65 s and "01:05". Minutes are taken modulo an hour, so 3725000 ms shows "02:05".
		long elapsedTime = leftTime;
		String format = String.format("%%0%dd", 2);
		elapsedTime = elapsedTime / 1000;
		String seconds = String.format(format, elapsedTime % 60);
		String minutes = String.format(format, (elapsedTime % 3600) / 60);
		String time = minutes + ":" + seconds;
		return time;
	}// end of method

	private String getTotalTimeMinutesSecondsString(int totalTime) {
		long elapsedTime = totalTime;
		String format = String.format("%%0%dd", 2);
		elapsedTime = elapsedTime / 1000;
		String seconds = String.format(format, elapsedTime % 60);
		String minutes = String.format(format, (elapsedTime % 3600) / 60);
		String time = minutes + ":" + seconds;
		return time;
	}// end of method

	// **********************************************************************//

	private void getTypeResources() {
		Intent myIntent = getIntent();
		// getExtras() is expected to carry "TYPE"; a value outside 1 to 3 matches no branch and
		// leaves totalTime, musicFile and the image unset.
		type = myIntent.getExtras().getInt("TYPE");
		if (type == 1) {
			totalTime = AppConstants.SLOW_FIRE;
			typeImage.setBackgroundResource(R.drawable.slow_fire_s);
			musicFile = AppConstants.MUSIC_SLOW;
			MusicPlayer.init(getApplicationContext(), musicFile,
					AppConstants.MUSIC_BEEP);

		} else if (type == 2) {
			totalTime = AppConstants.TIMED_FIRE;
			typeImage.setBackgroundResource(R.drawable.timed_fire_s);
			musicFile = AppConstants.MUSIC_TIMED;
			MusicPlayer.init(getApplicationContext(), musicFile,
					AppConstants.MUSIC_BEEP);
		} else if (type == 3) {
			totalTime = AppConstants.RAPID_FIRE;
			typeImage.setBackgroundResource(R.drawable.rapid_fire_s);
			musicFile = AppConstants.MUSIC_RAPID;
			MusicPlayer.init(getApplicationContext(), musicFile,
					AppConstants.MUSIC_BEEP);
		}
	}// end of method

	// *******************************************************************************//

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retVal = false;
		switch (keyCode) {

		// Back stops the engine, finishes the screen without reopening the menu, and returns true
		// so the key is consumed.
		case KeyEvent.KEYCODE_BACK:
			if (engine != null)
				engine.stopEngine(false);

			finish();
			retVal = true;
			break;

		default:
			retVal = super.onKeyDown(keyCode, event);
			break;
		}

		return retVal;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Any pause stops the countdown and finishes the activity, so the timer never keeps
		// running in the background and returning to the app does not show this screen.
		if (engine != null)
			engine.stopEngine(false);

		finish();
	}

}// end of class
//***********************************************************************//
