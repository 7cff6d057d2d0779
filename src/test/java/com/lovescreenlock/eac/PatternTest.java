/*
 * Checks the pattern path end to end. It covers the raw stroke reports of LockPatternViewEx, the
 * LockPatter setup screen that saves a pattern drawn twice alike, and the lock screen's pattern
 * page that unlocks only with the saved pattern. It also covers the settings entry that shows and
 * opens each login type. draw takes a digit string, and the first test shows that the digits map
 * to cells in keypad order, 1 at row 0 column 0 through 9 at row 2 column 2.
 */
package com.lovescreenlock.eac;

import static com.lovescreenlock.eac.Screen.draw;
import static com.lovescreenlock.eac.Screen.find;
import static com.lovescreenlock.eac.Screen.startLockScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.example.screenlock.pattern.LockPatternViewEx;
import com.example.screenlock.pattern.LockPatternViewEx.Cell;
import com.example.screenlock.service.LockService;
import com.example.screenlock.utils.AppLockPrefs;
import com.example.screenlock.utils.LockableViewPager;
import com.example.screenlock.utils.SessionPrefs;
import com.ralnoren.myphone.screen.lock.pstr.LockPatter;
import com.ralnoren.myphone.screen.lock.pstr.SettingTabActivity;
import com.ralnoren.myphone.screen.lock.pstr.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatternTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void strokeReportsEachCellOnceInOrder() {
		// Records every callback in order, so one assertion checks both the sequence and the
		// cells.
		final List<String> calls = new ArrayList<String>();
		LockPatternViewEx view = new LockPatternViewEx(app);
		view.setOnPatternListener(new LockPatternViewEx.PatternListener() {
			public void onPatternStart() {
				calls.add("start");
			}

			public void onPatternCleared() {
				calls.add("cleared");
			}

			public void onPatternCellAdded(List<Cell> pattern) {
				calls.add("added");
			}

			public void onPatternDetected(List<Cell> pattern) {
				StringBuilder cells = new StringBuilder();
				for (Cell cell : pattern) {
					cells.append(cell.getRow()).append(cell.getColumn()).append(' ');
				}
				calls.add(cells.toString().trim());
			}
		});
		// A 300 by 300 layout gives the view a size without a parent, so the cell hit tests work.
		view.layout(0, 0, 300, 300);

		draw(view, "15989");
		// The second 9 is a repeat and adds nothing, so five digits give four additions.
		assertEquals("[start, added, added, added, added, 00 11 22 21]", calls.toString());
		calls.clear();
		draw(view, "3");
		// A new stroke over a non-empty pattern reports cleared before start.
		assertEquals("[cleared, start, added, 02]", calls.toString());
	}

	private LockPatter patternScreen() {
		// Initialised here as well, since these tests read SessionPrefs directly.
		SessionPrefs.init(app);
		return Robolectric.buildActivity(LockPatter.class).setup().get();
	}

	@Test
	public void patternIsSavedWhenDrawnTwiceAlike() {
		LockPatter screen = patternScreen();
		LockPatternViewEx view = find(screen.getWindow().getDecorView(), LockPatternViewEx.class);
		draw(view, "1235");
		// The same four-dot pattern twice enables Save, and the saved value is the digit string
		// that was drawn.
		draw(view, "1235");
		screen.findViewById(R.id.btnSave).performClick();

		assertEquals("1235", SessionPrefs.getString("pattern"));
		assertEquals(1, AppLockPrefs.getInt(app, "login_type"));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void shortOrDifferingPatternIsRefusedAndCancelSavesNothing() {
		LockPatter screen = patternScreen();
		LockPatternViewEx view = find(screen.getWindow().getDecorView(), LockPatternViewEx.class);
		// Three dots give the too-short message and nothing is kept as a first drawing.
		draw(view, "123");
		assertEquals("Connect at least 4 dots", ShadowToast.getTextOfLatestToast());
		draw(view, "1235");
		// A differing second drawing resets to the start, so Save stays disabled.
		draw(view, "1478");
		assertEquals("Patterns do not match, try again", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.findViewById(R.id.btnSave).isEnabled());

		screen.findViewById(R.id.btnCancel).performClick();
		assertTrue(screen.isFinishing());
		// Cancel stores nothing: the pattern stays empty and the login type stays at 0.
		assertEquals("", SessionPrefs.getString("pattern"));
		assertEquals(0, AppLockPrefs.getInt(app, "login_type"));
	}

	@Test
	public void lockScreenPatternPageUnlocksOnlyWithTheSavedPattern() {
		// Type 1 with a saved pattern makes the lock screen's passcode page a pattern view.
		AppLockPrefs.putInt(app, "login_type", 1);
		SessionPrefs.init(app);
		SessionPrefs.putString("pattern", "1235");
		LockableViewPager pager = startLockScreen(Robolectric.buildService(LockService.class));
		LockPatternViewEx view = find(pager, LockPatternViewEx.class);
		// The camera shortcut is pressed first, so the unlock must also launch the camera.
		pager.findViewById(R.id.camera).performClick();

		draw(view, "1478");
		assertEquals("Password Not Matched, Please Try Again", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStoppedService());
		draw(view, "1235");
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(app).getNextStartedActivity().getAction());
		// Unlocking by pattern also unregisters the clock's TIME_TICK receiver.
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).isEmpty());
	}

	@Test
	public void loginOptionShowsTheTypeAndOpensEachSetup() {
		AppLockPrefs.putInt(app, "login_type", 1);
		SettingTabActivity screen = Robolectric.buildActivity(SettingTabActivity.class).setup().get();
		View root = screen.getWindow().getDecorView();
		// With type 1 the pattern row shows the selected icon and the PIN row the unselected one.
		assertEquals(R.drawable.ic_selected_setting, shadowOf(((ImageView) root.findViewById(R.id.rdPatter)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.ic_un_selected_setting, shadowOf(((ImageView) root.findViewById(R.id.rdPin)).getDrawable()).getCreatedFromResId());

		root.findViewById(R.id.llPatter).performClick();
		assertEquals(LockPatter.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		root.findViewById(R.id.llPin).performClick();
		Intent pin = shadowOf(screen).getNextStartedActivity();
		assertEquals(Splash.class.getName(), pin.getComponent().getClassName());
		// The PIN setup reuses Splash, marked as coming from the drawer.
		assertTrue(pin.getBooleanExtra("is_from_drawer", false));
	}
}
