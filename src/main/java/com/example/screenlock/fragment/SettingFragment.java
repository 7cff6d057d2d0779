/*
 * Shows the settings screen: a screen-timeout picker, on/off toggles for app lock and vibration, a
 * link to SettingTabActivity for login options, and a rate link to the app's store page. Each
 * toggle keeps its state in its row view's selected flag and mirrors it to a 0/1 preference, which
 * onCreateView reads back to set the flag and icon. The timeout dialog stores the chosen list
 * index under "valid_position" and the milliseconds under "valid_screenonoff". It also writes the
 * milliseconds to the system timeout.
 */
package com.example.screenlock.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.screenlock.utils.AppLockPrefs;
import com.ralnoren.myphone.screen.lock.pstr.SettingTabActivity;
import com.lovescreenlock.eac.R;

public class SettingFragment extends Fragment {
	/**
	 * Working values for the timeout dialog, reloaded each time createTimeoutDialog runs.
	 */
	int screenOffTimeout, positionIndex;
	boolean enabled = true;
	RelativeLayout  screenOnOffLayout,
			loginOptionLayout,edAppLockLayout,rateLayout,vibrateLayout;
	ImageView appLockIcon,vibrateIcon;
	TextView positionText;

	/**
	 * Index i here is the value kept in "valid_position". The dialog's click handler maps the same
	 * index to milliseconds, so the two orders must stay aligned.
	 */
	final CharSequence[] timeoutLabels = { "30 sec",

	"1 min",

	"2 min",

	"5 min", "10 min"
	};

	/**
	 * A fresh dialog is built for each click, so its starting choice is always the stored index.
	 */
	public Dialog createTimeoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		positionIndex = AppLockPrefs.getInt(getActivity(), "valid_position");
		// If Ok is pressed without touching the list, the current system value is written back
		// unchanged, together with the stored index. The value defaults to 30000 ms when the
		// setting is absent.
		screenOffTimeout = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
		builder.setTitle("Select")

		.setSingleChoiceItems(timeoutLabels, positionIndex,

		new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog1, int which) {
				positionIndex = which;
				// Maps the index to milliseconds. For example, index 3 is "5 min", and 5 × 60000 =
				// 300000.
				if (which == 0)
					screenOffTimeout = 30000;
				else if (which == 1)
					screenOffTimeout = 60000;
				else if (which == 2)
					screenOffTimeout = 120000;
				else if (which == 3)
					screenOffTimeout = 300000;
				else if (which == 4)
					screenOffTimeout = 600000;
			}
		}).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AppLockPrefs.putInt(getActivity(),
						"valid_position", positionIndex);
				
				AppLockPrefs.putInt(getActivity(),
						"valid_screenonoff",
						screenOffTimeout);
				// Changes the system-wide timeout on Ok. Writing system settings needs the
				// write-settings permission, or this throws.
				Settings.System.putInt(
						getActivity().getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT,
						screenOffTimeout);
				dialog.dismiss();
				// The row label updates only after Ok. Cancel leaves both the label and the stored
				// values as they were.
				positionText.setText(timeoutLabels[positionIndex]);
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		return builder.create();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_setting, container, false);

		bindViews(v);
		setupListeners();
		// 0 shows the lock icon with the row unselected. Any other value selects the row and shows
		// the unlock icon, matching the click handler below.
		if(AppLockPrefs.getInt(getActivity(), "valid_edapplock")==0){
			appLockIcon.setImageResource(R.drawable.ic_lock);
		}else{
			edAppLockLayout.setSelected(true);
			appLockIcon.setImageResource(R.drawable.ic_unlock);
		}
		
		// Works the same way as app lock, except that 0 shows toggle_on and a nonzero value
		// selects the row with toggle_off.
		if(AppLockPrefs.getInt(getActivity(), "valid_vibrate")==0){
			vibrateIcon.setImageResource(R.drawable.toggle_on);
		}else{
			vibrateLayout.setSelected(true);
			vibrateIcon.setImageResource(R.drawable.toggle_off);
		}
		
		// The stored index must be 0 to 4 to index timeoutLabels.
		positionText.setText(timeoutLabels[AppLockPrefs.getInt( getActivity(), "valid_position")]);
		return v;

	}

	
	public void setupListeners() {

		
		screenOnOffLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Dialog dialog = createTimeoutDialog();
				dialog.show();
			}
		});

		vibrateLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The selected state is set from the stored value when the view is created.
				if(vibrateLayout.isSelected()){
					vibrateLayout.setSelected(false);
					vibrateIcon.setImageResource(R.drawable.toggle_on);
					AppLockPrefs.putInt(getActivity(),
							"valid_vibrate", 0);
					
				}else{
					vibrateLayout.setSelected(true);
					vibrateIcon.setImageResource(R.drawable.toggle_off);
					AppLockPrefs.putInt(getActivity(),
							"valid_vibrate", 1);
					
				}
				
			}
		});
		loginOptionLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SettingTabActivity.class);
				startActivity(intent);
			}
		});

		edAppLockLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Flips the selected flag, the icon and the stored 0/1 together, so the three stay
				// consistent.
				if(edAppLockLayout.isSelected()){
					edAppLockLayout.setSelected(false);
					appLockIcon.setImageResource(R.drawable.ic_lock);
					AppLockPrefs.putInt(getActivity(),
									"valid_edapplock", 0);
					
				}else{
					edAppLockLayout.setSelected(true);
					appLockIcon.setImageResource(R.drawable.ic_unlock);
					AppLockPrefs.putInt(getActivity(),
									"valid_edapplock", 1);
					
				}
				
			}
		});
		rateLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				String appURL = "https://play.google.com/store/apps/details?id="
						+ getActivity().getApplicationContext().getPackageName();

				// Opens the store page in whatever app handles ACTION_VIEW for that link.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(appURL));
				startActivity(i);
				
			}
		});
	}

	/**
	 * Must run before setupListeners, which dereferences every field assigned here.
	 */
	public void bindViews(View v) {

		
		edAppLockLayout = (RelativeLayout) v.findViewById(R.id.lout_edapplock);
		rateLayout = (RelativeLayout) v.findViewById(R.id.lout_rate);
		loginOptionLayout = (RelativeLayout) v.findViewById(R.id.lout_LoginOption);
		vibrateLayout = (RelativeLayout) v.findViewById(R.id.lout_vibrate);
		
		
		
		screenOnOffLayout = (RelativeLayout) v
				.findViewById(R.id.laout_screen_onoff);
		
		appLockIcon= (ImageView) v
				.findViewById(R.id.ivlockunlock);
		vibrateIcon= (ImageView) v
				.findViewById(R.id.vibrate);
		
		positionText= (TextView) v
				.findViewById(R.id.tvscreen);

	}
}
