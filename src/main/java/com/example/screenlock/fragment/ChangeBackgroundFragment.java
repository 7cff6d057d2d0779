/*
 * Lets the user pick the lock-screen background, either one of six bundled drawables from a grid
 * or an image chosen through a gallery app. A grid tap asks for confirmation, then stores the
 * drawable's resource id under "valid_background" and its grid position under
 * "param_valid_doneimage". The options menu item starts a pick with request code 0.
 * onActivityResult answers only that code: it copies the chosen image into the private
 * "background" file, shrinks and rotates it, rewrites it as JPEG and stores 8 in place of a
 * resource id.
 */
package com.example.screenlock.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.example.screenlock.a.BackgroundAdapter;
import com.example.screenlock.utils.AppLockPrefs;
import com.example.screenlock.utils.BitmapUtils;
import com.lovescreenlock.eac.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ChangeBackgroundFragment extends Fragment {
	GridView backgroundGrid;
	Context context;
	BackgroundAdapter adapter;
	/**
	 * Indexed by grid position. The stored value is the resource id itself, which the home screen
	 * later passes straight to setBackgroundResource.
	 */
	int[] backgrounds = { R.drawable.bg1, R.drawable.bg2, R.drawable.bg3,
			R.drawable.bg4, R.drawable.bg5, R.drawable.bg6 };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_changebackground, container,
				false);
		// Without this the fragment's onCreateOptionsMenu is not called, so the gallery item would
		// not appear.
		setHasOptionsMenu(true);
		getActivity().setTitle("Lock-Screen Background");
		// Kept for onActivityResult and openGallery, which run later and use it for the content
		// resolver, file storage and toasts.
		context = getActivity();
		setupGrid(v);
		return v;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("", "onActivityResult");
		Bitmap bmp = null;
		// 0 is the request code openGallery passes to startActivityForResult. Other codes and
		// cancelled picks change nothing.
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				try {
					InputStream in = context.getContentResolver()
							.openInputStream(data.getData());

					FileOutputStream output = context.openFileOutput(
							"background", Context.MODE_PRIVATE);

					Log.d("Background", "Copying " + in);

					// Copy the picked image into app storage, then downscale
					// and rotate it in place
					copyStream(in, output);
					Point size = BitmapUtils.getScreenSize(context);
					// Bounds the decode to a square whose side is half the longer screen edge,
					// capped at 720. A 1080x1920 screen gives min(960, 720) = 720, and a 480x800
					// screen gives 400.
					size.x = size.y = Math.min(Math.max(size.x, size.y) / 2,
							720);
					// This is the file openFileOutput just wrote. copyStream has already closed
					// both streams, so the whole image is on disk before decoding starts.
					File outFile = new File(context.getFilesDir(), "background");
					bmp = BitmapUtils.decodeSampled(outFile, size);
					Log.d("BitmapUtil", "Saving image size: " + bmp.getWidth()
							+ "x" + bmp.getHeight());
					// The orientation is read from the copied file before saveJpeg overwrites that
					// same file.
					bmp = BitmapUtils.rotateBitmap(bmp,
							BitmapUtils.getExifOrientation(outFile));
					BitmapUtils.saveJpeg(bmp, outFile);
					// 8 marks a custom background stored in the "background" file
					AppLockPrefs.putInt(getActivity(),
							"valid_background", 8);
					// -1 lies outside the grid's positions 0 to 5, so no preset is recorded as
					// chosen.
					AppLockPrefs
							.putInt(getActivity(),
									"param_valid_doneimage",
									-1);
					Toast.makeText(context, "Background Changed succesfully",
							Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					// An IOException from opening, copying, decoding or saving lands here. The
					// preferences stay as they were and no toast is shown, though the "background"
					// file may already have been truncated by openFileOutput.
					Log.w("Background", "IOException:", e);
				}
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.background_, menu);
	}

	public void setupGrid(View v) {

		adapter = new BackgroundAdapter(getActivity(), backgrounds);
		backgroundGrid = (GridView) v.findViewById(R.id.backgrid);
		backgroundGrid.setAdapter(adapter);
		backgroundGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {

				// Read here, outside the dialog, so the final local can be captured by the Yes
				// listener.
				final int bgrID = backgrounds[position];
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("Are you sure!! Do you want to change Background??")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {

										AppLockPrefs.putInt(
												getActivity(),
												"valid_background",
												bgrID);
										AppLockPrefs
												.putInt(
														getActivity(),
														"param_valid_doneimage",
														position);
										// Setting the same adapter again makes the grid rebuild
										// all its cells after the new choice is stored.
										backgroundGrid.setAdapter(adapter);

									}
								});
				builder.setNegativeButton("No",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});
	}

	/**
	 * Closes both streams when the copy ends or fails. A read of 0 also stops the loop, though that
	 * only happens for an empty buffer.
	 */
	public void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		try {
			while ((bytesRead = input.read(buffer)) > 0) {
				output.write(buffer, 0, bytesRead);
			}
		} finally {
			input.close();
			output.close();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// This is the only item handled here; any other item goes to the default handling.
		if (item.getItemId() == R.id.action_gallery) {
			openGallery();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void openGallery() {
		Log.d("", "background");
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		// Check whether gallery app is installed
		if (context.getPackageManager()
				.queryIntentActivities(
						intent,
						PackageManager.MATCH_DEFAULT_ONLY).size() > 0)
			startActivityForResult(Intent.createChooser(intent, null), 0);
		else
			Toast.makeText(context, "No gallery app", Toast.LENGTH_SHORT)
					.show();
	}
}
