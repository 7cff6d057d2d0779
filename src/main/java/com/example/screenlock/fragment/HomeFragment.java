/*
 * Builds a home screen laid out like the lock screen: a clock, date and AM/PM label, a fading
 * slider hint, and buttons that start LockService or share the app's store link. The background
 * comes from "valid_background": 0 falls back to bg1, 8 loads the saved "background" file, and any
 * other value is used as a drawable resource id. The clock is filled once on creation, then
 * refreshed by a TimeTickReceiver registered in bindViews and unregistered in onDestroy.
 * onCreateView sets handler and windowManager before calling bindViews, because the background
 * loading reads both.
 */
package com.example.screenlock.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.screenlock.receiver.TimeTickReceiver;
import com.example.screenlock.service.LockService;
import com.example.screenlock.utils.AppLockPrefs;
import com.example.screenlock.utils.BitmapUtils;
import com.example.screenlock.utils.DateTimeUpdater;
import com.lovescreenlock.eac.R;

import java.io.File;

public class HomeFragment extends Fragment {

	TextView timeText, dateText, amPmText, sliderText;
	ImageView giftImage, galleryImage, shareImage;
	/**
	 * Set once the receiver has been registered.
	 */
	private boolean registered;
	LinearLayout mainLayout;
	private TimeTickReceiver timeReceiver;
	private Handler handler;
	private WindowManager windowManager;

	/**
	 * Two loads run for a custom background. applyBackground(8) decodes a copy at one eighth of
	 * the display size on the calling thread and sets it at once. The background task then decodes
	 * a full-size copy and swaps it in when done. The return value only reports whether the small
	 * copy was set, and bindViews ignores it.
	 */
	private boolean loadBackgroundAsync() {
		new AsyncTask<Void, Void, Void>() {
			private Bitmap bitmap;

			@Override
			protected Void doInBackground(Void... params) {
				// Runs off the main thread, so the full-size decode does not block the UI. The
				// result waits in the field until onPostExecute.
				bitmap = loadScaledBackground(1);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				if (bitmap != null) {
					// onPostExecute already runs on the main thread. Posting through the handler
					// created in onCreateView queues the swap on that same thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							@SuppressWarnings("deprecation")
							BitmapDrawable back = new BitmapDrawable(bitmap);
							mainLayout.setBackgroundDrawable(back);

						}
					});
				}
			}
		}.execute();
		return applyBackground(8);
	}

	private Bitmap loadScaledBackground(int div) {
		File file = new File(getActivity().getFilesDir(), "background");
		Point size = getDisplaySize(windowManager.getDefaultDisplay());
		// div shrinks the target. With div 8, a 1080x1920 display gives a 135x240 bound; with div
		// 1 the bound is the full display size.
		size.x /= div;
		size.y /= div;
		return BitmapUtils.decodeSampledRegion(file, size);
	}

	@SuppressLint("NewApi")
	private Point getDisplaySize(Display display) {
		Point result = new Point();
		// Below HONEYCOMB_MR2, Display.getSize is unavailable, so the older width and height
		// getters are used.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			result.set(display.getWidth(), display.getHeight());
		} else {
			display.getSize(result);
		}
		return result;
	}

	private void shareText(String txt) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		// The flag clears the share target from the task when the task is reset, so reopening the
		// app later does not land on the share screen.
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		sendIntent.putExtra(Intent.EXTRA_TEXT, txt);
		Intent i = Intent.createChooser(sendIntent, "Share link");
		startActivity(i);
	}

	private boolean applyBackground(int div) {
		boolean newBackground = false;
		Bitmap bitmap = null;

		// Only the value 8 means a custom file. Preset resource ids leave the layout untouched and
		// make the method return false.
		if (AppLockPrefs.getInt(getActivity().getApplicationContext(),
				"valid_background") == 8) {

			bitmap = loadScaledBackground(div);
			if (bitmap != null) {
				@SuppressWarnings("deprecation")
				BitmapDrawable back = new BitmapDrawable(bitmap);
				mainLayout.setBackground(back);
				newBackground = true;
			}
		}
		return newBackground;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_slider, container, false);
		handler = new Handler();
		windowManager = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		bindViews(v);
		return v;
	}

	public void setupClickListeners() {
		galleryImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Starts LockService, using the application as the context.
				getActivity().startService(
						new Intent(getActivity().getApplication(), LockService.class));

			}
		});

		shareImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String appURL = "https://play.google.com/store/apps/details?id="
						+ getActivity().getApplicationContext().getPackageName();

				shareText(appURL);
			}
		});
	}

	public void bindViews(View v) {
		timeText = (TextView) v.findViewById(R.id.tvTime);
		dateText = (TextView) v.findViewById(R.id.tvDate);
		amPmText = (TextView) v.findViewById(R.id.tvAmPm);
		sliderText = (TextView) v.findViewById(R.id.tvSliderText);
		giftImage = (ImageView) v.findViewById(R.id.ivGift);
		galleryImage = (ImageView) v.findViewById(R.id.ivGallery);
		shareImage = (ImageView) v.findViewById(R.id.ivShare);

		mainLayout = (LinearLayout) v.findViewById(R.id.lay_main);
		// 8 means a custom background stored in the "background" file
		if (AppLockPrefs.getInt(getActivity(),
				"valid_background") != 0) {
			if (AppLockPrefs.getInt(getActivity(),
					"valid_background") == 8) {
				loadBackgroundAsync();
			} else {
				// Any other nonzero value is taken as a drawable resource id, as written by the
				// background and theme pickers.
				mainLayout.setBackgroundResource(AppLockPrefs.getInt(getActivity(),
						"valid_background"));
			}
		} else {
			mainLayout.setBackgroundResource(R.drawable.bg1);
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.TIME_TICK");
		// The receiver is handed the three text views for TIME_TICK broadcasts, which the system
		// sends once a minute.
		timeReceiver = new TimeTickReceiver(timeText, dateText, amPmText);
		// Registered here and only unregistered in onDestroy(); the flag stops a second unregister
		// that would throw.
		getActivity().registerReceiver(timeReceiver, filter);

		registered = true;
		// Fills the clock at once. Otherwise the views would wait up to a minute for the next
		// tick.
		new DateTimeUpdater(getActivity(), timeText, dateText, amPmText).updateDateTime();

		// Fade the slider text in and out
		Animation startAnimation = new AlphaAnimation(0, 1);
		// Each fade lasts 400 ms, starts after a 20 ms offset, and the reverse mode makes the text
		// fade back out before repeating.
		startAnimation.setDuration(400);
		startAnimation.setStartOffset(20);
		startAnimation.setRepeatMode(Animation.REVERSE);
		startAnimation.setRepeatCount(Animation.INFINITE); // Repeat
		// animation
		// indefinitely
		sliderText.startAnimation(startAnimation);

		setupClickListeners();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		if (registered) {
			// getActivity() is still attached during onDestroy, so the receiver is unregistered
			// from the same activity that registered it.
			getActivity().unregisterReceiver(timeReceiver);
		}
	}

}
