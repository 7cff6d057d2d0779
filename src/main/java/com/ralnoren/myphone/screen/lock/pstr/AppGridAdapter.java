/*
 * Adapts two parallel lists to a grid. links gives the item count and the items, and logos, which
 * must be at least as long, gives the image URL for each position. Each bound cell is cleared,
 * tagged with its URL and filled by a background download.
 */
package com.ralnoren.myphone.screen.lock.pstr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.screenlock.utils.SquareImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * One square cell per app link, showing the logo at the same index, fetched off the main thread.
 */
public class AppGridAdapter extends BaseAdapter {
	Context context;
	ArrayList<String> links;
	ArrayList<String> logos;

	public AppGridAdapter(Context context, ArrayList<String> links, ArrayList<String> logos) {
		this.context = context;
		this.links = links;
		this.logos = logos;
	}

	@Override
	public int getCount() {
		return links.size();
	}

	@Override
	public Object getItem(int position) {
		return links.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ImageView logo = convertView == null ? new SquareImageView(context) : (ImageView) convertView;
		// Clears a recycled cell so it does not show the previous position's logo while the new
		// one loads.
		logo.setImageBitmap(null);
		final String logoUrl = logos.get(position);
		logo.setTag(logoUrl);
		// Each binding starts its own download and nothing is cached, so scrolling back fetches
		// the logo again.
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream in = new URL(logoUrl).openStream();
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					return bitmap;
				} catch (Exception e) {
					Log.e("AppGridAdapter", "Logo failed: " + e);
					// A failed download yields null, which leaves the cell blank.
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// A recycled cell may already show another app's logo.
				if (logoUrl.equals(logo.getTag())) {
					logo.setImageBitmap(bitmap);
				}
			}
		}.execute();
		return logo;
	}
}
