/*
 * Tests the passcode entry screens. With no stored pin, Splash takes four digits and starts
 * ConfirmLockActivity with them in the "Pin" extra. ConfirmLockActivity saves the pin to
 * AppLockPrefs only when the same digits are typed again, then starts LockScreenService and
 * MainActivity. With a stored pin, Splash checks the entry against it instead. Each test builds
 * activities with Robolectric, drives them through Screen.type and filledDots, and reads results
 * from prefs, the shadow start queues and toasts.
 */
package com.lovescreenlock.eac;

import static com.lovescreenlock.eac.Screen.filledDots;
import static com.lovescreenlock.eac.Screen.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.screenlock.service.LockScreenService;
import com.example.screenlock.utils.AppLockPrefs;
import com.ralnoren.myphone.screen.lock.pstr.ConfirmLockActivity;
import com.ralnoren.myphone.screen.lock.pstr.MainActivity;
import com.ralnoren.myphone.screen.lock.pstr.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	/**
	 * The same application object whose prefs and started-service queue the assertions read.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private Intent enterOnSplash(String digits) {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		type(splash.getWindow().getDecorView(), digits);
		// Returns the activity Splash started once the digits were typed, or null if it started
		// none.
		return shadowOf(splash).getNextStartedActivity();
	}

	private ConfirmLockActivity confirmScreen(String pin) {
		// Uses the same "Pin" extra that Splash is asserted to send, so the screen behaves as if
		// it had been reached from Splash.
		Intent intent = new Intent(app, ConfirmLockActivity.class).putExtra("Pin", pin);
		return Robolectric.buildActivity(ConfirmLockActivity.class, intent).setup().get();
	}

	@Test
	public void firstRunSetsPasscodeAfterConfirmation() {
		Intent confirm = enterOnSplash("1234");
		assertEquals(ConfirmLockActivity.class.getName(), confirm.getComponent().getClassName());
		assertEquals("1234", confirm.getStringExtra("Pin"));

		ConfirmLockActivity screen = Robolectric.buildActivity(ConfirmLockActivity.class, confirm).setup().get();
		type(screen.getWindow().getDecorView(), "1234");

		assertEquals("1234", AppLockPrefs.getString(app, "pin"));
		// A keypad passcode sets login_type to 0.
		assertEquals(0, AppLockPrefs.getInt(app, "login_type"));
		assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void confirmingAnotherPasscodeShakesClearsAndSavesNothing() {
		ConfirmLockActivity screen = confirmScreen("1234");
		View root = screen.getWindow().getDecorView();
		type(root, "123");
		assertEquals(3, filledDots(root));
		// The fourth digit completes an entry that differs from "1234", which resets the dots and
		// starts the shake animation.
		type(root, "5");

		assertEquals(0, filledDots(root));
		assertNotNull(root.findViewById(R.id.shakelayout).getAnimation());
		// The pin pref still reads empty because nothing was saved.
		assertEquals("", AppLockPrefs.getString(app, "pin"));
		assertNull(shadowOf(app).getNextStartedService());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void storedPasscodeOpensMainScreenOnlyWhenRight() {
		AppLockPrefs.putString(app, "pin", "4321");
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		View root = splash.getWindow().getDecorView();
		// Drops any activity starts queued during setup, so the later check sees only the start
		// caused by typing.
		shadowOf(app).clearNextStartedActivities();
		assertEquals("Enter Passcode", ((TextView) root.findViewById(R.id.txt_enter_password)).getText().toString());

		type(root, "1111");
		// A wrong code shows a toast and starts nothing.
		assertEquals("Incorrect password...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Clears the entry so the next four digits form a fresh code.
		root.findViewById(R.id.lout_clear).performClick();
		type(root, "4321");
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAndClearEditTheEntry() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		View root = splash.getWindow().getDecorView();
		type(root, "987");
		// Back removes one digit: three typed leaves two dots.
		root.findViewById(R.id.lout_numback).performClick();
		assertEquals(2, filledDots(root));
		root.findViewById(R.id.lout_clear).performClick();
		assertEquals(0, filledDots(root));
		// Back on an empty entry must do no harm; this is proved when "5678" still arrives whole
		// in the next intent.
		root.findViewById(R.id.lout_numback).performClick();

		type(root, "5678");
		assertEquals("5678", shadowOf(splash).getNextStartedActivity().getStringExtra("Pin"));
	}

	@Test
	public void resumeAsksForStorageAndCameraPermissions() {
		// setup() runs onResume, which is expected to ask for the camera first, with request code
		// 100.
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
		PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
		assertArrayEquals(new String[] { Manifest.permission.CAMERA }, request.requestedPermissions);
		assertEquals(100, request.requestCode);

		// Once the camera is granted, a pause and resume makes the next request ask for storage.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		controller.pause().resume();
		assertArrayEquals(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
				shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions);
	}
}
