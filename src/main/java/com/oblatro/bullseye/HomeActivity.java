/*
 * Full-screen menu that starts a practice round: each of the three buttons launches MainActivity
 * with a "TYPE" extra of 1, 2 or 3 and then finishes this screen.
 */
package com.oblatro.bullseye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

//***********************************************************************//
public class HomeActivity extends Activity implements OnClickListener{
	
	private static final String TAG = HomeActivity.class.getSimpleName();
	private Button slowFire,timedFire,rapidFire;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires window features to be requested before setContentView, so this call
		// must stay ahead of the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_screen);
		initViews();
	}

	
	private void initViews(){
		slowFire=findViewById(R.id.btn_slowFire);
		timedFire=findViewById(R.id.btn_timedFire);
		rapidFire=findViewById(R.id.btn_rapidFire);
		// All three buttons share this activity as listener, and onClick tells them apart by view
		// id.
		slowFire.setOnClickListener(this);
		timedFire.setOnClickListener(this);
		rapidFire.setOnClickListener(this);

	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_slowFire:
			startMainScreen(1);
			// Finishing here keeps the menu off the back stack; MainActivity's home button starts
			// a fresh HomeActivity instead of returning to this one.
			closeHomeScreen();
			break;
		case R.id.btn_timedFire:
			startMainScreen(2);
			closeHomeScreen();
			break;
		case R.id.btn_rapidFire:
			startMainScreen(3);
			closeHomeScreen();
			break;
		default:
			break;
		}
		
	}

	/**
	 * MainActivity.getTypeResources maps 1 to slow, 2 to timed and 3 to rapid fire; any other
	 * value leaves its time and music unset.
	 */
	private void startMainScreen(int type){
	    Intent mainScreenIntent = new Intent(this, MainActivity.class);
	  	mainScreenIntent.putExtra("TYPE", type);
	    startActivity(mainScreenIntent);
	}

	
	private void closeHomeScreen(){
		finish();

	}

	

}//end of class
//***********************************************************************//
