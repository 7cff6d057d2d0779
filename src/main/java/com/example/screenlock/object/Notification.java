/*
 * A parcelable value that carries a notification's title, text and posting package. A broadcast
 * can hold these in a list and rebuild them on the receiving side through CREATOR.
 */
package com.example.screenlock.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notification as sent from NLService to the lock screen: title, text and the posting app.
 */
public class Notification implements Parcelable {
	public String title;
	public String description;
	public String packageName;

	public Notification(String title, String description, String packageName) {
		this.title = title;
		this.description = description;
		this.packageName = packageName;
	}

	private Notification(Parcel in) {
		// Reads in the same order writeToParcel writes; changing one order without the other swaps
		// the fields.
		this(in.readString(), in.readString(), in.readString());
	}

	public String getInfo() {
		// Example: "com.example.mail: New mail - Hello".
		return packageName + ": " + title + " - " + description;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(packageName);
	}

	public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
		@Override
		public Notification createFromParcel(Parcel in) {
			return new Notification(in);
		}

		@Override
		public Notification[] newArray(int size) {
			return new Notification[size];
		}
	};
}
