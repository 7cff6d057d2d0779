package com.ralnoren.myphone.screen.lock.pstr;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP calls for the more-apps catalogue.
 */
public class ServiceHandler {
	/**
	 * Returns the response body of a GET to url, or null when the call fails. Method 1, GET, is
	 * the only one the app makes.
	 */
	public String makeServiceCall(String url, int method) {
		// method is never read, so every call is a GET.
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Any status other than 200 gives null, the same as an exception.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			// read returns -1 at the end of the stream. With a non-empty buffer it returns 0 only
			// then, so the loop stops there.
			while ((read = in.read(buffer)) > 0) {
				body.write(buffer, 0, read);
			}
			in.close();
			// The body is decoded as UTF-8 whatever charset the response declares.
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.e("ServiceHandler", "Call failed: " + e);
			return null;
		}
	}
}
