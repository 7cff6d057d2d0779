/*
 * Fills a grid with six fixed theme drawables, marking the cell whose position matches the int
 * stored under "param_valid_doneimagetheme" in AppLockPrefs. Cells are recycled through a
 * ViewHolder held in each view's tag.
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

public class ThemeAdapter extends BaseAdapter {

	LayoutInflater inflater;
	int selected = 0;
	Context context;
	/**
	 * The grid's size and contents come only from this array, six entries.
	 */
	int[] images = {R.drawable.theme_bg_1, R.drawable.theme_bg_2, R.drawable.theme_bg_3, R.drawable.theme_bg_4, R.drawable.theme_bg_5, R.drawable.theme_bg_6};

	public ThemeAdapter(Context context, int[] images) {
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}
	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object exists; the position, also used as the id, identifies the theme.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and tags a cell only when none is given to recycle.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.grid_item_changetheme, null);
			holder.image = (ImageView)convertView.findViewById(R.id.ivtheme);
			holder.doneMark = (RelativeLayout)convertView.findViewById(R.id.ivdonetheme);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		try{
			// Read from preferences each time a cell is bound, so exactly the cell at the stored
			// position shows the mark.
			if (position == AppLockPrefs.getInt(context, "param_valid_doneimagetheme")) {
				holder.doneMark.setVisibility(View.VISIBLE);
			}else{
				holder.doneMark.setVisibility(View.GONE);
			}
			Log.e("image", images[position] + "");
			// A recycled cell's old image is cleared before this position's drawable is set.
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
