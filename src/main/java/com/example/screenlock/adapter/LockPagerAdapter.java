/*
 * Builds the pages of a lock-screen pager. Position 0 is the unlock page, either a four-digit
 * passcode keypad or a pattern grid depending on the stored "login_type"; every other position is
 * a slider page with clock, notifications and quick toggles. Slider icons set selectedAction and
 * jump to page 0. A correct unlock then unregisters the notification and time receivers the slider
 * page registered, stops LockService and opens the chosen target through launchSelected, so a
 * slider page is expected to exist before any unlock. The keypad listeners and updateDots share
 * the passcode field and the four dot images, and updateDots performs the check once four digits
 * are in.
 */
package com.example.screenlock.adapter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.example.screenlock.a.NotificationAdapter;
import com.example.screenlock.pattern.LockPatternViewEx;
import com.example.screenlock.pattern.LockPatternViewEx.Cell;
import com.example.screenlock.pattern.LockPatternViewEx.PatternListener;
import com.example.screenlock.receiver.TimeTickReceiver;
import com.example.screenlock.service.LockService;
import com.example.screenlock.utils.AppLockPrefs;
import com.example.screenlock.utils.BitmapUtils;
import com.example.screenlock.utils.DateTimeUpdater;
import com.example.screenlock.utils.LockableViewPager;
import com.example.screenlock.utils.SessionPrefs;
import com.ralnoren.myphone.screen.lock.pstr.AdListenerAdapter;
import com.ralnoren.myphone.screen.lock.pstr.RandomUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lovescreenlock.eac.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter whose pages are built by hand in instantiateItem. The unlock pages and the slider
 * page talk to each other only through the fields below and through pager.setCurrentItem.
 */
public class LockPagerAdapter extends PagerAdapter {
	/**
	 * What to open after unlocking: 1 the clock app, 2 system settings, 3 image capture, anything
	 * else the static selectedPackage if set. The slider's alarm, setting and camera icons write
	 * it and launchSelected reads it.
	 */
	int selectedAction = 0;
	private Context context;
	TextView forgotView;
	private LockPatternViewEx patternView;
	/**
	 * Digits typed so far, from 0 to 4 characters; the digit keys append only while the length is
	 * not 4.
	 */
	String passcode = "";
	private List<LockPatternViewEx.Cell> patternCells = new ArrayList<>();
	private boolean locked = false;
	private int stage = 0;
	private boolean dirty = false;
	private TextView headerLabel;
	private TextView forgetPasswordLabel;
	private ImageView backButton;
	private View divider;
	private Button cancelButton;
	private Button saveButton;
	private TextView patternLabel;
	private LinearLayout bottomPatternLayout;
	private LinearLayout patternContainer;
	/**
	 * Dot images filled in by updateDots. They are reassigned on each createPasscodeView call, so
	 * they point at the most recently built keypad.
	 */
	ImageView passcodeDot1, passcodeDot2, passcodeDot3, passcodeDot4, dotPatternImage;
	/**
	 * Number of pages reported to the pager by getCount.
	 */
	int pageCount;
	LockableViewPager pager;
	InterstitialAd interstitialAd;
	String emailUrl = "http://developer.example/email/index.php/email/send_email";
	/**
	 * Package to launch when selectedAction matches no fixed action. It is static, and every new
	 * adapter resets it to null in its constructor.
	 */
	public static String selectedPackage = null;
	LinearLayout topHeaderLayout;
	ListView notificationList;
	NotificationReceiver notificationReceiver;

	private TimeTickReceiver timeReceiver;
	/**
	 * Camera held open while the torch is on; null means the torch is off. Being static, it is
	 * shared across adapter instances.
	 */
	static Camera camera = null;
	RelativeLayout mainPasscodeLayout;
	private WindowManager windowManager;
	/**
	 * Created in the constructor, so it posts to the looper of the thread that built the adapter.
	 */
	private Handler handler;

	public LockPagerAdapter(Context context, int homeScreenPageCount,
			LockableViewPager mLockViewPager) {
		pageCount = homeScreenPageCount;
		pager = mLockViewPager;
		this.context = context;
		selectedPackage = null;
		handler = new Handler();
		this.windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
	}

	/**
	 * Reads an int, defaulting to 0, from the private preferences file "clickedForADlove". It
	 * reaches that file through the base context of the wrapper, so the adapter's context must be
	 * a ContextWrapper or the cast fails.
	 */
	private int getStoredInt(String key) {
		return ((ContextWrapper) context).getBaseContext()
				.getSharedPreferences("clickedForADlove", Context.MODE_PRIVATE).getInt(key, 0);
	}

	/**
	 * Before API 13 the display size comes from the deprecated width and height getters; from API
	 * 13 on, Display.getSize fills the point.
	 */
	@SuppressLint("NewApi")
	private Point getScreenSize(Display d) {
		Point size = new Point();
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			size.x = d.getWidth();
			size.y = d.getHeight();
		} else {
			d.getSize(size);
		}
		return size;
	}

	/**
	 * Turns each cell of a 3x3 grid into the digit row*3+column+1, row by row. For example, cells
	 * (0,0),(1,1),(2,2),(2,1) become "1598". A pattern of fewer than four cells yields the empty
	 * string, which cannot equal a non-empty stored pattern.
	 */
	public static String patternToPasscode(final List<Cell> pattern) {
		String passcode = "";
		for (Cell cell : pattern) {
			passcode = passcode +  String.valueOf(cell.getColumn() + 1 + (cell.getRow() * 3));
		}
		if (passcode.length() < 4) {
			return "";
		}
		return passcode;
	}
	/**
	 * Resets the typed digits and redraws all four dots as open.
	 */
	private void clearPasscode(Context con) {

		passcode = "";
		updateDots(passcode, con);

	}

	/**
	 * Drops the last character of text for lengths 1 to 4 and redraws the dots. Empty text is left
	 * as it is. Callers pass the current passcode as text.
	 */
	private void removeLastDigit(Context con, String text) {

		Log.e("clear", "" + text);
		if (text.length() == 0) {
		} else if (text.length() == 1) {

			passcode = text.substring(0, text.length() - 1);
			updateDots(passcode, con);
		} else if (text.length() == 2) {

			passcode = text.substring(0, text.length() - 1);
			updateDots(passcode, con);
		} else if (text.length() == 3) {

			passcode = text.substring(0, text.length() - 1);
			updateDots(passcode, con);
		} else if (text.length() == 4) {

			passcode = text.substring(0, text.length() - 1);
			updateDots(passcode, con);
		}
	}
	/**
	 * Writes to the same preferences file getStoredInt reads. commit() writes synchronously before
	 * returning.
	 */
	private void saveInt(String key, int val) {
		SharedPreferences.Editor editor = ((ContextWrapper) context).getBaseContext()
				.getSharedPreferences("clickedForADlove", Context.MODE_PRIVATE).edit();
		editor.putInt(key, val);
		editor.commit();
	}
	/**
	 * Redraws the dots so that the first text.length() of them are filled and the rest are open;
	 * for example, "12" fills dots 1 and 2. At length 4 it also checks the passcode. On a match it
	 * unlocks; on a mismatch it resets to the empty string and calls itself to show four open
	 * dots. If any dot update throws, the catch blocks clear the passcode the same way.
	 */
	private void updateDots(String text, Context con) {
		Log.i("String Lenght", "" + text.length());
		if (text.length() == 0) {
			try {
				Bitmap bmmdot_open = ((BitmapDrawable) con.getResources()
						.getDrawable(R.drawable.dot_open)).getBitmap();
				passcodeDot1.setImageBitmap(bmmdot_open);
				passcodeDot2.setImageBitmap(bmmdot_open);
				passcodeDot3.setImageBitmap(bmmdot_open);
				passcodeDot4.setImageBitmap(bmmdot_open);
			} catch (Exception e) {
				passcode = "";
				updateDots(passcode, con);
			}

		}
		if (text.length() == 1) {
			try {

				Bitmap bmmdot_fill = ((BitmapDrawable) con.getResources()
						.getDrawable(R.drawable.dot_fill)).getBitmap();
				Bitmap bmmdot_open = ((BitmapDrawable) con.getResources()
						.getDrawable(R.drawable.dot_open)).getBitmap();

				passcodeDot1.setImageBitmap(bmmdot_fill);
				passcodeDot2.setImageBitmap(bmmdot_open);
				passcodeDot3.setImageBitmap(bmmdot_open);
				passcodeDot4.setImageBitmap(bmmdot_open);
			} catch (Exception e) {
				passcode = "";
				updateDots(passcode, con);
			}

		}
		if (text.length() == 2) {

			try {
				Bitmap bmmdot_fill = ((BitmapDrawable) con.getResources()
						.getDrawable(R.drawable.dot_fill)).getBitmap();
				Bitmap bmmdot_open = ((BitmapDrawable) con.getResources()
						.getDrawable(R.drawable.dot_open)).getBitmap();

				passcodeDot1.setImageBitmap(bmmdot_fill);
				passcodeDot2.setImageBitmap(bmmdot_fill);
				passcodeDot3.setImageBitmap(bmmdot_open);
				passcodeDot4.setImageBitmap(bmmdot_open);
			} catch (Exception e) {
				passcode = "";
				updateDots(passcode, con);
			}

		}
		if (text.length() == 3) {

			try {
				Bitmap bmmdot_fill = ((BitmapDrawable) con.getResources()
						.getDrawable(R.drawable.dot_fill)).getBitmap();
				Bitmap bmmdot_open = ((BitmapDrawable) con.getResources()
						.getDrawable(R.drawable.dot_open)).getBitmap();

				passcodeDot1.setImageBitmap(bmmdot_fill);
				passcodeDot2.setImageBitmap(bmmdot_fill);
				passcodeDot3.setImageBitmap(bmmdot_fill);
				passcodeDot4.setImageBitmap(bmmdot_open);
			} catch (Exception e) {
				passcode = "";
				updateDots(passcode, con);
			}

		}
		if (text.length() == 4) {
			try {
				Bitmap bmmdot_fill = ((BitmapDrawable) con.getResources()
						.getDrawable(R.drawable.dot_fill)).getBitmap();
				Bitmap bmmdot_open = ((BitmapDrawable) con.getResources()
						.getDrawable(R.drawable.dot_open)).getBitmap();

				passcodeDot1.setImageBitmap(bmmdot_fill);
				passcodeDot2.setImageBitmap(bmmdot_fill);
				passcodeDot3.setImageBitmap(bmmdot_fill);
				passcodeDot4.setImageBitmap(bmmdot_fill);
			} catch (Exception e) {
				passcode = "";
				updateDots(passcode, con);
			}

			// The stored "pin" is compared as an exact string with the four typed digits.
			if (text.equals(AppLockPrefs.getString(con, "pin"))) {

				// A stored "valid_vibrate" of 1 skips the 500 ms vibration; any other value
				// vibrates.
				if (AppLockPrefs.getInt(con, "valid_vibrate") == 1) {

				} else {
					Vibrator v = (Vibrator) con
							.getSystemService(Context.VIBRATOR_SERVICE);

					// Vibrate for 500 milliseconds
					v.vibrate(500);
				}
				// The unlock sequence runs in order: mark the lock as destroyed, unregister both
				// receivers registered by createSliderView, stop LockService, then launch the
				// target.
				AppLockPrefs.putBoolean(con, "is_destroyed", true);
				con.unregisterReceiver(notificationReceiver);
				con.unregisterReceiver(timeReceiver);
				con.stopService(new Intent(con.getApplicationContext(),
						LockService.class));
				launchSelected(con);

			} else {
				// A wrong passcode empties the input, so the next key press starts a new attempt.
				passcode = "";
				updateDots(passcode, con);
			}
		}

	}
	/**
	 * Starts the activity matching selectedAction. FLAG_ACTIVITY_NEW_TASK is needed because con
	 * may not be an Activity. Every exception is caught and printed, including the null launch
	 * intent PackageManager returns for a package that is not installed.
	 */
	private void launchSelected(Context con) {
		try {
			if (selectedAction == 1) {
				Intent clock = con.getPackageManager()
						.getLaunchIntentForPackage(
								"com.google.android.deskclock");
				clock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				con.startActivity(clock);
			} else if (selectedAction == 2) {
				Intent setting = new Intent(
						Settings.ACTION_SETTINGS);
				setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				con.startActivity(setting);
			} else if (selectedAction == 3) {

				Intent camera = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				if (null == camera) {
					camera = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					con.startActivity(camera);
				}
				camera.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				con.startActivity(camera);
			} else {
				if (!TextUtils.isEmpty(selectedPackage)) {
					Intent launchIntent = con.getPackageManager()
							.getLaunchIntentForPackage(selectedPackage);
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					con.startActivity(launchIntent);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decodes the file "background" from the app's files directory at the screen size divided by
	 * sampleSize. For example, a 1080x1920 screen with sampleSize 8 asks BitmapUtils for 135x240.
	 */
	private Bitmap loadBackground(int sampleSize) {
		final File background = new File(context.getFilesDir(), "background");
		Point displaySize = getScreenSize(windowManager.getDefaultDisplay());
		displaySize.x /= sampleSize;
		displaySize.y /= sampleSize;
		return BitmapUtils.decodeSampledRegion(background, displaySize);
	}

	/**
	 * Sets a quick low-resolution background right away through applyBackground(8) on the calling
	 * thread, while an AsyncTask decodes the full-size image. When that finishes, it posts a swap
	 * to the full-size bitmap. The method returns the result of the preview step, not of the full
	 * decode.
	 */
	private boolean loadBackgroundAsync() {
		new AsyncTask<Void, Void, Void>() {
			private Bitmap background;

			protected Void doInBackground(Void... params) {
				background = loadBackground(1);
				return null;
			}

			protected void onPostExecute(Void v) {
				super.onPostExecute(v);
				if(background != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							final BitmapDrawable backgroundDrawable = new BitmapDrawable(background);
							mainPasscodeLayout.setBackgroundDrawable(backgroundDrawable);
						}
					});
				}
			}
		}.execute((Void[]) null);
		return applyBackground(8);
	}

	/**
	 * Acts only when "valid_background" is 8. It returns true once a decoded bitmap has been set
	 * on mainPasscodeLayout, and false otherwise.
	 */
	private boolean applyBackground(int sampleSize) {
		if(AppLockPrefs.getInt(context, "valid_background") == 8) {
			Bitmap background = loadBackground(sampleSize);
			if(background != null) {
				final BitmapDrawable backgroundDrawable = new BitmapDrawable(background);
				mainPasscodeLayout.setBackgroundDrawable(backgroundDrawable);
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts calls in the stored "clickedForADlove" value and requests an interstitial when the
	 * counter equals RandomUtil.maxValue or a freshly drawn random value in range. For example,
	 * with maxValue 5 a request comes on the fifth call since the last reset at the latest. The
	 * counter goes back to 0 whenever an ad is requested, and the ad is shown from onAdLoaded once
	 * it has loaded.
	 */
	private void showInterstitialAd() {
		int value = getStoredInt("clickedForADlove");
		value++;
		saveInt("clickedForADlove", value);

		if (value == RandomUtil.maxValue
				|| value == RandomUtil.randomInRange(RandomUtil.minValue,
						RandomUtil.maxValue)) {

			// Create an interstitial ad
			saveInt("clickedForADlove", 0);
			interstitialAd = new InterstitialAd(context);
			interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_intersitials));

			// Load the ad, then set the AdListener
			interstitialAd.loadAd(new AdRequest.Builder().build());
			interstitialAd.setAdListener(new AdListenerAdapter(context) {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
					}

				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}
			});
		}
	}
	@Override
	public int getCount() {
		return pageCount;
	}

	/**
	 * Position 0 is the unlock page: "login_type" 1 gives the pattern page and any other value the
	 * passcode keypad. All other positions get a slider page. Each builder adds its view to the
	 * container and returns that same view, which is what isViewFromObject compares.
	 */
	@Override
	public Object instantiateItem(final ViewGroup container,
			final int position) {

		if (position == 0) {
			if(AppLockPrefs.getInt(container.getContext(), "login_type") == 1) {
				return createPatternView(container);
			} else {
				return createPasscodeView(container);
			}
		} else {
			return createSliderView(container);
		}
	}

	/**
	 * Pages are not removed from the container here.
	 */
	@Override
	public void destroyItem(final ViewGroup container, final int position,
			final Object object) {

	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}
	Boolean flagO = false, flagR = false;
	/**
	 * Inflates the keypad page. It advances the interstitial counter, applies the theme
	 * backgrounds to all twelve keys and wires the digit, back and clear keys to the shared
	 * passcode field.
	 */
	public ViewGroup createPasscodeView(final ViewGroup parent) {

		final LinearLayout layout = new LinearLayout(parent.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		final LinearLayout wrapper = new LinearLayout(parent.getContext());
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		final View loginLayout = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.activtiy_lock, null, false);

		final Context appContext = parent.getContext();
		TextView header = (TextView) loginLayout
				.findViewById(R.id.txt_enter_password);

		forgotView = (TextView) loginLayout.findViewById(R.id.tv_forgot);
		forgotView.setVisibility(View.VISIBLE);
		ImageView blurImage = (ImageView) loginLayout
				.findViewById(R.id.blurred_image);
		blurImage.setVisibility(View.VISIBLE);
		int storedValue = getStoredInt("clickedForADlove");
		if (storedValue == 0) {
			saveInt("clickedForADlove", 0);
		} else {
			saveInt("clickedForADlove", storedValue);
		}
		// Each time a keypad page is built, the ad counter advances by one.
		showInterstitialAd();

		RelativeLayout num1 = (RelativeLayout) loginLayout
				.findViewById(R.id.lout_num1);
		RelativeLayout num2 = (RelativeLayout) loginLayout
				.findViewById(R.id.lout_num2);
		RelativeLayout num3 = (RelativeLayout) loginLayout
				.findViewById(R.id.lout_num3);
		RelativeLayout num4 = (RelativeLayout) loginLayout
				.findViewById(R.id.lout_num4);
		RelativeLayout num5 = (RelativeLayout) loginLayout
				.findViewById(R.id.lout_num5);
		RelativeLayout num6 = (RelativeLayout) loginLayout
				.findViewById(R.id.lout_num6);
		RelativeLayout num7 = (RelativeLayout) loginLayout
				.findViewById(R.id.lout_num7);
		RelativeLayout num8 = (RelativeLayout) loginLayout
				.findViewById(R.id.lout_num8);
		RelativeLayout num9 = (RelativeLayout) loginLayout
				.findViewById(R.id.lout_num9);
		RelativeLayout num0 = (RelativeLayout) loginLayout
				.findViewById(R.id.lout_num0);
		RelativeLayout numBack = (RelativeLayout) loginLayout
				.findViewById(R.id.lout_numback);
		RelativeLayout clear = (RelativeLayout) loginLayout
				.findViewById(R.id.lout_clear);

		passcodeDot1 = (ImageView) loginLayout.findViewById(R.id.img_dot1);
		passcodeDot2 = (ImageView) loginLayout.findViewById(R.id.img_dot2);
		passcodeDot3 = (ImageView) loginLayout.findViewById(R.id.img_dot3);
		passcodeDot4 = (ImageView) loginLayout.findViewById(R.id.img_dot4);

		header.setText("Enter Passcode");

		// -----------------theme color change ----------//

		if (AppLockPrefs.getInt(appContext, "valid_teme") == 0) {
			// "valid_teme" values 0 to 5 select the theme1 to theme6 press backgrounds; any other
			// value keeps the layout's own backgrounds.
			num1.setBackgroundResource(R.drawable.theme1_press);
			num2.setBackgroundResource(R.drawable.theme1_press);
			num3.setBackgroundResource(R.drawable.theme1_press);
			num4.setBackgroundResource(R.drawable.theme1_press);
			num5.setBackgroundResource(R.drawable.theme1_press);
			num6.setBackgroundResource(R.drawable.theme1_press);
			num7.setBackgroundResource(R.drawable.theme1_press);
			num8.setBackgroundResource(R.drawable.theme1_press);
			num9.setBackgroundResource(R.drawable.theme1_press);
			num0.setBackgroundResource(R.drawable.theme1_press);
			numBack.setBackgroundResource(R.drawable.theme1_press);
			clear.setBackgroundResource(R.drawable.theme1_press);

		} else if (AppLockPrefs.getInt(appContext, "valid_teme") == 1) {
			num1.setBackgroundResource(R.drawable.theme2_press);
			num2.setBackgroundResource(R.drawable.theme2_press);
			num3.setBackgroundResource(R.drawable.theme2_press);
			num4.setBackgroundResource(R.drawable.theme2_press);
			num5.setBackgroundResource(R.drawable.theme2_press);
			num6.setBackgroundResource(R.drawable.theme2_press);
			num7.setBackgroundResource(R.drawable.theme2_press);
			num8.setBackgroundResource(R.drawable.theme2_press);
			num9.setBackgroundResource(R.drawable.theme2_press);
			num0.setBackgroundResource(R.drawable.theme2_press);
			numBack.setBackgroundResource(R.drawable.theme2_press);
			clear.setBackgroundResource(R.drawable.theme2_press);
		} else if (AppLockPrefs.getInt(appContext, "valid_teme") == 2) {
			num1.setBackgroundResource(R.drawable.theme3_press);
			num2.setBackgroundResource(R.drawable.theme3_press);
			num3.setBackgroundResource(R.drawable.theme3_press);
			num4.setBackgroundResource(R.drawable.theme3_press);
			num5.setBackgroundResource(R.drawable.theme3_press);
			num6.setBackgroundResource(R.drawable.theme3_press);
			num7.setBackgroundResource(R.drawable.theme3_press);
			num8.setBackgroundResource(R.drawable.theme3_press);
			num9.setBackgroundResource(R.drawable.theme3_press);
			num0.setBackgroundResource(R.drawable.theme3_press);
			numBack.setBackgroundResource(R.drawable.theme3_press);
			clear.setBackgroundResource(R.drawable.theme3_press);
		} else if (AppLockPrefs.getInt(appContext, "valid_teme") == 3) {
			num1.setBackgroundResource(R.drawable.theme4_press);
			num2.setBackgroundResource(R.drawable.theme4_press);
			num3.setBackgroundResource(R.drawable.theme4_press);
			num4.setBackgroundResource(R.drawable.theme4_press);
			num5.setBackgroundResource(R.drawable.theme4_press);
			num6.setBackgroundResource(R.drawable.theme4_press);
			num7.setBackgroundResource(R.drawable.theme4_press);
			num8.setBackgroundResource(R.drawable.theme4_press);
			num9.setBackgroundResource(R.drawable.theme4_press);
			num0.setBackgroundResource(R.drawable.theme4_press);
			numBack.setBackgroundResource(R.drawable.theme4_press);
			clear.setBackgroundResource(R.drawable.theme4_press);
		} else if (AppLockPrefs.getInt(appContext, "valid_teme") == 4) {
			num1.setBackgroundResource(R.drawable.theme5_press);
			num2.setBackgroundResource(R.drawable.theme5_press);
			num3.setBackgroundResource(R.drawable.theme5_press);
			num4.setBackgroundResource(R.drawable.theme5_press);
			num5.setBackgroundResource(R.drawable.theme5_press);
			num6.setBackgroundResource(R.drawable.theme5_press);
			num7.setBackgroundResource(R.drawable.theme5_press);
			num8.setBackgroundResource(R.drawable.theme5_press);
			num9.setBackgroundResource(R.drawable.theme5_press);
			num0.setBackgroundResource(R.drawable.theme5_press);
			numBack.setBackgroundResource(R.drawable.theme5_press);
			clear.setBackgroundResource(R.drawable.theme5_press);
		} else if (AppLockPrefs.getInt(appContext, "valid_teme") == 5) {
			num1.setBackgroundResource(R.drawable.theme6_press);
			num2.setBackgroundResource(R.drawable.theme6_press);
			num3.setBackgroundResource(R.drawable.theme6_press);
			num4.setBackgroundResource(R.drawable.theme6_press);
			num5.setBackgroundResource(R.drawable.theme6_press);
			num6.setBackgroundResource(R.drawable.theme6_press);
			num7.setBackgroundResource(R.drawable.theme6_press);
			num8.setBackgroundResource(R.drawable.theme6_press);
			num9.setBackgroundResource(R.drawable.theme6_press);
			num0.setBackgroundResource(R.drawable.theme6_press);
			numBack.setBackgroundResource(R.drawable.theme6_press);
			clear.setBackgroundResource(R.drawable.theme6_press);
		}

		// Tapping this only stores the "Forgot_password" flag; the page itself does nothing else.
		forgotView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AppLockPrefs.putBoolean(context, "Forgot_password", true);

			}
		});
		// Each digit key appends its digit while fewer than four are typed. On the fourth digit,
		// updateDots either unlocks or clears the input.
		num1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (passcode.length() != 4) {
					passcode = passcode + "1";
					updateDots(passcode, appContext);

				}
			}
		});

		num2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (passcode.length() != 4) {
					passcode = passcode + "2";
					updateDots(passcode, appContext);

				}

			}
		});
		num3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (passcode.length() != 4) {
					passcode = passcode + "3";
					updateDots(passcode, appContext);

				}

			}
		});

		num4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (passcode.length() != 4) {
					passcode = passcode + "4";
					updateDots(passcode, appContext);

				}

			}
		});
		num5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (passcode.length() != 4) {
					passcode = passcode + "5";
					updateDots(passcode, appContext);

				}

			}
		});
		num6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (passcode.length() != 4) {
					passcode = passcode + "6";
					updateDots(passcode, appContext);

				}

			}
		});

		num7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (passcode.length() != 4) {
					passcode = passcode + "7";
					updateDots(passcode, appContext);

				}

			}
		});

		num8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (passcode.length() != 4) {
					passcode = passcode + "8";
					updateDots(passcode, appContext);

				}

			}
		});
		num9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (passcode.length() != 4) {
					passcode = passcode + "9";
					updateDots(passcode, appContext);

				}

			}
		});
		num0.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (passcode.length() != 4) {
					passcode = passcode + "0";
					updateDots(passcode, appContext);

				}

			}
		});

		// Removes the most recent digit; it does nothing when no digit has been typed.
		numBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				removeLastDigit(appContext, passcode);

			}
		});

		clear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				clearPasscode(appContext);

			}
		});
		
		// The inflated layout is nested in two full-size LinearLayouts, and the outer one is both
		// added to the pager container and returned.
		wrapper.addView(loginLayout);
		wrapper.setLayoutParams(params);
		layout.addView(wrapper);
		parent.addView(layout);
		return layout;
	}
	/**
	 * Incremented on each wrong pattern.
	 */
	int failedAttempts = 0;

	/**
	 * Builds the pattern unlock page. A LockPatternViewEx is created in code and placed in
	 * patternContainer. Paging is turned off while a pattern is being drawn, and the background is
	 * chosen from "valid_background".
	 */
	public ViewGroup createPatternView(final ViewGroup parent) {

		final LinearLayout layout = new LinearLayout(parent.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		final LinearLayout wrapper = new LinearLayout(parent.getContext());
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		final View loginLayout = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.activity_lock_patter, null, false);

		final Context appContext = parent.getContext();

		dotPatternImage = (ImageView) loginLayout.findViewById(R.id.img_dot);
		headerLabel = (TextView) loginLayout.findViewById(R.id.lblHeader);
		headerLabel.setText("Enter password");
		mainPasscodeLayout = (RelativeLayout) loginLayout
				.findViewById(R.id.lout_main_passcode);
		ImageView backgroundImage = (ImageView) loginLayout.findViewById(R.id.blurred_image);

		forgetPasswordLabel = (TextView) loginLayout.findViewById(R.id.lblForgetPassword);
		backButton = (ImageView) loginLayout.findViewById(R.id.imgBack);
		patternLabel = (TextView) loginLayout.findViewById(R.id.lblPatter);
		bottomPatternLayout = (LinearLayout) loginLayout.findViewById(R.id.llBottonPatter);
		patternContainer = (LinearLayout) loginLayout.findViewById(R.id.locPatter);
		topHeaderLayout = (LinearLayout)loginLayout.findViewById(R.id.llTopHeader);
		backgroundImage.setVisibility(View.GONE);

		patternView = new LockPatternViewEx(appContext);
		patternView.setOnPatternListener(new PatternListener() {
			@Override
			public void onPatternStart() {
				// Disabling paging stops the drawing gesture from also swiping the pager; it is
				// turned back on when the pattern is complete.
				pager.setPagingEnabled(false);
			}

			@Override
			public void onPatternCleared() {

			}

			@Override
			public void onPatternCellAdded(List<Cell> pattern) {

			}

			@Override
			public void onPatternDetected(List<Cell> pattern) {
				pager.setPagingEnabled(true);		
				// SessionPrefs is initialised before any getString call on it.
				SessionPrefs.init(appContext);
				String enteredPasscode = patternToPasscode(pattern);
				Log.d("PATTERN", enteredPasscode + " " + SessionPrefs.getString("pattern"));	
				// The drawn pattern unlocks when it matches the stored "pattern" ignoring case.
				// When no pattern is stored, the next branch unlocks on any completed pattern.
				if (SessionPrefs.getString("pattern") != null && SessionPrefs.getString("pattern").length() > 0
						&& SessionPrefs.getString("pattern").equalsIgnoreCase(enteredPasscode)) {
					pattern.clear();
					appContext.unregisterReceiver(notificationReceiver);
					appContext.unregisterReceiver(timeReceiver);
					appContext.stopService(new Intent(appContext.getApplicationContext(), LockService.class));
					launchSelected(appContext);
				} else if (TextUtils.isEmpty(SessionPrefs.getString("pattern"))) {
					pattern.clear();
					appContext.unregisterReceiver(notificationReceiver);
					appContext.unregisterReceiver(timeReceiver);
					appContext.stopService(new Intent(appContext.getApplicationContext(), LockService.class));
					launchSelected(appContext);
				} else {
					// On a wrong pattern, removing the view and adding it back resets what was
					// drawn before the toast appears.
					pattern.clear();
					patternContainer.removeAllViews();
					patternContainer.addView(patternView);
					Toast.makeText(appContext,
							"Password Not Matched, Please Try Again", Toast.LENGTH_LONG)
							.show();
					++failedAttempts;
				}

			}
		});
		patternContainer.addView(patternView);

		divider = loginLayout.findViewById(R.id.viewDivider);
		cancelButton = (Button) loginLayout.findViewById(R.id.btnCancel);
		saveButton = (Button) loginLayout.findViewById(R.id.btnSave);

		
		// A "valid_background" of 0 uses bg1, 8 uses the saved background file, and any other
		// value is applied directly as a drawable resource id.
		if (AppLockPrefs.getInt(appContext, "valid_background") != 0) {
			if(AppLockPrefs.getInt(appContext, "valid_background") == 8) {
				loadBackgroundAsync();
			} else {
				mainPasscodeLayout.setBackgroundResource(AppLockPrefs.getInt(
						appContext, "valid_background"));
			}
		} else {
			mainPasscodeLayout.setBackgroundResource(R.drawable.bg1);
		}
		// The cancel and save bar is hidden on the unlock page.
		bottomPatternLayout.setVisibility(View.GONE);
		wrapper.addView(loginLayout);
		wrapper.setLayoutParams(params);
		layout.addView(wrapper);

		parent.addView(layout);

		return layout;
	}	
	/**
	 * Builds the slider page: a blinking hint, the notification list, a clock kept current by
	 * TIME_TICK, and an expandable panel with Wi-Fi, Bluetooth, torch and brightness controls plus
	 * shortcuts that pick the post-unlock action.
	 */
	public ViewGroup createSliderView(final ViewGroup parent) {

		final LinearLayout layout = new LinearLayout(parent.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		final LinearLayout wrapper = new LinearLayout(parent.getContext());
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		final View loginLayout = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.fragment_slider, null, false);
		// This local shadows the field context, so the listeners below use the container's
		// context.
		final Context context = parent.getContext();
		((ImageView) loginLayout.findViewById(R.id.blurred_image)).setVisibility(View.GONE);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;

				ImageView upImage= (ImageView) loginLayout.findViewById(R.id. up_image);
				ImageView downImage= (ImageView) loginLayout.findViewById(R.id. down_image);
				final LinearLayout otherOptions= (LinearLayout) loginLayout.findViewById(R.id.otherOptions);
				final Animation anim_open = AnimationUtils.loadAnimation(context, R.anim.open);
				final Animation anim_close = AnimationUtils.loadAnimation(context, R.anim.close);
				final ImageView wifi= (ImageView) loginLayout.findViewById(R.id.wifi);
				final ImageView bluetooth= (ImageView) loginLayout.findViewById(R.id.bluetooth);
				final ImageView flash= (ImageView) loginLayout.findViewById(R.id.flash);
				final ImageView alarm= (ImageView) loginLayout.findViewById(R.id.alarm);
				final ImageView setting= (ImageView) loginLayout.findViewById(R.id.setting);
				final ImageView camera= (ImageView) loginLayout.findViewById(R.id.camera);
				final  SeekBar seekbar=(SeekBar) loginLayout.findViewById(R.id.seek1);
				TextView mTvTime = (TextView)loginLayout.findViewById(R.id.tvTime);
				TextView mTvDate = (TextView)loginLayout.findViewById(R.id.tvDate);
				TextView mTvAmPm = (TextView)loginLayout.findViewById(R.id.tvAmPm);
				TextView mTvBottomText = (TextView) loginLayout.findViewById(R.id.tvSliderText);
				notificationList = (ListView)loginLayout.findViewById(R.id.listview);
				// Makes the hint text fade from 0 to full alpha over 400 ms and back, repeating
				// without end.
				Animation anim = new AlphaAnimation(0.0f, 1.0f);
				anim.setDuration(400); //You can manage the blinking time with this parameter
				anim.setStartOffset(20);
				anim.setRepeatMode(Animation.REVERSE);
				anim.setRepeatCount(Animation.INFINITE);
				mTvBottomText.startAnimation(anim);

				// Registers the receiver that fills the notification list. On API 18 and later it
				// also broadcasts a "list" command on the listener-service action. The field keeps
				// only the latest receiver, and that one is unregistered on unlock.
				notificationReceiver = new NotificationReceiver();
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction("lockscreen.NOTIFICATION_LISTENER");
				context.registerReceiver(notificationReceiver,
						intentFilter);
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
					Intent i = new Intent(
							"lockscreen.NOTIFICATION_LISTENER_SERVICE");
					i.putExtra("command", "list");
					context.sendBroadcast(i);
				}
				
				// TIME_TICK is delivered once a minute and only to receivers registered in code.
				// DateTimeUpdater fills the fields immediately so the clock is not blank until the
				// first tick.
				IntentFilter mTimeIntentFilter = new IntentFilter();
				mTimeIntentFilter.addAction("android.intent.action.TIME_TICK");
				timeReceiver = new TimeTickReceiver(mTvTime, mTvDate, mTvAmPm);
				context.registerReceiver(timeReceiver, mTimeIntentFilter);
				
				DateTimeUpdater dateTimeUpdater = new DateTimeUpdater(context, mTvTime, mTvDate, mTvAmPm);
				dateTimeUpdater.updateDateTime();
		
				// The panel is made visible before the open animation starts so that the animation
				// can be seen.
				upImage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					 otherOptions.setVisibility(View.VISIBLE);
					 otherOptions.startAnimation(anim_open);			
					}
				});

				
				
				downImage.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						
					 // The panel is hidden only in onAnimationEnd below, so the close animation
					 // plays out fully before the view goes.
					 otherOptions.startAnimation(anim_close);
					 
					 
						
					}
				});
				
				anim_close.setAnimationListener(new Animation.AnimationListener() {
					
				             @Override
				             public void onAnimationStart(Animation animation) {
				                     // Do nothing
				             }
				
				             @Override
				             public void onAnimationRepeat(Animation animation) {
				                     // Do nothing
				             }
				
				             @Override
				             public void onAnimationEnd(Animation animation) {
				            	
				            	  otherOptions.setVisibility(View.GONE);
				            	
				             }
				     });
				
				
				//for wifi start
				try {
					// The Wi-Fi icon starts selected only when Wi-Fi is connected, not merely
					// enabled. Any failure while reading the state is printed, and the icon keeps
					// its default.
					ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
					if(mWifi.isConnected())
					{
						wifi.setSelected(true);
					}else
					{
						wifi.setSelected(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		
				wifi.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
		
						WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		
						// The icon's selected state is treated as the current Wi-Fi state, and a
						// tap flips both the radio and the icon.
						if(wifi.isSelected())
						{
							wifiManager.setWifiEnabled(false);
		
							wifi.setSelected(false);
						}
						else
						{
							wifiManager.setWifiEnabled(true);
		
							wifi.setSelected(true);
						}
					}
				});
		
				//for wifi end
		
		
				final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				// getDefaultAdapter returns null on devices without Bluetooth; the icon then stays
				// unselected.
				if (mBluetoothAdapter == null) {
					bluetooth.setSelected(false);
		
				}
				else
				{
					if (mBluetoothAdapter.isEnabled()) {
						
						bluetooth.setSelected(true);
					}else{
						
						bluetooth.setSelected(false);
					}
				}
		
				//for blutooth
				bluetooth.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Devices without Bluetooth have no adapter to toggle
						if (mBluetoothAdapter == null) {
							return;
						}
		
						if(bluetooth.isSelected())
						{
		
							mBluetoothAdapter.disable();
							bluetooth.setSelected(false);
						}
						else
						{
							mBluetoothAdapter.enable();
							bluetooth.setSelected(true);
		
						}
					}
				});
				// for Flash
				flash.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A null camera means the torch is off. The first tap opens the camera,
						// sets FLASH_MODE_TORCH and starts the preview; the next tap stops the
						// preview, releases the camera and sets it back to null. Both paths act
						// only when the device reports a camera flash.
						if (LockPagerAdapter.camera == null) {
		
							try {
								if(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)){
									LockPagerAdapter.camera = Camera.open();
									Camera.Parameters p = LockPagerAdapter.camera.getParameters();
									p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
									LockPagerAdapter.camera.setParameters(p);
									LockPagerAdapter.camera.startPreview();
									flash.setSelected(true);
								}
								
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
		
							try {
								if(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)){
									LockPagerAdapter.camera.stopPreview();
									LockPagerAdapter.camera.release();
									LockPagerAdapter.camera = null;
									flash.setSelected(false);
								}
								
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
		
					}
				});
		
				//for flash end
		
			//for brightness
		
				try {
		
					// Converts system brightness (0 to 255) to the 0 to 100 seek bar. For example,
					// 128/2.55 is about 50.2, which rounds to 50. On API 23 and later it reads
					// only when Settings.System.canWrite allows it.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
						if(Settings.System.canWrite(context)){
							
							seekbar.setProgress(Math.round(Settings.System.getInt(context.getContentResolver(), 
									Settings.System.SCREEN_BRIGHTNESS)/2.55f));
						}
					}
					else
					{
						seekbar.setProgress(Math.round(Settings.System.getInt(context.getContentResolver(), 
								Settings.System.SCREEN_BRIGHTNESS)/2.55f));
					}
				} catch (Exception e) {
					
					e.printStackTrace();
				}
		
				seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
		
					int progress = 0;
		
					// Converts the bar back by multiplying by 2.55. For example, progress 50 gives
					// 127.5, which rounds to 128. On API 23 and later it writes only when canWrite
					// allows it.
					public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
		
						progress = progresValue;
						float value = progress*2.55f;
		
						Log.d("PPPP", value+" ");
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
							if(Settings.System.canWrite(context)){
								Settings.System.putInt(context.getContentResolver(), 
										Settings.System.SCREEN_BRIGHTNESS, Math.round(value));
							}
						}
						else
						{
							Settings.System.putInt(context.getContentResolver(), 
									Settings.System.SCREEN_BRIGHTNESS, Math.round(value));
						}
		
					}
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
		
					public void onStopTrackingTouch(SeekBar seekBar) {
		
					}
				}); 
		
				// for brightness end
				alarm.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Switches to the unlock page and records the target, so that a correct
						// unlock opens the clock app.
						pager.setCurrentItem(0);
						selectedAction = 1;
						
					}
				});
				
				
				setting.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Switches to the unlock page and records that a correct unlock should
						// open system settings.
						pager.setCurrentItem(0);
						selectedAction = 2;
						
					}
				});
				
				camera.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Switches to the unlock page and records that a correct unlock should
						// start image capture.
						pager.setCurrentItem(0);
						selectedAction = 3;
					}
				});
				
				
		wrapper.addView(loginLayout);
		wrapper.setLayoutParams(params);
		layout.addView(wrapper);
		parent.addView(layout);
		return layout;
	}

	/**
	 * Handles "lockscreen.NOTIFICATION_LISTENER" broadcasts. Each broadcast builds a new
	 * NotificationAdapter from the "data" list and replaces the adapter on the most recently built
	 * notification list. The pager is passed along to the adapter.
	 */
	class NotificationReceiver extends BroadcastReceiver {
		/**
		 * This Function captures the broadcast from the NotificationListener
		 * every time when the notification is received
		 * 
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			ArrayList listData = intent
					.getParcelableArrayListExtra("data");

			NotificationAdapter adapter = new NotificationAdapter(context,
					listData, pager);
			notificationList.setAdapter(adapter);

		}
	}
}
