/*
 * Shows a four-digit passcode keypad and sends the entered PIN on. Digit keys add to enteredPin,
 * back removes its last digit and clear empties it. Each change calls updatePinDots, which redraws
 * four dots. At four digits it either passes the PIN to ConfirmLockActivity, when no PIN is stored
 * or the screen came from the drawer, or compares it with the stored PIN and opens MainActivity on
 * a match. onCreate must call initViews before choosing the background, because that code uses
 * passcodeLayout. A RESULT_OK from a child started with request code 1 finishes this activity with
 * RESULT_OK too.
 */
package com.ralnoren.myphone.screen.lock.pstr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.screenlock.utils.AppLockPrefs;
import com.example.screenlock.utils.BitmapUtils;
import com.example.screenlock.utils.NetworkChecker;
import com.lovescreenlock.eac.R;

import java.io.File;

@SuppressWarnings("deprecation")
public class Splash extends Activity {

	/**
	 * Keypad views, found by id in initViews: ten digit keys, plus back and clear, which remove
	 * one digit or all of them.
	 */
	RelativeLayout num1Layout, num2Layout, num3Layout, num4Layout,
			num5Layout, num6Layout, num7Layout, num8Layout, num9Layout,
			num0Layout, clearLayout, numBackLayout;

	/**
	 * Indicator dots, one per digit position, drawn filled or open by updatePinDots.
	 */
	ImageView dot1Image, dot2Image, dot3Image, dot4Image;
	RelativeLayout passcodeLayout;
	TextView enterPasswordText;
	/**
	 * The digits typed so far, from zero to four characters; the digit listeners append nothing
	 * once it holds four.
	 */
	String enteredPin = "";
	String verificationUrl = "http://mailer.example/email/index.php/email/send_email";
	/**
	 * Set from the is_from_drawer extra in onCreate. When true, a full PIN is always sent to
	 * ConfirmLockActivity instead of being checked here, and the flag goes with it in the same
	 * extra.
	 */
	boolean isFromDrawer = false;
	Boolean networkConnected = false;
	NetworkChecker networkChecker;
	/**
	 * Created in onCreate on the main thread; loadBackgroundAsync posts the full-size background
	 * through it.
	 */
	private Handler uiHandler;
	private WindowManager windowManager;

	/**
	 * Decodes the file named background in the app's files directory, sized to the screen divided
	 * by sampleDivisor. For example, a 1080x1920 screen with divisor 8 asks BitmapUtils for
	 * 135x240. Callers treat a null result as "no background".
	 */
	private Bitmap loadBackground(int sampleDivisor) {
		File origin = new File(getFilesDir(), "background");
		Point size = getScreenSize(windowManager.getDefaultDisplay());
		// Integer division truncates, so a 1081-pixel width divided by 8 gives 135.
		size.x /= sampleDivisor;
		size.y /= sampleDivisor;
		return BitmapUtils.decodeSampledRegion(origin, size);
	}

	@SuppressLint("NewApi")
	private Point getScreenSize(Display display) {
		Point size = new Point();
		// Display has no getSize before API 13, so the older width and height getters are used
		// there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			size.x = display.getWidth();
			size.y = display.getHeight();
		} else {
			display.getSize(size);
		}
		return size;
	}

	/**
	 * Called with enteredPin itself, and writes arg minus its last character back into enteredPin
	 * before redrawing, so "123" becomes "12". An empty arg does nothing.
	 */
	private void deleteDigit(String arg) {
		Log.e("clear", "" + arg);

		if (arg.length() != 0) {
			if (arg.length() == 1) {

				enteredPin = arg.substring(0, arg.length() - 1);
				updatePinDots(enteredPin);

			} else if (arg.length() == 2) {

				enteredPin = arg.substring(0, arg.length() - 1);
				updatePinDots(enteredPin);

			} else if (arg.length() == 3) {

				enteredPin = arg.substring(0, arg.length() - 1);
				updatePinDots(enteredPin);

			} else if (arg.length() == 4) {

				enteredPin = arg.substring(0, arg.length() - 1);
				updatePinDots(enteredPin);

			}
		}
	}

	/**
	 * Fills one dot per character of pin from the left and leaves the rest open; a longer pin
	 * matches no branch. If loading or setting the dot images throws, enteredPin is reset to empty
	 * and the dots are drawn again from the start.
	 */
	private void updatePinDots(String pin) {
		Log.i("String Lenght", "" + pin.length());
		if (pin.length() == 0) {

			try {

				Bitmap dotOpenImage = ((BitmapDrawable) getResources()
						.getDrawable(R.drawable.dot_open)).getBitmap();
				dot1Image.setImageBitmap(dotOpenImage);
				dot2Image.setImageBitmap(dotOpenImage);
				dot3Image.setImageBitmap(dotOpenImage);
				dot4Image.setImageBitmap(dotOpenImage);

			} catch (Exception e) {
				enteredPin = "";

				updatePinDots(enteredPin);
			}

		}

		if (pin.length() == 1) {

			try {

				Bitmap dotFillImage = ((BitmapDrawable) getResources()
						.getDrawable(R.drawable.dot_fill)).getBitmap();
				Bitmap dotOpenImage = ((BitmapDrawable) getResources()
						.getDrawable(R.drawable.dot_open)).getBitmap();

				dot1Image.setImageBitmap(dotFillImage);
				dot2Image.setImageBitmap(dotOpenImage);
				dot3Image.setImageBitmap(dotOpenImage);
				dot4Image.setImageBitmap(dotOpenImage);

			} catch (Exception e) {
				enteredPin = "";

				updatePinDots(enteredPin);
			}

		}
		if (pin.length() == 2) {

			try {

				Bitmap dotFillImage = ((BitmapDrawable) getResources()
						.getDrawable(R.drawable.dot_fill)).getBitmap();
				Bitmap dotOpenImage = ((BitmapDrawable) getResources()
						.getDrawable(R.drawable.dot_open)).getBitmap();

				dot1Image.setImageBitmap(dotFillImage);
				dot2Image.setImageBitmap(dotFillImage);
				dot3Image.setImageBitmap(dotOpenImage);
				dot4Image.setImageBitmap(dotOpenImage);
			} catch (Exception e) {
				enteredPin = "";

				updatePinDots(enteredPin);
			}
		}
		if (pin.length() == 3) {

			try {

				Bitmap dotFillImage = ((BitmapDrawable) getResources()
						.getDrawable(R.drawable.dot_fill)).getBitmap();
				Bitmap dotOpenImage = ((BitmapDrawable) getResources()
						.getDrawable(R.drawable.dot_open)).getBitmap();

				dot1Image.setImageBitmap(dotFillImage);
				dot2Image.setImageBitmap(dotFillImage);
				dot3Image.setImageBitmap(dotFillImage);
				dot4Image.setImageBitmap(dotOpenImage);
			} catch (Exception e) {
				enteredPin = "";

				updatePinDots(enteredPin);
			}
		}

		// A fourth digit acts on the PIN at once; there is no separate submit key.
		if (pin.length() == 4) {

			// No stored PIN yet: the entered one goes to confirmation
			if (AppLockPrefs
					.getString(getApplicationContext(), "pin")
					.equals("")) {
				try {

					Bitmap dotFillImage = ((BitmapDrawable) getResources()
							.getDrawable(R.drawable.dot_fill)).getBitmap();
					Bitmap dotOpenImage = ((BitmapDrawable) getResources()
							.getDrawable(R.drawable.dot_open)).getBitmap();

					dot1Image.setImageBitmap(dotFillImage);
					dot2Image.setImageBitmap(dotFillImage);
					dot3Image.setImageBitmap(dotFillImage);
					dot4Image.setImageBitmap(dotFillImage);

				} catch (Exception e) {
					enteredPin = "";

					updatePinDots(enteredPin);
				}
				// The fourth dot is filled before ConfirmLockActivity opens, so the full entry
				// shows behind it.
				Intent i = new Intent(Splash.this, ConfirmLockActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("Pin", pin);
				bundle.putBoolean("is_from_drawer", isFromDrawer);
				i.putExtras(bundle);
				// Request code 1 is the one onActivityResult checks, so a RESULT_OK from the
				// confirmation screen also closes this screen.
				startActivityForResult(i, 1);

			} else {
				// A PIN is already stored, but coming from the drawer still means confirmation, so
				// the entry is not compared here.
				if (isFromDrawer) {
					Intent i = new Intent(Splash.this,
							ConfirmLockActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("Pin", pin);
					bundle.putBoolean("is_from_drawer", isFromDrawer);
					i.putExtras(bundle);
					startActivityForResult(i, 1);

				} else {
					if (pin.equals(AppLockPrefs.getString(
							getApplicationContext(), "pin"))) {
						// On a match the stored PIN is written back with the same value.
						AppLockPrefs.putString(Splash.this, "pin",
								pin);
						Intent i = new Intent(Splash.this, MainActivity.class);
						startActivityForResult(i, 1);
					} else {

						// On a mismatch only a toast appears. enteredPin keeps its four digits, so
						// the digit keys do nothing until back or clear is pressed.
						Toast.makeText(Splash.this,
								"Incorrect password...", Toast.LENGTH_SHORT)
								.show();
					}
				}

			}

		}

	}

	/**
	 * Only sets the stored image when the "valid_background" pref is 8; otherwise, or if decoding
	 * returns null, it reports false and leaves the background untouched.
	 */
	private boolean applyBackground(int sampleDivisor) {
		boolean success = false;
		if (AppLockPrefs.getInt(this, "valid_background") == 8) {
			Bitmap bitmap = loadBackground(sampleDivisor);
			if (bitmap != null) {
				Drawable background = new BitmapDrawable(bitmap);
				passcodeLayout.setBackground(background);
				success = true;
			}
		}
		return success;
	}

	/**
	 * Wires the ten digit keys, back and clear. Each digit key appends its own digit and redraws
	 * through updatePinDots, which acts on the full PIN.
	 */
	private void bindKeypad() {

		num1Layout.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				// Testing != 4 is enough because only these listeners append, and they stop at
				// four, so enteredPin never grows past four characters.
				if (enteredPin.length() != 4) {
					enteredPin = enteredPin + "1";
					updatePinDots(enteredPin);
				}

			}
		});

		num2Layout.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				if (enteredPin.length() != 4) {
					enteredPin = enteredPin + "2";

					updatePinDots(enteredPin);
				}

			}
		});

		num3Layout.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				if (enteredPin.length() != 4) {
					enteredPin = enteredPin + "3";

					updatePinDots(enteredPin);
				}

			}
		});

		num4Layout.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (enteredPin.length() != 4) {

					enteredPin = enteredPin + "4";

					updatePinDots(enteredPin);
				}

			}
		});

		num5Layout.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (enteredPin.length() != 4) {

					enteredPin = enteredPin + "5";

					updatePinDots(enteredPin);
				}

			}
		});

		num6Layout.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (enteredPin.length() != 4) {
					enteredPin = enteredPin + "6";

					updatePinDots(enteredPin);
				}

			}
		});

		num7Layout.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (enteredPin.length() != 4) {
					enteredPin = enteredPin + "7";

					updatePinDots(enteredPin);
				}

			}
		});

		num8Layout.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (enteredPin.length() != 4) {
					enteredPin = enteredPin + "8";

					updatePinDots(enteredPin);
				}

			}
		});

		num9Layout.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (enteredPin.length() != 4) {

					enteredPin = enteredPin + "9";

					updatePinDots(enteredPin);
				}

			}
		});

		num0Layout.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (enteredPin.length() != 4) {

					enteredPin = enteredPin + "0";

					updatePinDots(enteredPin);
				}

			}
		});

		numBackLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Passes the current entry; deleteDigit puts the shortened string back into
				// enteredPin.
				deleteDigit(enteredPin);

			}
		});

		clearLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearPin();

			}
		});

	}

	private void clearPin() {
		enteredPin = "";

		updatePinDots(enteredPin);
	}

	// Applies a downsampled background right away and swaps in the full-size one once loaded
	private boolean loadBackgroundAsync() {
		// doInBackground decodes the image at full screen size off the main thread. onPostExecute
		// runs on the main thread and posts the swap through uiHandler, so the full-size image
		// replaces the smaller one on a later message.
		new AsyncTask<Void, Void, Void>() {

			private Bitmap background;

			@Override
			protected Void doInBackground(Void... params) {
				background = loadBackground(1);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				// If the full-size decode gives null, the 1/8-size background set below stays in
				// place.
				if (background != null) {
					uiHandler.post(new Runnable() {

						@SuppressWarnings("deprecation")
						@Override
						public void run() {
							Drawable bitmapDrawable = new BitmapDrawable(
									background);
							passcodeLayout.setBackgroundDrawable(bitmapDrawable);
						}
					});
				}
			}
		}.execute((Void[]) null);
		// Runs on the calling main thread before the task can post back, so the 1/8-size image is
		// set first and the full-size one always replaces it later; onCreate ignores the returned
		// flag.
		return applyBackground(8);
	}

	/**
	 * Has to run after setContentView, because every view here is looked up by id in that layout.
	 */
	public void initViews() {
		networkChecker = new NetworkChecker(this);
		networkConnected = networkChecker.isNetworkConnected();

		TextView txt_forgot = (TextView) findViewById(R.id.tv_forgot);

		txt_forgot.setVisibility(View.GONE);
		num1Layout = (RelativeLayout) findViewById(R.id.lout_num1);
		num2Layout = (RelativeLayout) findViewById(R.id.lout_num2);
		num3Layout = (RelativeLayout) findViewById(R.id.lout_num3);
		num4Layout = (RelativeLayout) findViewById(R.id.lout_num4);
		num5Layout = (RelativeLayout) findViewById(R.id.lout_num5);
		num6Layout = (RelativeLayout) findViewById(R.id.lout_num6);
		num7Layout = (RelativeLayout) findViewById(R.id.lout_num7);
		num8Layout = (RelativeLayout) findViewById(R.id.lout_num8);
		num9Layout = (RelativeLayout) findViewById(R.id.lout_num9);
		num0Layout = (RelativeLayout) findViewById(R.id.lout_num0);
		numBackLayout = (RelativeLayout) findViewById(R.id.lout_numback);
		clearLayout = (RelativeLayout) findViewById(R.id.lout_clear);
		passcodeLayout = (RelativeLayout) findViewById(R.id.lout_main_passcode);

		dot1Image = (ImageView) findViewById(R.id.img_dot1);
		dot2Image = (ImageView) findViewById(R.id.img_dot2);
		dot3Image = (ImageView) findViewById(R.id.img_dot3);
		dot4Image = (ImageView) findViewById(R.id.img_dot4);

		enterPasswordText = (TextView) findViewById(R.id.txt_enter_password);

		// The prompt changes to "Enter Passcode" only when a PIN is stored and the screen was not
		// opened from the drawer; in every other case the layout's own text stays.
		if (!AppLockPrefs
				.getString(getApplicationContext(), "pin")
				.equals("")) {
			if (isFromDrawer == true) {

			} else {
				enterPasswordText.setText("Enter Passcode");
			}

		}

		// Both calls use the key views found above, so they have to come after the lookups.
		applyTheme();
		bindKeypad();
	}

	/**
	 * Reads the valid_teme pref and gives all twelve keys the same pressed-state drawable: 0 gives
	 * theme1_press, 1 gives theme2_press, and so on up to 5, which gives theme6_press. Any other
	 * value leaves the keys with the backgrounds from the layout.
	 */
	public void applyTheme() {

		if (AppLockPrefs.getInt(this, "valid_teme") == 0) {

			num1Layout.setBackgroundResource(R.drawable.theme1_press);
			num2Layout.setBackgroundResource(R.drawable.theme1_press);
			num3Layout.setBackgroundResource(R.drawable.theme1_press);

			num4Layout.setBackgroundResource(R.drawable.theme1_press);
			num5Layout.setBackgroundResource(R.drawable.theme1_press);
			num6Layout.setBackgroundResource(R.drawable.theme1_press);

			num7Layout.setBackgroundResource(R.drawable.theme1_press);
			num8Layout.setBackgroundResource(R.drawable.theme1_press);
			num9Layout.setBackgroundResource(R.drawable.theme1_press);

			num0Layout.setBackgroundResource(R.drawable.theme1_press);
			numBackLayout.setBackgroundResource(R.drawable.theme1_press);
			clearLayout.setBackgroundResource(R.drawable.theme1_press);

		} else if (AppLockPrefs.getInt(this, "valid_teme") == 1) {
			num1Layout.setBackgroundResource(R.drawable.theme2_press);
			num2Layout.setBackgroundResource(R.drawable.theme2_press);
			num3Layout.setBackgroundResource(R.drawable.theme2_press);

			num4Layout.setBackgroundResource(R.drawable.theme2_press);
			num5Layout.setBackgroundResource(R.drawable.theme2_press);
			num6Layout.setBackgroundResource(R.drawable.theme2_press);

			num7Layout.setBackgroundResource(R.drawable.theme2_press);
			num8Layout.setBackgroundResource(R.drawable.theme2_press);
			num9Layout.setBackgroundResource(R.drawable.theme2_press);

			num0Layout.setBackgroundResource(R.drawable.theme2_press);
			numBackLayout.setBackgroundResource(R.drawable.theme2_press);
			clearLayout.setBackgroundResource(R.drawable.theme2_press);

		} else if (AppLockPrefs.getInt(this, "valid_teme") == 2) {

			num1Layout.setBackgroundResource(R.drawable.theme3_press);
			num2Layout.setBackgroundResource(R.drawable.theme3_press);
			num3Layout.setBackgroundResource(R.drawable.theme3_press);

			num4Layout.setBackgroundResource(R.drawable.theme3_press);
			num5Layout.setBackgroundResource(R.drawable.theme3_press);
			num6Layout.setBackgroundResource(R.drawable.theme3_press);

			num7Layout.setBackgroundResource(R.drawable.theme3_press);
			num8Layout.setBackgroundResource(R.drawable.theme3_press);
			num9Layout.setBackgroundResource(R.drawable.theme3_press);

			num0Layout.setBackgroundResource(R.drawable.theme3_press);
			numBackLayout.setBackgroundResource(R.drawable.theme3_press);
			clearLayout.setBackgroundResource(R.drawable.theme3_press);

		} else if (AppLockPrefs.getInt(this, "valid_teme") == 3) {

			num1Layout.setBackgroundResource(R.drawable.theme4_press);
			num2Layout.setBackgroundResource(R.drawable.theme4_press);
			num3Layout.setBackgroundResource(R.drawable.theme4_press);

			num4Layout.setBackgroundResource(R.drawable.theme4_press);
			num5Layout.setBackgroundResource(R.drawable.theme4_press);
			num6Layout.setBackgroundResource(R.drawable.theme4_press);

			num7Layout.setBackgroundResource(R.drawable.theme4_press);
			num8Layout.setBackgroundResource(R.drawable.theme4_press);
			num9Layout.setBackgroundResource(R.drawable.theme4_press);

			num0Layout.setBackgroundResource(R.drawable.theme4_press);
			numBackLayout.setBackgroundResource(R.drawable.theme4_press);
			clearLayout.setBackgroundResource(R.drawable.theme4_press);

		} else if (AppLockPrefs.getInt(this, "valid_teme") == 4) {

			num1Layout.setBackgroundResource(R.drawable.theme5_press);
			num2Layout.setBackgroundResource(R.drawable.theme5_press);
			num3Layout.setBackgroundResource(R.drawable.theme5_press);

			num4Layout.setBackgroundResource(R.drawable.theme5_press);
			num5Layout.setBackgroundResource(R.drawable.theme5_press);
			num6Layout.setBackgroundResource(R.drawable.theme5_press);

			num7Layout.setBackgroundResource(R.drawable.theme5_press);
			num8Layout.setBackgroundResource(R.drawable.theme5_press);
			num9Layout.setBackgroundResource(R.drawable.theme5_press);

			num0Layout.setBackgroundResource(R.drawable.theme5_press);
			numBackLayout.setBackgroundResource(R.drawable.theme5_press);
			clearLayout.setBackgroundResource(R.drawable.theme5_press);

		} else if (AppLockPrefs.getInt(this, "valid_teme") == 5) {

			num1Layout.setBackgroundResource(R.drawable.theme6_press);
			num2Layout.setBackgroundResource(R.drawable.theme6_press);
			num3Layout.setBackgroundResource(R.drawable.theme6_press);

			num4Layout.setBackgroundResource(R.drawable.theme6_press);
			num5Layout.setBackgroundResource(R.drawable.theme6_press);
			num6Layout.setBackgroundResource(R.drawable.theme6_press);

			num7Layout.setBackgroundResource(R.drawable.theme6_press);
			num8Layout.setBackgroundResource(R.drawable.theme6_press);
			num9Layout.setBackgroundResource(R.drawable.theme6_press);

			num0Layout.setBackgroundResource(R.drawable.theme6_press);
			numBackLayout.setBackgroundResource(R.drawable.theme6_press);
			clearLayout.setBackgroundResource(R.drawable.theme6_press);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ConfirmLockActivity and MainActivity both start with request code 1, so a RESULT_OK from
		// either one closes this screen and reports RESULT_OK to its own caller.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			Log.e("back", "back");
			setResult(Activity.RESULT_OK);
			finish();

		}
	}

	@Override
	public void onBackPressed() {
		// The caller gets RESULT_OK even when the user leaves with back.
		setResult(Activity.RESULT_OK);

		finish();
		super.onBackPressed();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activtiy_lock);
		uiHandler = new Handler();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

		Bundle extras = getIntent().getExtras();
		// Stores a fixed label under the key eacloveSL on every create; this class never reads it
		// back.
		AppLockPrefs.putString(Splash.this, "eacloveSL",
				"Love Screen Lock (eac)");

		if (extras != null) {
			// getBoolean returns false when the extra is absent, so a bundle without the key
			// counts as not from the drawer.
			isFromDrawer = extras.getBoolean("is_from_drawer");
		}

		// Must come before the background choice below, which sets passcodeLayout's background and
		// needs it found.
		initViews();

		// A value of 0 selects the default bg1 drawable.
		if (AppLockPrefs.getInt(this, "valid_background") != 0) {

			// 8 marks a custom background image stored in the app files
			if (AppLockPrefs.getInt(this, "valid_background") == 8) {
				loadBackgroundAsync();
			} else {

				// Any other stored value is used directly as a drawable resource id.
				passcodeLayout.setBackgroundResource(AppLockPrefs.getInt(Splash.this, "valid_background"));
			}
		} else {
			passcodeLayout.setBackgroundResource(R.drawable.bg1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so the prompt or the rationale dialog can show again each
		// time the screen comes back while the permission is missing.
		try {
			PermissionHelper.requestStoragePermission(this, getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// The camera request follows straight after the storage one; any exception it throws
			// is dropped without logging.
			PermissionHelper.requestCameraPermission(this, getApplicationContext());
		} catch (Exception e) {
		}
	}
}
