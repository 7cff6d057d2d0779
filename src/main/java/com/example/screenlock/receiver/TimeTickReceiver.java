/*
 * Holds the three clock views and, on each broadcast it receives, rewrites them through a new
 * DateTimeUpdater.
 */
package com.example.screenlock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.example.screenlock.utils.DateTimeUpdater;

/**
 * Refreshes a clock's time, date and AM/PM views on every TIME_TICK.
 */
public class TimeTickReceiver extends BroadcastReceiver {
	private TextView timeView, dateView, amPmView;

	public TimeTickReceiver(TextView timeView, TextView dateView, TextView amPmView) {
		this.timeView = timeView;
		this.dateView = dateView;
		this.amPmView = amPmView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A fresh updater on each tick; only the views are kept between broadcasts.
		new DateTimeUpdater(context, timeView, dateView, amPmView).updateDateTime();
	}
}
