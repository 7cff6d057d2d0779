/*
 * Settings screen whose rows toggle app lock and vibration, pick the screen-off timeout, open the
 * login-type screen and open this app's store page. Each toggle keeps its state twice: in the
 * row's selected flag and in an AppLockPrefs integer, where 1 means selected. onCreate inflates
 * the layout, then runs initViews and setListeners in that order. It then restores icons,
 * selection and the timeout label from the saved preferences. The timeout dialog writes both a
 * preference and the system screen-off timeout.
 */
package com.ralnoren.myphone.screen.lock.pstr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.screenlock.service.LockScreenService;
import com.example.screenlock.service.LockService;
import com.example.screenlock.service.NLService;
import com.example.screenlock.utils.AppLockPrefs;
import com.lovescreenlock.eac.R;

public class SettingActivity extends Activity {
	 RelativeLayout appLockLayout;
	 RelativeLayout rateLayout;
	 RelativeLayout vibrateLayout;
	 RelativeLayout screenOnOffLayout;
	 RelativeLayout headerLayout;
	 RelativeLayout loginOptionLayout;

	 ImageView lockIcon;
	 ImageView timeIcon;
	 ImageView vibrateIcon;
	
	 TextView backButton;
	 
	 TextView screenText;
	 /**
	  * Shared by the dialog callbacks: the item callback records the chosen index and its timeout,
	  * and the Ok callback saves them.
	  */
	 int selectedPosition;
	boolean enabled=true;
	 int timeoutMillis;
	 
	 /**
	  * Index i is stored as valid_position and must stay in step with the millisecond values
	  * chosen in createTimeoutDialog.
	  */
	 final CharSequence[] timeLabels = {
		        "30 sec", "1 min", "2 min","5 min","10 min"
		    };

	

	
	/**
	 * Must run after setContentView, because every lookup returns null until the layout is
	 * inflated. It must also run before setListeners, which dereferences these fields.
	 */
	public void initViews() {
		appLockLayout = (RelativeLayout)findViewById(R.id.lout_edapplock);
		rateLayout    = (RelativeLayout)findViewById(R.id.lout_rate);
		loginOptionLayout= (RelativeLayout)findViewById(R.id.lout_LoginOption);
		vibrateLayout    = (RelativeLayout)findViewById(R.id.lout_vibrate);
		screenOnOffLayout= (RelativeLayout)findViewById(R.id.laout_screen_onoff);
		headerLayout     = (RelativeLayout)findViewById(R.id.lout_header);
		headerLayout.setVisibility(View.VISIBLE);
		lockIcon         = (ImageView)findViewById(R.id.ivlockunlock);
		timeIcon         = (ImageView)findViewById(R.id.time);
		vibrateIcon      = (ImageView)findViewById(R.id.vibrate);
		backButton		=   (TextView)findViewById(R.id.backbtn);
		screenText     = (TextView)findViewById(R.id.tvscreen);
		
		
		
	}

	public void setListeners() {
		
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		screenOnOffLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createTimeoutDialog().show();
				
				
			}
		});
		
		vibrateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Selected means vibrate pref 1 with the toggle_off image; unselected means 0 with
				// toggle_on, matching how onCreate restores the row.
				if (vibrateLayout.isSelected()) {
					vibrateLayout.setSelected(false);
					vibrateIcon.setImageResource(R.drawable.toggle_on);
					AppLockPrefs.putInt(getApplicationContext(),"valid_vibrate", 0);
		
				} else {
					vibrateLayout.setSelected(true);
					vibrateIcon.setImageResource(R.drawable.toggle_off);
					AppLockPrefs.putInt(getApplicationContext(),"valid_vibrate", 1);
					
				}

				
			}
		});
		
		loginOptionLayout.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingActivity.this, SettingTabActivity.class);
				startActivity(intent);
			}
		});
		appLockLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Turning the lock off saves 0 and stops all three services; turning it on
					// saves 1 and starts them. Failures are only logged, so the preference changes
					// even if a service call throws.
					if (appLockLayout.isSelected()) {
					appLockLayout.setSelected(false);
					lockIcon.setImageResource(R.drawable.ic_lock);
					AppLockPrefs.putInt(getApplicationContext(),"valid_edapplock", 0);
					try {
						 stopService(new Intent(SettingActivity.this,LockService.class));
						 stopService(new Intent(SettingActivity.this, LockScreenService.class));
						 stopService(new Intent(SettingActivity.this, NLService.class));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					appLockLayout.setSelected(true);
					lockIcon.setImageResource(R.drawable.ic_unlock);
					AppLockPrefs.putInt(getApplicationContext(),"valid_edapplock", 1);
					try {
						startService(new Intent(SettingActivity.this,LockService.class));
						startService(new Intent(SettingActivity.this, LockScreenService.class));
						startService(new Intent(SettingActivity.this, NLService.class));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		});
		
		rateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds the store details address from this app's own package name, so it follows
				// the installed package.
				String url = "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
				
			}
		});
	

	}

	

	public Dialog createTimeoutDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
		// Preselects the saved index and seeds the timeout with the current system value, or 30000
		// ms if the setting is absent. Pressing Ok without picking keeps these values.
		selectedPosition = AppLockPrefs.getInt(getApplicationContext(), "valid_position");
		timeoutMillis = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
		builder.setTitle("Select")
		.setSingleChoiceItems(timeLabels,selectedPosition, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				selectedPosition=which;
				// Maps the index to milliseconds; for example, index 3 ("5 min") gives 5 × 60 ×
				// 1000 = 300000. Any other index leaves timeoutMillis unchanged.
				if(which == 0)
				{
					
					timeoutMillis=30000;
				}
				else if(which==1)
				{
					
					timeoutMillis=60000;
				}
				else if(which==2)
				{
				
					timeoutMillis=120000;
				}
				else if(which==3)
				{
					
					timeoutMillis=300000;
				}
				else if(which==4)
				{
					
					timeoutMillis=600000;
				}
			}
		})
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				AppLockPrefs.putInt(getApplicationContext(), "valid_position",selectedPosition);
				AppLockPrefs.putInt(getApplicationContext(), "valid_screenonoff",timeoutMillis);

				
				// Writing a system setting needs the write-settings permission; the dialog closes
				// and the label updates only after this write returns.
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeoutMillis);
				dialog.dismiss();
				screenText.setText(timeLabels[selectedPosition]);
				
				
			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				
				dialog.dismiss();
			}
		});
		return builder.create();
	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_setting);
		initViews();
		setListeners();
		
		// Restores the lock row: 0 leaves it unselected and any other value selects it, matching
		// the toggle listener.
		if (AppLockPrefs.getInt(getApplicationContext(), "valid_edapplock") == 0)
		{
			lockIcon.setImageResource(R.drawable.ic_lock);
		}
		 
		 
		else 
		{
			appLockLayout.setSelected(true);
			lockIcon.setImageResource(R.drawable.ic_unlock);
		}
		if (AppLockPrefs.getInt(getApplicationContext(), "valid_timeformate") == 0)
		{
			timeIcon.setImageResource(R.drawable.toggle_on);
		}

		else
		{
			timeIcon.setImageResource(R.drawable.toggle_off);

		}
		if (AppLockPrefs.getInt(getApplicationContext(), "valid_vibrate") == 0) 
		{
			vibrateIcon.setImageResource(R.drawable.toggle_on);
			
		}
		 else
		 {
			 vibrateLayout.setSelected(true);
			 vibrateIcon.setImageResource(R.drawable.toggle_off);
		}
		 
		 
		 // The saved position indexes timeLabels directly, so it must be between 0 and 4.
		 screenText.setText(timeLabels[AppLockPrefs.getInt(getApplicationContext(), "valid_position")]);
			
	}

	
}
