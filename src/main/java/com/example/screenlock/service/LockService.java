package com.example.screenlock.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.WindowManager;

import com.example.screenlock.adapter.LockPagerAdapter;
import com.example.screenlock.utils.LockableViewPager;

/**
 * Shows the lock screen as an overlay window while it runs: page 1 is the slider, page 0 the
 * passcode or pattern. LockPagerAdapter stops the service on unlock, which removes the window.
 */
public class LockService extends Service {
	private WindowManager windowManager;
	private LockableViewPager pager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A repeated start keeps the existing window instead of adding another one.
		if (pager == null) {
			windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			pager = new LockableViewPager(this);
			pager.setAdapter(new LockPagerAdapter(this, 2, pager));
			// Opens on the slider; page 0 is reached by swiping or through a shortcut.
			pager.setCurrentItem(1);
			// TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission.
			// FLAG_SHOW_WHEN_LOCKED lets the window appear above the keyguard.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
					WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
							| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
					PixelFormat.TRANSLUCENT);
			windowManager.addView(pager, params);
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (pager != null) {
			// Clearing the field together with the removal lets a later start add the window
			// again.
			windowManager.removeView(pager);
			pager = null;
		}
		super.onDestroy();
	}
}
