/*
 * Drives LockService under Robolectric through the Screen helpers. Each test starts the service,
 * gets the LockableViewPager it shows and acts on it by clicking, typing digits or sending
 * broadcasts. It then checks windows, stopped and started services, launched intents, vibration
 * and preferences through Robolectric shadows. A passcode of 1234 is stored before every test, and
 * the service stopping is what counts as an unlock.
 */
package com.lovescreenlock.eac;

import static com.lovescreenlock.eac.Screen.filledDots;
import static com.lovescreenlock.eac.Screen.startLockScreen;
import static com.lovescreenlock.eac.Screen.type;
import static com.lovescreenlock.eac.Screen.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.screenlock.adapter.LockPagerAdapter;
import com.example.screenlock.service.LockScreenService;
import com.example.screenlock.service.LockService;
import com.example.screenlock.service.NLService;
import com.example.screenlock.utils.AppLockPrefs;
import com.example.screenlock.utils.LockableViewPager;
import com.ralnoren.myphone.screen.lock.pstr.RandomUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Each test gets its own controller, since JUnit creates a new instance for each test.
	 */
	private final ServiceController<LockService> service = Robolectric.buildService(LockService.class);

	@Before
	public void setPasscode() {
		// Every test that types 1234 relies on this being the stored PIN.
		AppLockPrefs.putString(app, "pin", "1234");
	}

	private WindowManager windowManager() {
		// Taken from the service so that the windows listed are the ones its own window manager
		// added.
		return service.get().getSystemService(WindowManager.class);
	}

	@Test
	public void startShowsOneWindowWithTheSliderFirst() {
		LockableViewPager pager = startLockScreen(service);
		// A second start on the running service must not add another window.
		service.startCommand(0, 2);

		assertEquals(1, windows(windowManager()).size());
		assertTrue(pager.getAdapter() instanceof LockPagerAdapter);
		// Page 1 is the slider with the clock.
		assertEquals(1, pager.getCurrentItem());
		assertTrue(pager.findViewById(R.id.tvTime).isShown());
	}

	@Test
	public void rightPasscodeUnlocksAndWrongOneClearsTheDots() {
		LockableViewPager pager = startLockScreen(service);
		pager.setCurrentItem(0);
		// The right digits in the wrong order: the entry is cleared and the service keeps running.
		type(pager, "1243");
		assertEquals(0, filledDots(pager));
		assertNull(shadowOf(app).getNextStoppedService());

		type(pager, "1234");
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// Unlocking vibrates for 500 ms by default and drops the clock's TIME_TICK receiver.
		assertEquals(500, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).isEmpty());
		// Only destroying the service removes the overlay window.
		service.destroy();
		assertTrue(windows(windowManager()).isEmpty());
	}

	@Test
	public void vibrationCanBeTurnedOff() {
		// A value of 1 turns the unlock vibration off.
		AppLockPrefs.putInt(app, "valid_vibrate", 1);
		LockableViewPager pager = startLockScreen(service);
		type(pager, "1234");
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
	}

	@Test
	public void shortcutOpensThePasscodeThenLaunchesAfterUnlock() {
		LockableViewPager pager = startLockScreen(service);
		pager.findViewById(R.id.camera).performClick();
		// The shortcut first moves to the passcode page and holds back the camera launch until the
		// right passcode is typed.
		assertEquals(0, pager.getCurrentItem());
		assertNull(shadowOf(app).getNextStartedActivity());

		type(pager, "1234");
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void quickOptionsOpenAndClose() {
		LockableViewPager pager = startLockScreen(service);
		pager.findViewById(R.id.up_image).performClick();
		assertEquals(View.VISIBLE, pager.findViewById(R.id.otherOptions).getVisibility());
		pager.findViewById(R.id.down_image).performClick();
		// Closing is animated, so the looper is run a second ahead before the view counts as gone.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.GONE, pager.findViewById(R.id.otherOptions).getVisibility());
	}

	@Test
	public void everyPasscodePageCountsTowardAnInterstitial() {
		LockableViewPager pager = startLockScreen(service);
		SharedPreferences counter = app.getSharedPreferences("clickedForADlove", 0);
		// Starting the lock screen builds the first passcode page and leaves the counter at 1.
		assertEquals(1, counter.getInt("clickedForADlove", -1));
		int pages = 1;
		// Each extra page moves the counter until it reaches 0. The bound on pages keeps the loop
		// finite and checks that the count stays between RandomUtil's minValue and maxValue.
		while (counter.getInt("clickedForADlove", -1) != 0) {
			((LockPagerAdapter) pager.getAdapter()).createPasscodeView(new FrameLayout(app));
			assertTrue(++pages <= RandomUtil.maxValue);
		}
		assertTrue(pages >= RandomUtil.minValue);
	}

	@Test
	public void wifiToggleFollowsAndSetsTheWifiState() {
		WifiManager wifi = app.getSystemService(WifiManager.class);
		LockableViewPager pager = startLockScreen(service);
		boolean selected = pager.findViewById(R.id.wifi).isSelected();

		// Each click flips both the button's selection and the Wi-Fi state, so two clicks restore
		// where it started.
		pager.findViewById(R.id.wifi).performClick();
		assertNotEquals(selected, pager.findViewById(R.id.wifi).isSelected());
		assertEquals(!selected, wifi.isWifiEnabled());
		pager.findViewById(R.id.wifi).performClick();
		assertEquals(selected, wifi.isWifiEnabled());
	}

	@Test
	public void clockRefreshesOnTimeTick() {
		TextView time = startLockScreen(service).findViewById(R.id.tvTime);
		// Blanked so that only the tick's refresh can fill it; the pattern accepts a value such as
		// 09:05.
		time.setText("");
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		ShadowLooper.idleMainLooper();
		assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
	}

	/**
	 * Registers a package with a launcher activity so that an unlock can start it.
	 */
	private void installApp(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
		packageManager.installPackage(info);
		packageManager.setApplicationIcon(pkg, app.getDrawable(R.drawable.ic_lock));
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		packageManager.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packageManager.addIntentFilterForActivity(main, launcher);
	}

	@Test
	public void notificationsListOnTheSliderAndATapUnlocksIntoTheirApp() {
		installApp("com.example.mail");
		installApp("com.example.chat");
		NLService listener = Robolectric.buildService(NLService.class).create().get();
		// Active before the lock screen starts, so the first list already has one row.
		shadowOf(listener).addActiveNotification("com.example.mail", 1,
				new Notification.Builder(app, "c").setContentTitle("New mail").setContentText("Hello").build());
		LockableViewPager pager = startLockScreen(service);
		ListView list = pager.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());

		StatusBarNotification chat = new StatusBarNotification("com.example.chat", "com.example.chat", 2, null, 0, 0,
				new Notification.Builder(app, "c").setContentTitle("Chat").build(),
				Process.myUserHandle(), null, 0);
		shadowOf(listener).addActiveNotification(chat);
		// The post callback is called directly; idling the looper then delivers the rebroadcast
		// list.
		listener.onNotificationPosted(chat);
		ShadowLooper.idleMainLooper();
		// Rows show the title with a trailing space, and a notification with no text shows a
		// single space.
		assertEquals("New mail ", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText().toString());
		View chatRow = list.getAdapter().getView(1, null, list);
		assertEquals("Chat ", ((TextView) chatRow.findViewById(R.id.title)).getText().toString());
		assertEquals(" ", ((TextView) chatRow.findViewById(R.id.description)).getText().toString());

		// Tapping a row switches to the passcode page; the app opens only after the right
		// passcode.
		chatRow.performClick();
		assertEquals(0, pager.getCurrentItem());
		type(pager, "1234");
		assertEquals("com.example.chat", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void screenOffStartsTheLockScreen() {
		// The service must be created so that its screen-off receiver is registered before the
		// broadcast.
		Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		ShadowLooper.idleMainLooper();
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
