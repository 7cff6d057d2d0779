/*
 * Reports whether any network the system lists is currently connected, using the Context given at
 * construction.
 */
package com.example.screenlock.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker {

	private Context context;
   
    public NetworkChecker(Context context){
        this.context = context;      
    }
    
    public boolean isNetworkConnected() {
    	ConnectivityManager conMgr =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    	if ( conMgr != null )
        {
    		NetworkInfo[] info = conMgr.getAllNetworkInfo();
            if (info != null)
            {            	           
                // Returns true at the first CONNECTED entry and logs its type name. Returns false
                // when the manager or the list is null or when no entry is connected.
                for (int i = 0; i < info.length; i++)
            		{
            			if (info[i].getState() == NetworkInfo.State.CONNECTED)
            			{
            				Log.d("Network","NETWORKnAME: " + info[i].getTypeName());
            				return true;
            			}
            		}

            }
        }
        return false;    
     }
	
}
