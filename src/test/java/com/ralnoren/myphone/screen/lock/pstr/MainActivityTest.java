/*
 * Tests MainActivity's drawer-driven screens. The home button shows or hides drawerList and
 * redraws drawerArrow. Drawer positions 0 to 4 open the passcode flow, Home, the theme and
 * background screens, or SettingActivity. Choices are checked in AppLockPrefs and in screens built
 * afterwards. Each test starts from a fresh MainActivity with AsyncTask work run inline and the
 * main looper idled, so fragment transactions and posted work finish before assertions. Native
 * graphics mode gives real pixels and sizes for the bitmaps drawn, compressed and decoded.
 */
package com.ralnoren.myphone.screen.lock.pstr;

import static com.lovescreenlock.eac.Screen.find;
import static com.lovescreenlock.eac.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ActionMenuView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.screenlock.fragment.ChangeBackgroundFragment;
import com.example.screenlock.fragment.ChangeThemeFragment;
import com.example.screenlock.fragment.HomeFragment;
import com.example.screenlock.service.LockScreenService;
import com.example.screenlock.service.LockService;
import com.example.screenlock.service.NLService;
import com.example.screenlock.utils.AppLockPrefs;
import com.lovescreenlock.eac.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private MainActivity main;

	@Before
	public void openMainScreen() {
		// Runs AsyncTask work inline on the calling thread, so background loads finish before the
		// call that started them returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Clears the static first, so the home test can show that opening the main screen sets it.
		InterstitialAdLoader.adInterstitial = null;
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Lets the first fragment transaction and other posted work run before any test looks at
		// the screen.
		ShadowLooper.idleMainLooper();
	}

	private Object shownScreen() {
		// The fragment shown in content_frame, or null if none has been added.
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	private void pickDrawerItem(int position) {
		// Opens the drawer first. populateItems then creates the list's child views, so
		// getChildAt(position) returns a view; position is also used as the item id.
		shadowOf(main).clickMenuItem(android.R.id.home);
		ListView drawer = main.drawerList;
		shadowOf(drawer).populateItems();
		drawer.performItemClick(drawer.getChildAt(position), position, position);
		ShadowLooper.idleMainLooper();
	}

	private Bitmap arrow() {
		// Draws drawerArrow into a fresh 64×64 bitmap, so the arrow's look can be compared pixel
		// by pixel with sameAs.
		Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		main.drawerArrow.setBounds(0, 0, 64, 64);
		main.drawerArrow.draw(new Canvas(image));
		return image;
	}

	private void confirmDialog() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void homeButtonTogglesTheDrawerAndItsArrow() {
		assertTrue(shownScreen() instanceof HomeFragment);
		assertEquals("Home", main.getTitle());
		// Opening the main screen sets the interstitial static that was cleared before setup.
		assertNotNull(InterstitialAdLoader.adInterstitial);
		Bitmap bars = arrow();

		shadowOf(main).clickMenuItem(android.R.id.home);
		assertEquals(View.VISIBLE, main.drawerList.getVisibility());
		// Opening the drawer changes the arrow's pixels, and closing it restores the first image
		// exactly.
		assertFalse(bars.sameAs(arrow()));
		shadowOf(main).clickMenuItem(android.R.id.home);
		assertEquals(View.GONE, main.drawerList.getVisibility());
		assertTrue(bars.sameAs(arrow()));
	}

	@Test
	public void drawerItemsShowTheirScreens() {
		pickDrawerItem(2);
		assertTrue(shownScreen() instanceof ChangeThemeFragment);
		// Picking an item also closes the drawer.
		assertEquals(View.GONE, main.drawerList.getVisibility());
		pickDrawerItem(3);
		assertTrue(shownScreen() instanceof ChangeBackgroundFragment);
		pickDrawerItem(1);
		assertTrue(shownScreen() instanceof HomeFragment);
		pickDrawerItem(4);
		// Position 4 starts SettingActivity instead of swapping the fragment.
		assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeShowsTheClockAndBackgroundAndStartsTheLockScreen() {
		View home = main.findViewById(R.id.lay_main);
		// The time reads as two digits, a colon and two digits, such as "09:05".
		assertTrue(((TextView) home.findViewById(R.id.tvTime)).getText().toString().matches("\\d\\d:\\d\\d"));
		assertTrue(((TextView) home.findViewById(R.id.tvDate)).getText().length() > 0);
		// Drawable instances differ on each load, so the check compares the ConstantState shared
		// by drawables from one resource.
		assertEquals(app.getDrawable(R.drawable.bg1).getConstantState(), home.getBackground().getConstantState());

		// The view with id ivGallery starts LockService, not an image picker.
		home.findViewById(R.id.ivGallery).performClick();
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		home.findViewById(R.id.ivShare).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The shared text must end with the details query for this app's package.
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("details?id=com.lovescreenlock.eac"));
	}

	@Test
	public void chosenThemeColoursEveryKeypad() {
		pickDrawerItem(2);
		GridView grid = main.findViewById(R.id.themegrid);
		shadowOf(grid).populateItems();
		// Theme cell 2 is stored as theme index 2 together with bg3, so the third theme brings the
		// third background.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		confirmDialog();
		assertEquals(2, AppLockPrefs.getInt(app, "param_valid_doneimagetheme"));
		assertEquals(R.drawable.bg3, AppLockPrefs.getInt(app, "valid_background"));

		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// A Splash built afterwards uses the saved theme for its key backgrounds and passcode
		// background.
		assertEquals(app.getDrawable(R.drawable.theme3_press).getConstantState(),
				splash.findViewById(R.id.lout_num5).getBackground().getConstantState());
		assertEquals(app.getDrawable(R.drawable.bg3).getConstantState(),
				splash.findViewById(R.id.lout_main_passcode).getBackground().getConstantState());
	}

	@Test
	public void pickedImageIsStoredScaledAndUprightAndShownOnHome() throws Exception {
		File picked = new File(app.getCacheDir(), "picked.jpg");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			// Writes a landscape 1600×800 JPEG, then marks it as rotated 90° in its EXIF data.
			Bitmap.createBitmap(1600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ExifInterface exif = new ExifInterface(picked.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
		ResolveInfo gallery = new ResolveInfo();
		gallery.activityInfo = new ActivityInfo();
		gallery.activityInfo.packageName = "com.example.gallery";
		gallery.activityInfo.name = "Gallery";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(pick, gallery);

		pickDrawerItem(3);
		ActionMenuView actionBarMenu = find(main.getWindow().getDecorView(), ActionMenuView.class);
		// On the background screen, the action bar holds a single item labelled "Gallery".
		assertEquals(1, actionBarMenu.getChildCount());
		assertEquals("Gallery", ((TextView) actionBarMenu.getChildAt(0)).getText().toString());
		shadowOf(main).clickMenuItem(R.id.action_gallery);
		Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
		// Returns the picked file's Uri as the result of the chooser request.
		shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

		// The pick sets valid_background to 8 rather than to a drawable id.
		assertEquals(8, AppLockPrefs.getInt(app, "valid_background"));
		BitmapFactory.Options stored = new BitmapFactory.Options();
		// Reads only the stored image's size, without decoding its pixels.
		stored.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(new File(app.getFilesDir(), "background").getPath(), stored);
		// 1600×800 turned upright becomes 800×1600; the stored file is 400×800, which is that size
		// halved on each side.
		assertEquals(400, stored.outWidth);
		assertEquals(800, stored.outHeight);

		pickDrawerItem(1);
		// Home now shows the stored image as a BitmapDrawable instead of a resource drawable.
		assertTrue(main.findViewById(R.id.lay_main).getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void passcodeItemChangesThePinAndReturnsHome() {
		AppLockPrefs.putString(app, "pin", "1111");
		pickDrawerItem(0);
		// Drawer position 0 starts Splash for a result, marked with is_from_drawer.
		Intent toSplash = shadowOf(main).getNextStartedActivityForResult().intent;
		assertTrue(toSplash.getBooleanExtra("is_from_drawer", false));
		Splash splash = Robolectric.buildActivity(Splash.class, toSplash).setup().get();
		type(splash.getWindow().getDecorView(), "2468");
		Intent toConfirm = shadowOf(splash).getNextStartedActivityForResult().intent;
		ConfirmLockActivity confirm = Robolectric.buildActivity(ConfirmLockActivity.class, toConfirm).setup().get();
		type(confirm.getWindow().getDecorView(), "2468");

		assertEquals("2468", AppLockPrefs.getString(app, "pin"));
		// Each result code is passed back up the chain by hand, from confirm to splash and then
		// from splash to main, after which main shows Home.
		shadowOf(splash).receiveResult(toConfirm, shadowOf(confirm).getResultCode(), null);
		shadowOf(main).receiveResult(toSplash, shadowOf(splash).getResultCode(), null);
		ShadowLooper.idleMainLooper();
		assertTrue(shownScreen() instanceof HomeFragment);
	}

	@Test
	public void settingsRowsWriteTheirPrefsAndAppLockRunsTheServices() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.laout_screen_onoff).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Timeout choice 2 is stored as position 2 and 120000 ms, the same value is written to the
		// system screen-off timeout, and the row reads "2 min".
		shadowOf(dialog).clickOnItem(2);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, AppLockPrefs.getInt(app, "valid_position"));
		assertEquals(120000, AppLockPrefs.getInt(app, "valid_screenonoff"));
		assertEquals(120000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
		assertEquals("2 min", ((TextView) settings.findViewById(R.id.tvscreen)).getText().toString());

		settings.findViewById(R.id.lout_vibrate).performClick();
		// Vibrate goes from 0 to 1 on the first click.
		assertEquals(1, AppLockPrefs.getInt(app, "valid_vibrate"));

		settings.findViewById(R.id.lout_edapplock).performClick();
		assertEquals(1, AppLockPrefs.getInt(app, "valid_edapplock"));
		// Turning app lock on starts LockService, LockScreenService and NLService, in that order.
		for (Class<?> service : new Class<?>[] { LockService.class, LockScreenService.class, NLService.class }) {
			assertEquals(service.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		}
		// A fresh SettingActivity reads its state from prefs, so the same clicks now switch each
		// setting back to 0.
		settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.lout_vibrate).performClick();
		assertEquals(0, AppLockPrefs.getInt(app, "valid_vibrate"));
		settings.findViewById(R.id.lout_edapplock).performClick();
		assertEquals(0, AppLockPrefs.getInt(app, "valid_edapplock"));
		for (Class<?> service : new Class<?>[] { LockService.class, LockScreenService.class, NLService.class }) {
			// Turning app lock off stops the same three services, in the same order.
			assertEquals(service.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		}
	}

	@Test
	public void backOpensMoreApps() {
		// Back starts MoreApps, sets RESULT_OK and finishes the main screen.
		main.onBackPressed();
		assertEquals(MoreApps.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
		assertTrue(main.isFinishing());
	}
}
