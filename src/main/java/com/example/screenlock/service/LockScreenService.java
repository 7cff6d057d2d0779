/*
 * Runs sticky so that the system restarts it. For its whole lifetime it listens for the screen
 * turning off and starts LockService.
 */
package com.example.screenlock.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps the lock armed: while it runs, each time the screen goes off LockService is started.
 */
public class LockScreenService extends Service {
	private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Repeated screen-offs are harmless, because LockService adds its window only while it
			// has none.
			startService(new Intent(LockScreenService.this, LockService.class));
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Undoes the registration made in onCreate; without it the receiver would outlive the
		// service.
		unregisterReceiver(screenOffReceiver);
		super.onDestroy();
	}
}
