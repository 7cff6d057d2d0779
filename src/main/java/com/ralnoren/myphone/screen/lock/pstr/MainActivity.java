/*
 * Hosts the drawer menu beside one content screen. A drawer tap goes to setSelectedItem, which
 * either swaps the fragment in content_frame and retitles the activity or opens settings, and then
 * closes the drawer. The drawer is shown and hidden by its visibility, the action bar's arrow icon
 * follows it, and the home button toggles it.
 */
package com.ralnoren.myphone.screen.lock.pstr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.screenlock.a.DrawerAdapter;
import com.example.screenlock.fragment.ChangeBackgroundFragment;
import com.example.screenlock.fragment.ChangeThemeFragment;
import com.example.screenlock.fragment.HomeFragment;
import com.example.screenlock.fragment.SplashFragment;
import com.example.screenlock.object.DrawerItem;
import com.lovescreenlock.eac.R;

import java.util.ArrayList;

/**
 * The app's main screen: a drawer of options beside the selected screen, Home at start.
 */
public class MainActivity extends FragmentActivity {
	ListView drawerList;
	DrawerArrowDrawable drawerArrow;
	/**
	 * Titles and icons are paired by index and must have the same length; their order also fixes
	 * the positions setSelectedItem handles.
	 */
	String[] titles = { "Change Passcode", "Home", "Change Theme", "Change Background", "Settings" };
	int[] icons = { R.drawable.ic_lock, R.drawable.bg1, R.drawable.theme_bg_1, R.drawable.bg2,
			R.drawable.ic_selected_setting };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		InterstitialAdLoader.loadInterstitial(this);

		ArrayList<DrawerItem> items = new ArrayList<DrawerItem>();
		for (int i = 0; i < titles.length; i++) {
			items.add(new DrawerItem(titles[i], icons[i]));
		}
		DrawerAdapter adapter = new DrawerAdapter(this);
		adapter.setItems(items);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		drawerList.setAdapter(adapter);
		drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setSelectedItem(position);
			}
		});

		drawerArrow = new DrawerArrowDrawable(this);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeAsUpIndicator(drawerArrow);
		// On recreation the fragment manager restores the fragment that was shown, so Home is
		// placed only on a fresh start.
		if (savedInstanceState == null) {
			setSelectedItem(1);
		}
	}

	/**
	 * Shows drawer item position: 0 passcode, 1 Home, 2 theme, 3 background, 4 settings.
	 */
	public void setSelectedItem(int position) {
		Fragment fragment = null;
		if (position == 0) {
			fragment = new SplashFragment();
		} else if (position == 1) {
			fragment = new HomeFragment();
		} else if (position == 2) {
			fragment = new ChangeThemeFragment();
		} else if (position == 3) {
			fragment = new ChangeBackgroundFragment();
		} else if (position == 4) {
			// Settings opens as its own activity, so neither the content nor the title changes.
			startActivity(new Intent(this, SettingActivity.class));
		}
		// Any position other than 0 to 3 arrives here with no fragment, leaving the content and
		// title as they were.
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, fragment).commit();
			setTitle(titles[position]);
		}
		// Runs for every position, including settings and unknown ones.
		setDrawerOpen(false);
	}

	private void setDrawerOpen(boolean open) {
		drawerList.setVisibility(open ? View.VISIBLE : View.GONE);
		// Progress 1 draws the arrow and 0 the bars.
		drawerArrow.setProgress(open ? 1 : 0);
	}

	/** Prepared even while Home has no items, so the action bar draws the items its fragments add later. */
	@Override
	public boolean onPreparePanel(int featureId, View view, android.view.Menu menu) {
		super.onPreparePanel(featureId, view, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The home button flips the drawer from whatever state it is in.
			setDrawerOpen(drawerList.getVisibility() != View.VISIBLE);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		// Back goes to MoreApps and finishes this screen instead of returning to the previous one.
		startActivity(new Intent(this, MoreApps.class));
		finish();
	}
}
