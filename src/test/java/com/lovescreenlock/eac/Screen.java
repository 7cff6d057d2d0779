/*
 * Drives the app's views from tests as a user would, through static methods that share no state.
 * type clicks the keypad keys by id. filledDots counts how many of the four passcode dots show the
 * filled image. draw sends one down, move and up touch stroke across a 3×3 grid. startLockScreen
 * creates and starts LockService, then scans the windows held by Robolectric's window manager
 * shadow for the pager. find returns the first view of a class in a depth-first walk.
 */
package com.lovescreenlock.eac;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.screenlock.service.LockService;
import com.example.screenlock.utils.LockableViewPager;

import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** Uses the app's screens as a user would: keypad taps, pattern strokes, the lock screen window. */
public class Screen {
	/**
	 * Indexed by digit value, so DIGITS[7] is the id of the key for 7.
	 */
	private static final int[] DIGITS = { R.id.lout_num0, R.id.lout_num1, R.id.lout_num2, R.id.lout_num3, R.id.lout_num4,
			R.id.lout_num5, R.id.lout_num6, R.id.lout_num7, R.id.lout_num8, R.id.lout_num9 };

	public static void type(View root, String digits) {
		for (char c : digits.toCharArray()) {
			// c - '0' maps '0'..'9' to 0..9; any other character gives an index outside the array
			// and throws ArrayIndexOutOfBoundsException.
			root.findViewById(DIGITS[c - '0']).performClick();
		}
	}

	public static int filledDots(View root) {
		Bitmap fill = ((BitmapDrawable) root.getContext().getDrawable(R.drawable.dot_fill)).getBitmap();
		int filled = 0;
		for (int id : new int[] { R.id.img_dot1, R.id.img_dot2, R.id.img_dot3, R.id.img_dot4 }) {
			// Bitmaps are compared by identity, not by pixels, so a dot counts only when its
			// drawable holds the same bitmap object as the dot_fill resource; the result runs from
			// 0 to 4.
			if (((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap() == fill) {
				filled++;
			}
		}
		return filled;
	}

	/** Strokes through the dots numbered 1 to 9 row by row, e.g. "1235". */
	public static void draw(View pattern, String dots) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < dots.length(); i++) {
			int cell = dots.charAt(i) - '1';
			// Each dot is the centre of its third of the view: dot "5" is cell 4, so x =
			// width·(4%3·2+1)/6 = width/2 and y = height·(4/3·2+1)/6 = height/2; dot "1" gives
			// width/6 and height/6.
			float x = pattern.getWidth() * (cell % 3 * 2 + 1) / 6f, y = pattern.getHeight() * (cell / 3 * 2 + 1) / 6f;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			// All events share downTime t and are 1 ms apart, so the view sees them as a single
			// gesture.
			pattern.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
			// ACTION_UP is sent at the last dot's point to end the stroke; an empty string sends
			// no events at all.
			if (i == dots.length() - 1) {
				pattern.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
	}

	public static List<View> windows(WindowManager windowManager) {
		return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
	}

	/** Starts LockService as the app does and returns its window's pager. */
	public static LockableViewPager startLockScreen(ServiceController<LockService> service) {
		service.create().startCommand(0, 1);
		// Runs work posted to the main looper during start, so the window is added before the scan
		// below.
		ShadowLooper.idleMainLooper();
		for (View window : windows(service.get().getSystemService(WindowManager.class))) {
			if (window instanceof LockableViewPager) {
				return (LockableViewPager) window;
			}
		}
		// Returns null when no added window is a LockableViewPager.
		return null;
	}

	public static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		// The instanceof test in the condition skips the loop for leaf views; children are
		// searched in order, depth first.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
