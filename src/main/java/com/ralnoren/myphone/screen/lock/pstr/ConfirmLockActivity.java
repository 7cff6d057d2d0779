/*
 * Runs a four-digit keypad screen where the user re-enters a PIN that arrives in the launching
 * intent's "Pin" extra. Each digit key appends to enteredPin and calls updateDots, which redraws
 * the four dots and, at the fourth digit, compares the entry with expectedPin. A match stores the
 * PIN and either returns RESULT_OK to the caller or starts LockScreenService and MainActivity,
 * whose OK result is passed back through onActivityResult. A mismatch shakes the view, may
 * vibrate, and clears the entry. onCreate must set handler and windowManager before any background
 * load, because the background loaders use both.
 */
package com.ralnoren.myphone.screen.lock.pstr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.screenlock.service.LockScreenService;
import com.example.screenlock.utils.AppLockPrefs;
import com.example.screenlock.utils.BitmapUtils;
import com.lovescreenlock.eac.R;

import java.io.File;

/**
 * Confirmation step of PIN setup: the keypad, dot indicator and background loading all share the
 * enteredPin and view fields, which are set in bindViews before any listener can run.
 */
@SuppressLint("NewApi")
public class ConfirmLockActivity extends Activity {

	/**
	 * Digit key containers; each gets a listener that appends its own digit, so the order here
	 * matches nothing in the entry logic.
	 */
	RelativeLayout num1Layout, num2Layout, num3Layout, num4Layout, num5Layout,
			num6Layout, num7Layout, num8Layout, num9Layout, num0Layout;
	RelativeLayout clearLayout, numBackLayout, passcodeLayout;
	ImageView dot1Image, dot2Image, dot3Image, dot4Image;
	TextView enterPasswordText, confirmPasswordText;
	/**
	 * Digits typed so far, from zero to four characters; every change is followed by updateDots so
	 * the dots match its length.
	 */
	String enteredPin = "";
	/**
	 * PIN the entry must equal, read from the "Pin" extra in onCreate and compared only when four
	 * digits are present.
	 */
	String expectedPin;
	/**
	 * Read from the "is_from_drawer" extra; picks which success path updateDots takes after a
	 * match.
	 */
	boolean isFromDrawer = false;
	
	/**
	 * Created on the main thread in onCreate, so runnables posted to it from the background task
	 * run on the UI thread.
	 */
	private Handler handler;
	/**
	 * Needed by loadBackground to measure the display, so it must be assigned before either
	 * background path runs.
	 */
	private WindowManager windowManager;
	
	/**
	 * Decodes the "background" file in the app's files directory at the display size divided by
	 * scale, using integer division: a 1080x1920 display with scale 8 asks for 135x240. A null
	 * result is treated by both callers as no image.
	 */
	private Bitmap loadBackground(int scale) {
		File pictureFile = new File(getFilesDir(), "background");
		Point displaySize = getDisplaySize(windowManager.getDefaultDisplay());
		displaySize.x = displaySize.x / scale;
		displaySize.y = displaySize.y / scale;
		return BitmapUtils.decodeSampledRegion(pictureFile, displaySize);
	}
	
	/**
	 * Returns a new Point on each call, so loadBackground can divide its fields in place; below
	 * API 13 it falls back to the older width and height getters.
	 */
	@SuppressLint("NewApi") 
	private Point getDisplaySize(Display d) {   
		Point p = new Point();   
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {   
			p.x = d.getWidth();   
			p.y = d.getHeight(); 
		}   
		else {   
			d.getSize(p); 
		}   
		return p; 
	}
	
	/**
	 * Wires all twelve keys; the ten digit listeners are identical apart from the digit they
	 * append.
	 */
	private void setupClickListeners() {
		
		num1Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// At four digits updateDots has either reset the entry or moved on after a match,
				// so a further press here is ignored rather than growing the string past four.
				if (enteredPin.length() != 4) {

					enteredPin = enteredPin + "1";
					updateDots(enteredPin);
				}

			}
		});

		num2Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (enteredPin.length() != 4) {

					enteredPin = enteredPin + "2";
					updateDots(enteredPin);
				}

			}
		});

		num3Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (enteredPin.length() != 4) {

					enteredPin = enteredPin + "3";
					updateDots(enteredPin);
				}

			}
		});

		num4Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (enteredPin.length() != 4) {

					enteredPin = enteredPin + "4";
					updateDots(enteredPin);
				}
			}
		});

		num5Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (enteredPin.length() != 4) {

					enteredPin = enteredPin + "5";
					updateDots(enteredPin);
				}

			}
		});

		num6Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (enteredPin.length() != 4) {

					enteredPin = enteredPin + "6";
					updateDots(enteredPin);
				}

			}
		});

		num7Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (enteredPin.length() != 4) {

					enteredPin = enteredPin + "7";
					updateDots(enteredPin);
				}

			}
		});

		num8Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (enteredPin.length() != 4) {

					enteredPin = enteredPin + "8";
					updateDots(enteredPin);
				}

			}
		});

		num9Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (enteredPin.length() != 4) {

					enteredPin = enteredPin + "9";
					updateDots(enteredPin);
				}
			}
		});

		num0Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (enteredPin.length() != 4) {

					enteredPin = enteredPin + "0";
					updateDots(enteredPin);
				}

			}
		});

		numBackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the current entry; backspace writes the shortened value back into
				// enteredPin itself.
				backspace(enteredPin);
			}
		});

		clearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearInput();
			}
		});
	}

	/**
	 * Resets the entry and redraws all four dots as open.
	 */
	private void clearInput() {
		enteredPin = "";
		updateDots(enteredPin);
	}

	/**
	 * Must run after setContentView, since every lookup reads the inflated layout; the forgot link
	 * is hidden and the confirm title replaces the enter title on this screen.
	 */
	public void bindViews() {
		findViewById(R.id.tv_forgot).setVisibility(View.GONE);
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
		confirmPasswordText = (TextView) findViewById(R.id.txt_Confirm_password);
		enterPasswordText.setVisibility(View.GONE);
		confirmPasswordText.setVisibility(View.VISIBLE);

		// Theme and listeners both use the fields bound above, so these calls have to come last.
		applyTheme();
		setupClickListeners();
	}

	/**
	 * Maps the "valid_teme" value 0 to 5 onto theme1_press through theme6_press for all twelve
	 * keys; any other value leaves the layout's own key backgrounds in place.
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

	/**
	 * Drops the last digit for entries of one to four characters; an empty entry is left untouched
	 * and the dots are not redrawn. For example "123" becomes "12" and two dots stay filled.
	 */
	private void backspace(String _input) {

		Log.e("clear", "" + _input);

		if (_input.length() != 0) {
			if (_input.length() == 1) {

				enteredPin = _input.substring(0, _input.length() - 1);
				updateDots(enteredPin);

			} else if (_input.length() == 2) {
				enteredPin = _input.substring(0, _input.length() - 1);
				updateDots(enteredPin);

			} else if (_input.length() == 3) {
				enteredPin = _input.substring(0, _input.length() - 1);
				updateDots(enteredPin);

			}

			else if (_input.length() == 4) {
				enteredPin = _input.substring(0, _input.length() - 1);
				updateDots(enteredPin);
			}



		}

	}

	/**
	 * Fills as many dots as the entry has characters, left to right, and leaves the rest open;
	 * only the four-digit case goes on to check the PIN.
	 */
	private void updateDots(String _input) {
		
		Log.i("String Lenght", _input.length() + "");
		
		if (_input.length() == 0) {

			// If loading or setting a dot image throws, the entry is reset to empty and redrawn,
			// so a failed draw never leaves a partial PIN behind.
			try {

				Bitmap dotOpenImage = ((BitmapDrawable) getResources().getDrawable(
						R.drawable.dot_open)).getBitmap();
				dot1Image.setImageBitmap(dotOpenImage);
				dot2Image.setImageBitmap(dotOpenImage);
				dot3Image.setImageBitmap(dotOpenImage);
				dot4Image.setImageBitmap(dotOpenImage);

			} catch (Exception _i) {
				enteredPin = "";
				updateDots(enteredPin);
			}

		}

		if (_input.length() == 1) {

			try {

				Bitmap dotFillImage = ((BitmapDrawable) getResources().getDrawable(
						R.drawable.dot_fill)).getBitmap();
				Bitmap dotOpenImage = ((BitmapDrawable) getResources().getDrawable(
						R.drawable.dot_open)).getBitmap();
				dot1Image.setImageBitmap(dotFillImage);
				dot2Image.setImageBitmap(dotOpenImage);
				dot3Image.setImageBitmap(dotOpenImage);
				dot4Image.setImageBitmap(dotOpenImage);

			} catch (Exception _i) {
				enteredPin = "";
				updateDots(enteredPin);
			}

		}

		if (_input.length() == 2) {

			try {

				Bitmap dotFillImage = ((BitmapDrawable) getResources().getDrawable(
						R.drawable.dot_fill)).getBitmap();
				Bitmap dotOpenImage = ((BitmapDrawable) getResources().getDrawable(
						R.drawable.dot_open)).getBitmap();
				dot1Image.setImageBitmap(dotFillImage);
				dot2Image.setImageBitmap(dotFillImage);
				dot3Image.setImageBitmap(dotOpenImage);
				dot4Image.setImageBitmap(dotOpenImage);

			} catch (Exception _i) {
				enteredPin = "";
				updateDots(enteredPin);
			}

		}

		if (_input.length() == 3) {

			try {

				Bitmap dotFillImage = ((BitmapDrawable) getResources().getDrawable(
						R.drawable.dot_fill)).getBitmap();
				Bitmap dotOpenImage = ((BitmapDrawable) getResources().getDrawable(
						R.drawable.dot_open)).getBitmap();
				dot1Image.setImageBitmap(dotFillImage);
				dot2Image.setImageBitmap(dotFillImage);
				dot3Image.setImageBitmap(dotFillImage);
				dot4Image.setImageBitmap(dotOpenImage);

			} catch (Exception _i) {
				enteredPin = "";
				updateDots(enteredPin);
			}

		}

		// The four dots are drawn filled before the comparison, so the user sees a full entry even
		// when it is about to be cleared.
		if (_input.length() == 4) {

			try {

				Bitmap dotFillImage = ((BitmapDrawable) getResources().getDrawable(
						R.drawable.dot_fill)).getBitmap();
				dot1Image.setImageBitmap(dotFillImage);
				dot2Image.setImageBitmap(dotFillImage);
				dot3Image.setImageBitmap(dotFillImage);
				dot4Image.setImageBitmap(dotFillImage);

			} catch (Exception _i) {
				enteredPin = "";
				updateDots(enteredPin);
			}

			// Compares with equals, so the match is exact, character for character.
			if (expectedPin.equals(_input)) {
				// Drawer path: store the PIN under "pin", set "login_type" to 0 and hand RESULT_OK
				// back to the caller.
				if(isFromDrawer){
					AppLockPrefs.putString(ConfirmLockActivity.this, "pin", _input);
					AppLockPrefs.putInt(this, "login_type", 0);
					setResult(RESULT_OK);
					finish();
				}else{
					// Setup path: start the lock service, then open MainActivity with request code
					// 1; its OK result is what lets onActivityResult finish this screen.
					Intent in = new Intent(ConfirmLockActivity.this,
							LockScreenService.class);
					startService(in);
					
					startActivityForResult(new Intent(this, MainActivity.class),1);
					
					
					// The entry is not cleared on this path, so the keypad keeps ignoring digit
					// presses while MainActivity is in front.
					AppLockPrefs.putString(ConfirmLockActivity.this, "pin", _input);
					AppLockPrefs.putInt(this, "login_type", 0);
				}
				
			} else {

				// Wrong PIN: shake the "shakelayout" view and vibrate only when the "Vibrate"
				// setting equals "Yes", ignoring case; an unset setting reads "0" and gives no
				// vibration.
				try {

					Animation shake = AnimationUtils.loadAnimation(this,
							R.anim.shake);
					findViewById(R.id.shakelayout).startAnimation(shake);
					if(getPref("Vibrate").equalsIgnoreCase("Yes")){
						Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
						// Vibrate for 200 milliseconds
						v.vibrate(200);
					}
					// Clearing restarts the entry so the user can try again at once.
					enteredPin = "";
					updateDots(enteredPin);

				} catch (Exception _i) {
					enteredPin = "";
					updateDots(enteredPin);
				}

			}

		}

	}
	
	/**
	 * Returns true only when the custom background (value 8) was decoded and set; with scale 8 the
	 * bitmap is an eighth of the display in each dimension, which keeps this synchronous decode
	 * small.
	 */
	private boolean applyBackground(int scale){
		boolean success = false;
		
		// The quick pass applies only to the custom background (pref 8); the asynchronous
		// full-size load then replaces it.
		if(AppLockPrefs.getInt(this, "valid_background") == 8){
    		// Runs on the calling thread, here the UI thread during onCreate.
    		Bitmap bmap = loadBackground(scale);
    		if(bmap != null){
    			BitmapDrawable drawable = new BitmapDrawable(bmap);
    			passcodeLayout.setBackground(drawable);
    			success = true;
    		}
    	}
		
		return success;
	}
	
	/**
	 * Reads the private "pref" preferences file, apart from the AppLockPrefs values used elsewhere
	 * in this class.
	 */
	private String getPref(String key) {
		// Unknown keys return "0".
		SharedPreferences pref = this.getSharedPreferences("pref", MODE_PRIVATE);
		return pref.getString(key, "0");
	}
	
	/**
	 * Starts a full-size decode on a worker thread, then applies the small scaled copy straight
	 * away; the return value reflects only that quick pass.
	 */
	private boolean setBackgroundAsync(){
		boolean success = false;
		
		new AsyncTask<Void, Void, Void>() {
			// Written in doInBackground and read in onPostExecute, which the task runs on the UI
			// thread after the worker finishes.
			private Bitmap background;

			protected Void doInBackground(Void... params) {
				
				// Scale 1 asks for the full display size.
				background = loadBackground(1);

				return null;
			}

			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				if (background != null) {
					// Posting defers the swap to a later turn of the main loop; a null result
					// keeps the quick low-resolution background.
					handler.post(new Runnable() {
						public void run() {
							BitmapDrawable drawable = new BitmapDrawable(background);
			    			passcodeLayout.setBackgroundDrawable(drawable);
						}
					});
				}
			}
		}.execute();
		
		
			// Called during onCreate on the UI thread, so onPostExecute cannot run before this
			// quick pass and always replaces it when a full image loads.
			success = applyBackground(8);
			
				
		
		return success;
	}

	/**
	 * Request code 1 is MainActivity opened after a match; an OK result is passed on and this
	 * screen closes, while other results leave the keypad open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    super.onActivityResult(requestCode, resultCode, data);
	    
	    if(resultCode == RESULT_OK && requestCode == 1){
        	Log.e("back", "back");
        	setResult(RESULT_OK);
    	    finish();
        }
	}
	
	
	/**
	 * Expects both extras to be present; a missing "is_from_drawer" reads as false and takes the
	 * setup path.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activtiy_lock);
		Bundle values = getIntent().getExtras();
		expectedPin = values.getString("Pin");
		isFromDrawer = values.getBoolean("is_from_drawer");
		
		// Both must exist before bindViews and the background code below, which use them.
		handler = new Handler();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

		bindViews();
		
		// Background setting: 0 uses bg1, 8 loads the custom file in two passes, and any other
		// value is passed directly as a drawable resource id.
		if (AppLockPrefs.getInt(this, "valid_background") != 0) {
			if(AppLockPrefs.getInt(this, "valid_background") == 8){
				setBackgroundAsync();
			}else{
				passcodeLayout.setBackgroundResource(AppLockPrefs.getInt(this, "valid_background"));
			}
			
		} else {
			passcodeLayout.setBackgroundResource(R.drawable.bg1);
		}
	}
}
