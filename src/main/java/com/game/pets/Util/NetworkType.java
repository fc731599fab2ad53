/*
 * Maps the active connection to an int code: 1 for Wi-Fi, 0 for mobile, -1 otherwise.
 */
package com.game.pets.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkType {
	
	public static final int NT_UNKNOWN 	= -1;
	public static final int NT_WIFI 	= 1;
	public static final int NT_MOBILE 	= 0;
	
	public static int getNetworkType(Context context)
	{
		// Stays -1 for a null context, no active or unconnected network, any other type such as
		// Ethernet, or any exception, which is swallowed.
		int netType = NT_UNKNOWN;
		if ( context == null )
			return netType;
		try
		{
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
			NetworkInfo networkinfo = conn.getActiveNetworkInfo();
			if (null != networkinfo && networkinfo.isConnected())
			{		
				if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI)
				{
					netType = NT_WIFI;
				}
				else if (networkinfo.getType() == ConnectivityManager.TYPE_MOBILE)
				{			
					netType = NT_MOBILE;				
				}
			}
		}
		catch ( Exception e )
		{
			
		}
		return netType;
	}
}
