/*
 * Runs a two-step setup. The pattern view's finished strokes are turned into passcode strings and
 * fed to onPatternDrawn, which moves between waiting for a first drawing, waiting for a confirming
 * one, and confirmed. Only the confirmed state enables Save, and only Save writes anything.
 */
package com.ralnoren.myphone.screen.lock.pstr;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.screenlock.adapter.LockPagerAdapter;
import com.example.screenlock.pattern.LockPatternViewEx;
import com.example.screenlock.pattern.LockPatternViewEx.Cell;
import com.example.screenlock.pattern.LockPatternViewEx.PatternListener;
import com.example.screenlock.utils.AppLockPrefs;
import com.example.screenlock.utils.SessionPrefs;
import com.lovescreenlock.eac.R;

import java.util.List;

/**
 * Sets the unlock pattern: it is drawn, drawn again, and saved only when both drawings match.
 */
public class LockPatter extends Activity {
	private TextView headerLabel;
	private Button saveButton;
	/**
	 * Empty means no first drawing has been accepted yet.
	 */
	private String firstPattern = "";
	/**
	 * Set only while the latest drawing matched the first; Save writes this value.
	 */
	private String confirmedPattern = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_patter);
		headerLabel = (TextView) findViewById(R.id.lblHeader);
		headerLabel.setText("Draw an unlock pattern");
		findViewById(R.id.lblForgetPassword).setVisibility(View.GONE);
		saveButton = (Button) findViewById(R.id.btnSave);
		saveButton.setEnabled(false);

		LockPatternViewEx patternView = new LockPatternViewEx(this);
		patternView.setOnPatternListener(new PatternListener() {
			@Override
			public void onPatternStart() {
			}

			@Override
			public void onPatternCleared() {
			}

			@Override
			public void onPatternCellAdded(List<Cell> pattern) {
			}

			@Override
			public void onPatternDetected(List<Cell> pattern) {
				// The other callbacks stay empty; only a finished stroke matters here.
				onPatternDrawn(LockPagerAdapter.patternToPasscode(pattern));
			}
		});
		((LinearLayout) findViewById(R.id.locPatter)).addView(patternView);

		View.OnClickListener cancelListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing without setResult leaves the default cancelled result and stores
				// nothing.
				finish();
			}
		};
		findViewById(R.id.btnCancel).setOnClickListener(cancelListener);
		((ImageView) findViewById(R.id.imgBack)).setOnClickListener(cancelListener);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SessionPrefs.init(LockPatter.this);
				SessionPrefs.putString("pattern", confirmedPattern);
				// Type 1 marks the pattern as the unlock method; the settings screen then shows it
				// as selected.
				AppLockPrefs.putInt(LockPatter.this, "login_type", 1);
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	private void onPatternDrawn(String passcode) {
		// Every drawing first withdraws any earlier confirmation, so Save only ever follows the
		// latest matching pair.
		confirmedPattern = "";
		saveButton.setEnabled(false);
		// An empty passcode is what a three-dot stroke produces, as the pattern test shows.
		if (passcode.length() == 0) {
			Toast.makeText(this, "Connect at least 4 dots", Toast.LENGTH_SHORT).show();
		} else if (firstPattern.length() == 0) {
			firstPattern = passcode;
			headerLabel.setText("Draw it again to confirm");
		} else if (firstPattern.equals(passcode)) {
			confirmedPattern = passcode;
			saveButton.setEnabled(true);
			headerLabel.setText("Pattern confirmed, tap Save");
		} else {
			// A mismatch starts over from the first drawing: 1235 then 1478 resets, while 1235
			// twice confirms.
			firstPattern = "";
			headerLabel.setText("Draw an unlock pattern");
			Toast.makeText(this, "Patterns do not match, try again", Toast.LENGTH_SHORT).show();
		}
	}
}
