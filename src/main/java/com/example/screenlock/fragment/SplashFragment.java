/*
 * Shows no view of its own. On creation it launches the Splash activity with "is_from_drawer" set
 * to true under request code 1. On RESULT_OK it tells the host MainActivity to select item 1.
 */
package com.example.screenlock.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoren.myphone.screen.lock.pstr.MainActivity;
import com.ralnoren.myphone.screen.lock.pstr.Splash;

public class SplashFragment extends Fragment {

	String sendEmailUrl = "http://mailer.example/email/index.php/email/send_email/";
	boolean fromDrawer = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Intent loginIntent = new Intent(getActivity(), Splash.class);

		Bundle bundle = new Bundle();
		bundle.putBoolean("is_from_drawer", fromDrawer);
		loginIntent.putExtras(bundle);

		// onCreateView then returns null, so the fragment adds nothing to the layout.
		startActivityForResult(loginIntent, 1);
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("onactiv", requestCode + "");
		// The request code is not checked, so any RESULT_OK selects item 1. The cast requires the
		// host activity to be MainActivity.
		if (resultCode == Activity.RESULT_OK) {
			((MainActivity) getActivity()).setSelectedItem(1);
		}

	}
}
