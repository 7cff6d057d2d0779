package com.example.screenlock.object;

/**
 * One row of the drawer menu: its title and icon drawable.
 */
public class DrawerItem {
	public String title;
	/**
	 * A drawable resource id, such as the entries of MainActivity's icons array.
	 */
	public int icon;

	public DrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}
}
