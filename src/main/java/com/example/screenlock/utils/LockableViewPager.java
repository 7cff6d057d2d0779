/*
 * A ViewPager whose swipe paging can be switched off through setPagingEnabled; paging starts
 * enabled.
 */
package com.example.screenlock.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

public class LockableViewPager extends ViewPager {

	private boolean pagingEnabled;


	public LockableViewPager(Context context) {
		super(context);
		this.pagingEnabled = true;
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// When paging is disabled, both touch hooks return false, so the pager neither claims nor
		// handles drags and pages do not change by swipe.
		if (this.pagingEnabled) {
			return super.onInterceptTouchEvent(event);
		}

		return false;
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.pagingEnabled) {
			return super.onTouchEvent(event);
		}

		return false;
	}


	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}
}
