/*
 * Static helpers that read and write ints, strings and booleans in the private
 * "ApplockPreferences" store. Each call opens the store itself, so no setup or shared instance is
 * needed. Missing keys read back as 0, "" or false.
 */
package com.example.screenlock.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

public class AppLockPrefs {

	public static void putInt(Context context, String key, int value)
	{
		// Logs the key and the value being stored at debug level.
		Log.d("Utils", "Saving:" + key + ":" + value);
		Editor appSession = context.getSharedPreferences( "ApplockPreferences",Context.MODE_PRIVATE).edit();
		appSession.putInt(key, value);
		// commit writes synchronously and returns only after the store has been updated.
		appSession.commit();
	}

	public static void putString(Context context, String key, String value)
	{
		Log.d("Utils", "Saving:" + key + ":" + value);
		Editor appSession = context.getSharedPreferences( "ApplockPreferences",Context.MODE_PRIVATE).edit();
		appSession.putString(key, value);
		appSession.commit();

	}

	public static void putBoolean(Context context, String key, boolean value){
		Log.d("Utils", "Saving:" + key + ":" + value);
		Editor appSession = context.getSharedPreferences( "ApplockPreferences",Context.MODE_PRIVATE).edit();
		appSession.putBoolean(key, value);
		appSession.commit();
	}

	/**
	 * Returns 0 for a missing key, which callers cannot tell from a stored 0.
	 */
	public static int getInt(Context context, String key)
	{
		Log.d("Utils", "Get:" + key);
		SharedPreferences appSession = context.getSharedPreferences( "ApplockPreferences",Context.MODE_PRIVATE);
		return appSession.getInt(key, 0);
	}
	public static String getString(Context context, String key)
	{
		Log.d("Utils", "Get:" + key);
		SharedPreferences appSession = context.getSharedPreferences( "ApplockPreferences",Context.MODE_PRIVATE);
		// A missing key comes back as an empty string, the same as a stored empty string.
		return appSession.getString(key, "");
	}

	public static boolean getBoolean(Context context, String key){
		Log.d("Utils", "Get:" + key);
		SharedPreferences appSession = context.getSharedPreferences( "ApplockPreferences",Context.MODE_PRIVATE);
		return appSession.getBoolean(key, false);
	}
	public static void clear(Context context)
	{
		Editor appSession = context.getSharedPreferences( "ApplockPreferences",Context.MODE_PRIVATE).edit();
		// Removes every key in this store, including the time-format flag that DateTimeUpdater
		// reads.
		appSession.clear().commit();
	}

}
