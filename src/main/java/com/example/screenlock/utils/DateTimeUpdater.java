/*
 * Fills a clock's time, AM/PM and date labels from the current time each time updateDateTime is
 * called. The hour format comes from the "valid_timeformate" int in AppLockPrefs: 1 selects
 * 12-hour "hh:mm", and anything else selects 24-hour "HH:mm". Any exception during an update is
 * printed, and the labels keep their previous text.
 */
package com.example.screenlock.utils;

import android.content.Context;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimeUpdater {
    private TextView timeView;
    Context context;
    private String[] weekdayNames = {"Sunday","Monday","Tuesday","Wednesday",
            "Thursday","Friday","Saturday"};
    private String[] monthNames = {"January","February","March","April","May","June","July",
            "August","September","October","November","December"};

    private TextView dateView;
	private TextView amPmView;

    public DateTimeUpdater(Context context, TextView timeView, TextView dateView, TextView amPmView){
        this.timeView = timeView;
        this.dateView = dateView;
        this.amPmView = amPmView;
        this.context = context;
    }

    public void updateDateTime(){

    	try{

        // Nothing is updated unless both the time and the date views exist.
        if(timeView != null && dateView != null)
        {

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdfHour_12 = new SimpleDateFormat("hh:mm");
            SimpleDateFormat sdfHour_24 = new SimpleDateFormat("HH:mm");
            String currentTime="";

            if (AppLockPrefs.getInt(context, "valid_timeformate")==1) {

            	calendar.setTimeInMillis(System.currentTimeMillis());
                currentTime = sdfHour_12.format(calendar.getTime());

			}else {
				calendar.setTimeInMillis(System.currentTimeMillis());
				currentTime = sdfHour_24.format(calendar.getTime());
			}

            int minute = calendar.get(Calendar.MINUTE);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
            // weekdayNames. MONTH is already zero-based for monthNames.
            String day = weekdayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            int dateIndex = calendar.get(Calendar.DATE);
            int am_pm = calendar.get(Calendar.AM_PM);
            String month = monthNames[calendar.get(Calendar.MONTH)];
            String currTime = (currentTime) + ":";

            if(minute < 10)
                currTime += "0";

            currTime += minute;

            // The date reads as weekday name, a comma, the month name, then the day of the month.
            String date = day + ", " + month + " " + dateIndex;

			// AM_PM is 0 before noon, and the AM/PM label is set in both formats, including
			// 24-hour.
			if(am_pm == 0)
			{
				timeView.setText(currentTime );
				amPmView.setText("AM");
			}
			else
			{
				timeView.setText(currentTime );
				amPmView.setText("PM");
			}

            dateView.setText(date);
        }
    	}catch(Exception e){

    		e.printStackTrace();
    	}
   }
}
