/*
 * Shows a grid of apps whose links and logo addresses are downloaded as JSON, with a progress bar
 * during the download and two image buttons that close the screen. FetchAppsTask fills the static
 * appLinks and RandomUtil.logoUrls lists in the background. Its completion step then hides the
 * progress bar and builds the grid adapter from those lists on the UI thread. onCreate starts a
 * fetch only when RandomUtil.fetchMoreApps is set and the device is online; otherwise it reuses
 * lists kept from an earlier fetch.
 */
package com.ralnoren.myphone.screen.lock.pstr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lovescreenlock.eac.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreApps extends Activity implements View.OnClickListener {

	private static String appListUrl = "http://apps-host.example/SpecialMoreapps/json.php?categoryName=Entertainment%20apps%20codec";
	ProgressBar progressBar;
	GridView appGrid;
	AppGridAdapter adapter;
	ImageView noButton;
	ImageView yesButton;
	JSONArray frontLinks = null;
	/**
	 * Static, so links from one fetch outlive this activity and are reused by later instances;
	 * index i here matches index i in RandomUtil.logoUrls.
	 */
	static ArrayList<String> appLinks;

	/**
	 * True only when an active network exists and is connected or connecting; no active network
	 * gives false.
	 */
	public boolean isOnline() {
		ConnectivityManager connMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.isConnectedOrConnecting());
	}

	private class FetchAppsTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Runs on the background thread via doInBackground. Both lists are replaced before the
		 * request is read, so a null response or a JSON error leaves them empty rather than
		 * holding earlier results.
		 */
		protected Void loadApps(Void... params) {
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(appListUrl, 1);

			Log.d("Response: ", "> " + jsonStr);
			appLinks = new ArrayList<String>();
			RandomUtil.logoUrls = new ArrayList<String>();

			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Getting JSON Array node
					frontLinks = jsonObj.getJSONArray("frontlink");

					// looping through all links
					for (int i = 0; i < frontLinks.length(); i++) {
						JSONObject c = frontLinks.getJSONObject(i);

						String link_path = c.getString("link_path");
						String name = c.getString("logo");
						Log.e("hello", link_path + "name=" + name);
						// Entries whose logo name contains this file name are skipped. Every other
						// entry adds its link and its full logo address together, so the two lists
						// keep the same length.
						if (!(name.indexOf("Entertainment%20apps%20codec.png") != -1)) {

							appLinks.add(link_path);
							RandomUtil.logoUrls.add("http://apps-host.example/SpecialMoreapps/" + name);

						} else {
							Log.e("ellssss", "esllllllllll");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		/**
		 * Called from onPostExecute on the UI thread, so touching views here is allowed.
		 */
		protected void onLoaded(Void result) {
			super.onPostExecute(result);
			progressBar.setVisibility(View.GONE);
			populateGrid();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			return loadApps(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			onLoaded(result);
		}
	}

	public void populateGrid() {
		try {
			// An empty list leaves the grid without an adapter; any exception while building it is
			// swallowed.
			if (appLinks.size() > 0) {
				adapter = new AppGridAdapter(MoreApps.this, appLinks,
						RandomUtil.logoUrls);
				appGrid.setAdapter(adapter);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Empty, so the back key does not close this screen; only the two buttons do.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View arg0) {
		if (arg0.getId() == R.id.iv_no) {
			Intent i = new Intent(getApplicationContext(), Splash.class);
			startActivity(i);
			finish();

		}
		if (arg0.getId() == R.id.iv_yes) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.moreapps);

		noButton = (ImageView) findViewById(R.id.iv_no);
		yesButton = (ImageView) findViewById(R.id.iv_yes);
		noButton.setOnClickListener(this);
		yesButton.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.app_progress);
		appGrid = (GridView) findViewById(R.id.app_grid);
		if (RandomUtil.fetchMoreApps) {
			if (isOnline()) {
				// The flag is cleared before the task starts, so a later onCreate reuses the lists
				// instead of fetching again, even if this fetch returns nothing. Offline with the
				// flag set, no task starts.
				RandomUtil.fetchMoreApps = false;
				new FetchAppsTask().execute();
			}

		} else {
			progressBar.setVisibility(View.INVISIBLE);
			if (!isOnline() && appLinks.size() != 0) {

				adapter = new AppGridAdapter(MoreApps.this, appLinks,
						RandomUtil.logoUrls);
				appGrid.setAdapter(adapter);
			} else {
				if (RandomUtil.fetchMoreApps) {
					try {
						RandomUtil.fetchMoreApps = false;

						new FetchAppsTask().execute();
					} catch (Exception e) {

					}
				} else {
					try {
						if (appLinks.size() != 0) {
							adapter = new AppGridAdapter(MoreApps.this,
									appLinks, RandomUtil.logoUrls);
							appGrid.setAdapter(adapter);
						}
					} catch (Exception e) {

					}
				}

			}
		}

		appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {

				// The position indexes appLinks directly because the adapter was built from that
				// same list.
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(appLinks.get(position)));
				startActivity(intent);
			}
		});
	}

}
