package com.lovescreenlock.eac;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

/** Taps the passcode keypad and reads its dots, as a user would. */
class Keypad {
	static final int[] DIGITS = { R.id.lout_num0, R.id.lout_num1, R.id.lout_num2, R.id.lout_num3, R.id.lout_num4,
			R.id.lout_num5, R.id.lout_num6, R.id.lout_num7, R.id.lout_num8, R.id.lout_num9 };

	static void type(View root, String digits) {
		for (char c : digits.toCharArray()) {
			root.findViewById(DIGITS[c - '0']).performClick();
		}
	}

	static int filledDots(View root) {
		Bitmap fill = ((BitmapDrawable) root.getContext().getDrawable(R.drawable.dot_fill)).getBitmap();
		int filled = 0;
		for (int id : new int[] { R.id.img_dot1, R.id.img_dot2, R.id.img_dot3, R.id.img_dot4 }) {
			if (((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap() == fill) {
				filled++;
			}
		}
		return filled;
	}
}
