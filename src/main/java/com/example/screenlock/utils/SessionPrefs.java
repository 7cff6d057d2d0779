/*
 * Static wrapper over the private "AppSession" preferences file, held in one static field that all
 * callers share. init must run before any other method. Until then each call hits a null
 * reference, which is caught, so reads give "" or false and writes are dropped.
 */
package com.example.screenlock.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

public class SessionPrefs {

	private static String TAG = SessionPrefs.class.getName();
	private static SharedPreferences prefs;

	public static void putString(String key, String value) {
		try {
			Editor SP = prefs.edit();
			SP.putString(key, value);
			SP.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void putBoolean(String key, boolean value) {
		try {
			Editor SP = prefs.edit();
			SP.putBoolean(key, value);
			SP.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getString(String key) {
		String out = "";
		try {
			out = prefs.getString(key, "");

		} catch (Exception e) {
			// Unlike the other methods, this logs only a fixed message and no stack trace.
			Log.e(TAG, "getFromPreference");

		}
		return out;
	}

	public static boolean getBoolean(String key) {
		boolean out = false;
		try {
			out = prefs.getBoolean(key, false);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return out;
	}

	public static void init(Context context) {
		prefs = context.getSharedPreferences("AppSession",
				Context.MODE_PRIVATE);
	}
	
	public static void remove(String key)
	{
		try
		{
			// Removes the key and writes the change synchronously.
			prefs.edit().remove(key).commit();
			prefs.edit().commit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}	

}
