/*
 * Answers the lock screen with a full snapshot of the active notifications, never a list of
 * changes. A command broadcast, a post and a removal each rebuild the list from
 * getActiveNotifications and broadcast it. The command receiver lives from onCreate to onDestroy.
 */
package com.example.screenlock.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.example.screenlock.object.Notification;

import java.util.ArrayList;

/**
 * Sends the active notifications to the lock screen as "lockscreen.NOTIFICATION_LISTENER" with
 * the list in "data": when asked with the command "list", and whenever one is posted or removed.
 */
public class NLService extends NotificationListenerService {
	private BroadcastReceiver commandReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any other command, or none, is ignored.
			if ("list".equals(intent.getStringExtra("command"))) {
				sendNotificationList();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(commandReceiver, new IntentFilter("lockscreen.NOTIFICATION_LISTENER_SERVICE"));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(commandReceiver);
		super.onDestroy();
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		sendNotificationList();
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		sendNotificationList();
	}

	private void sendNotificationList() {
		ArrayList<Notification> list = new ArrayList<Notification>();
		StatusBarNotification[] active = getActiveNotifications();
		// A null array still sends a reply, with an empty list.
		if (active != null) {
			for (StatusBarNotification sbn : active) {
				Bundle extras = sbn.getNotification().extras;
				// A missing or null title or text becomes an empty string, so the parcel never
				// carries a null title or description.
				list.add(new Notification(
						String.valueOf(extras.getCharSequence(android.app.Notification.EXTRA_TITLE, "")),
						String.valueOf(extras.getCharSequence(android.app.Notification.EXTRA_TEXT, "")),
						sbn.getPackageName()));
			}
		}
		Intent intent = new Intent("lockscreen.NOTIFICATION_LISTENER");
		intent.putParcelableArrayListExtra("data", list);
		sendBroadcast(intent);
	}
}
