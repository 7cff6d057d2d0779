/*
 * Shows DrawerItem entries as rows with a title and an icon. setItems replaces the adapter's own
 * list and notifies observers, and getView binds rows from that list through a recycled
 * ViewHolder.
 */
package com.example.screenlock.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.screenlock.object.DrawerItem;
import com.lovescreenlock.eac.R;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter {
	LayoutInflater inflater;
	/**
	 * The adapter's own list; setItems copies entries into it, so later changes to the caller's
	 * list are not seen until setItems is called again.
	 */
	ArrayList<DrawerItem> items = new ArrayList<DrawerItem>();
	int selected= 0;
	Context context;
	public DrawerAdapter(Context context) {
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}
	public DrawerItem itemAt(int position) {
		// Throws IndexOutOfBoundsException for a position outside the list.
		return items.get(position);
	}
	public void setItems(ArrayList<DrawerItem> items) {
		try{

		// Clearing first means a null argument, which makes addAll throw, leaves the list empty;
		// the exception is caught.
		this.items.clear();
		this.items.addAll(items);
		}catch(Exception e){
			e.printStackTrace();
		}

		// Called after the catch, so observers refresh even when copying failed.
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return itemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Rows are inflated without a parent, which this annotation silences.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_menu, null);
			holder.title = (TextView)convertView.findViewById(R.id.tvOption);
			holder.icon = (ImageView)convertView.findViewById(R.id.ivIcon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		try{
			
			Log.e("MenuOptionAdapter title", items.get(position).title + "");	
			holder.title.setText(items.get(position).title);
			// The item's icon is a drawable resource id.
			holder.icon.setImageResource(items.get(position).icon);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}

	public class ViewHolder {
		TextView title;
		ImageView icon;
	}
}
