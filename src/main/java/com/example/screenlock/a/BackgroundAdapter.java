/*
 * Fills a grid with six fixed background drawables and shows a done mark on the cell whose
 * position equals the int stored under "param_valid_doneimage" in AppLockPrefs. Cells are recycled
 * through a ViewHolder kept in each view's tag.
 */
package com.example.screenlock.a;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.screenlock.utils.AppLockPrefs;
import com.lovescreenlock.eac.R;

public class BackgroundAdapter extends BaseAdapter {

	LayoutInflater inflater;
	int selected= 0;
	Context context;
	/**
	 * getCount and getView both read this array, so the grid always has six cells.
	 */
	int[] images = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6};
	public BackgroundAdapter(Context context, int[] images) {
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}
	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		// The position, also returned as the item id, is the only handle to an entry.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new cell is inflated and tagged with its holder; a recycled cell reuses the holder
		// from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.grid_item_changeback, null);
			holder.image = (ImageView)convertView.findViewById(R.id.ivbackground);
			holder.doneMark = (RelativeLayout)convertView.findViewById(R.id.ivdone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		try{
			Log.e("image", images[position] + "");
			// The preference is read again for every cell bound, so a changed value shows once the
			// grid rebinds.
			if (position == AppLockPrefs.getInt(context, "param_valid_doneimage")) {
				holder.doneMark.setVisibility(View.VISIBLE);
			}else{
				holder.doneMark.setVisibility(View.GONE);
			}
			// Drops whatever image a recycled cell held before this position's drawable is set.
			holder.image.setImageResource(0);



			holder.image.setImageResource(images[position]);
		}catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}


	public class ViewHolder {
		ImageView image;
		RelativeLayout doneMark;
	}
}
