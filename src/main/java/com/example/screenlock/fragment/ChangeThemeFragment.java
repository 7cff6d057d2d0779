/*
 * Shows six theme previews in a grid. Confirming a tap stores the tapped position under
 * "valid_teme" and "param_valid_doneimagetheme". It also sets the lock-screen background to the
 * bundled bg drawable with the same index, writing the same two keys the background picker uses. A
 * theme choice therefore replaces any earlier background choice, including a custom image.
 */
package com.example.screenlock.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.screenlock.a.ThemeAdapter;
import com.example.screenlock.utils.AppLockPrefs;
import com.lovescreenlock.eac.R;

public class ChangeThemeFragment extends Fragment {
	GridView themeGrid;
	ThemeAdapter adapter;
	/**
	 * Feeds the grid's cells and bounds the positions. Position n (0 to 5) pairs with bg(n+1) in
	 * the Yes branches below.
	 */
	int[] themes = { R.drawable.theme_bg_1, R.drawable.theme_bg_2,
			R.drawable.theme_bg_3, R.drawable.theme_bg_4,
			R.drawable.theme_bg_5, R.drawable.theme_bg_6 };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_changetheme, container,
				false);
		setupGrid(v);
		return v;
	}

	public void setupGrid(View v) {
		adapter = new ThemeAdapter(getActivity(), themes);
		themeGrid = (GridView) v.findViewById(R.id.themegrid);
		themeGrid.setAdapter(adapter);
		themeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				// The Yes listener does not read this value; it works from position alone.
				final int bgrID = themes[position];
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("Are you sure!! Do you want to change theme??")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// Save the theme and its matching background

										AppLockPrefs
												.putInt(getActivity(),
														"valid_teme",
														position);
										AppLockPrefs
												.putInt(getActivity(),
														"param_valid_doneimagetheme",
														position);
										// The branches cover positions 0 to 5, matching the six
										// entries in themes. For example, tapping the third cell
										// (position 2) stores R.drawable.bg3 as the background and
										// 2 as the background index.
										if (position == 0) {
											AppLockPrefs
													.putInt(getActivity(),
															"valid_background",
															R.drawable.bg1);

											AppLockPrefs
													.putInt(getActivity(),
															"param_valid_doneimage",
															position);

										} else if (position == 1) {

											AppLockPrefs
													.putInt(getActivity(),
															"valid_background",
															R.drawable.bg2);

											AppLockPrefs
													.putInt(getActivity(),
															"param_valid_doneimage",
															position);

										} else if (position == 2) {

											AppLockPrefs
													.putInt(getActivity(),
															"valid_background",
															R.drawable.bg3);

											AppLockPrefs
													.putInt(getActivity(),
															"param_valid_doneimage",
															position);

										} else if (position == 3) {

											AppLockPrefs
													.putInt(getActivity(),
															"valid_background",
															R.drawable.bg4);

											AppLockPrefs
													.putInt(getActivity(),
															"param_valid_doneimage",
															position);

										} else if (position == 4) {

											AppLockPrefs
													.putInt(getActivity(),
															"valid_background",
															R.drawable.bg5);

											AppLockPrefs
													.putInt(getActivity(),
															"param_valid_doneimage",
															position);

										} else if (position == 5) {

											AppLockPrefs
													.putInt(getActivity(),
															"valid_background",
															R.drawable.bg6);

											AppLockPrefs
													.putInt(getActivity(),
															"param_valid_doneimage",
															position);

										}
										// Resetting the adapter rebuilds the cells after the new
										// theme is saved.
										themeGrid.setAdapter(adapter);

									}
								});
				// No leaves the preferences untouched. Because setCancelable(false) blocks back
				// and outside taps, Yes or No is the only way out of the dialog.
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

}
