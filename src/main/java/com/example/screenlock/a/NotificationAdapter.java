/*
 * Lists Notification rows with a title, a description and the app icon looked up by package name.
 * getCount comes from ArrayAdapter while rows are read from the notifications field; both start
 * from the items argument. Tapping a row stores its package name in the static
 * LockPagerAdapter.selectedPackage and moves the given pager to page 0.
 */
package com.example.screenlock.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.screenlock.adapter.LockPagerAdapter;
import com.example.screenlock.object.Notification;
import com.example.screenlock.utils.LockableViewPager;
import com.lovescreenlock.eac.R;

import java.util.ArrayList;

public class NotificationAdapter extends ArrayAdapter<Notification> {

	LayoutInflater inflater;
	ArrayList<Notification> notifications = new ArrayList<Notification>();
	int selected = 0;
	Context context;
	LockableViewPager pager;

	public NotificationAdapter(Context ctx, ArrayList<Notification> items,
			LockableViewPager pager) {
		// The layout id is handed to ArrayAdapter, but getView inflates rows itself.
		super(ctx, R.layout.list_item_notification, items);
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = ctx;
		this.notifications = items;
		this.pager = pager;
		for (Notification pkg : notifications) {
			Log.d("ADADA", pkg.getInfo());
		}
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Every call makes a new holder and inflates a new row; convertView is never reused and
		// the holder is not tagged.
		final ViewHolder holder = new ViewHolder();
		View rowView = inflater.inflate(R.layout.list_item_notification, null);
		holder.title = (TextView) rowView.findViewById(R.id.title);
		holder.description = (TextView) rowView.findViewById(R.id.description);
		holder.icon = (ImageButton) rowView.findViewById(R.id.icon);
		try {
			Log.d("POSITION", position + " ");
			final Notification notification = notifications
					.get(position);
			// A space is appended, so a null title shows as "null ".
			holder.title.setText(notification.title + " ");
			holder.description.setText(notification.description + " ");

			// Throws NameNotFoundException if the package is not installed; the catch then leaves
			// the row with text but no icon and no click listener.
			Drawable icon = context.getPackageManager().getApplicationIcon(
					notification.packageName);
			holder.icon.setImageDrawable(icon);
			rowView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Static, so the value is shared with every other reader of LockPagerAdapter.
					LockPagerAdapter.selectedPackage = notification.packageName;
					pager.setCurrentItem(0);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowView;
	}

	public class ViewHolder {
		TextView title, description;
		ImageButton icon;

	}

}
