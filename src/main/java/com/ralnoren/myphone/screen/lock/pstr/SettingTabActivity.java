/*
 * Lets the user choose between PIN and pattern login. Tapping the PIN row opens Splash with
 * is_from_drawer set and request code 1; tapping the pattern row opens LockPatter with request
 * code 2. Two radio images show the choice saved in the login_type preference, 0 for PIN and 1 for
 * pattern; any other value leaves the images as the layout sets them. onResume re-reads the
 * preference so the radios reflect a change made on the opened screen.
 */
package com.ralnoren.myphone.screen.lock.pstr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.screenlock.utils.AppLockPrefs;
import com.lovescreenlock.eac.R;

public class SettingTabActivity extends Activity {

	private LinearLayout patternLayout, pinLayout;
	private ImageView patternRadio, pinRadio;
	private ImageView backImage;
	private String tag = SettingActivity.class.getName();

	boolean fromDrawer=true;
	/**
	 * Reports RESULT_OK to the caller before closing.
	 */
	private View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				setResult(Activity.RESULT_OK);
				finish();
			} catch (Exception e) {
				Log.e(tag, "btnBackClickListener >> " + e.toString());
			}
		}
	};

	private void initViews() {
		try {
			backImage = (ImageView) findViewById(R.id.imgBack);

			patternLayout = (LinearLayout) findViewById(R.id.llPatter);
			pinLayout = (LinearLayout) findViewById(R.id.llPin);

			// The listener fields are assigned by field initializers when the object is built, so
			// they are already non-null here even though they are declared below.
			patternLayout.setOnClickListener(patternListener);
			pinLayout.setOnClickListener(pinListener);

			patternRadio = (ImageView) findViewById(R.id.rdPatter);
			pinRadio = (ImageView) findViewById(R.id.rdPin);

			/* Initialize Back Button */
			backImage.setOnClickListener(backListener);

			if (AppLockPrefs.getInt(this, "login_type") == 0)
				selectLoginType(R.id.llPin);
			else if (AppLockPrefs.getInt(this,"login_type") == 1)
				selectLoginType(R.id.llPatter);
		} catch (Exception e) {
			Log.e(tag, "initView >> " + e.toString());
		}
	}

	View.OnClickListener pinListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(SettingTabActivity.this, Splash.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("is_from_drawer", fromDrawer);
			intent.putExtras(bundle);			
			startActivityForResult(intent, 1);
		}
	};

	
	
	View.OnClickListener patternListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(SettingTabActivity.this,
					LockPatter.class);						
			
			startActivityForResult(intent, 2);
		}
	};

	/**
	 * Takes a row id rather than a flag; ids other than the two rows change nothing. Exceptions
	 * are logged under tag.
	 */
	private void selectLoginType(int viewId) {
		try {
			switch (viewId) {
			case R.id.llPin:
				patternRadio
						.setImageResource(R.drawable.ic_un_selected_setting);
				pinRadio.setImageResource(R.drawable.ic_selected_setting);
				break;
			case R.id.llPatter:
				patternRadio.setImageResource(R.drawable.ic_selected_setting);
				pinRadio.setImageResource(R.drawable.ic_un_selected_setting);
				break;
			}
		} catch (Exception e) {
			Log.e(tag, "setSelected >> " + e.toString());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before any content is set, so it precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settingtab);
		// Touches outside the window do not close it when it is shown as a dialog.
		setFinishOnTouchOutside(false);
		initViews();
		
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		if (AppLockPrefs.getInt(this, "login_type") == 0)
			selectLoginType(R.id.llPin);
		else if (AppLockPrefs.getInt(this,"login_type") == 1)
			selectLoginType(R.id.llPatter);
	}
}
