/*
 * Answers two device questions: whether a package is installed, and whether an active network is
 * both available and connected. hasNetwork reduces getNetworkInfo's result to a boolean, and
 * failures are printed and reported as false or null rather than thrown.
 */
package com.game.pets.Util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil
{
    public static boolean isAppInstalled(Context context, String packageName)
    {
        boolean result = false;
        if ( context != null )
		{
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo;
			try
			{
				// Flags 0 asks only for basic info; an unknown package throws
				// NameNotFoundException, caught below, leaving result false.
				packageInfo = pm.getPackageInfo(packageName, 0);
				if ( packageInfo != null )
				{
					result = true;
				}
			}
			catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}
            
		}
        return result;
    }
    
	public static boolean hasNetwork(Context context)
	{
		NetworkInfo networkInfo = getNetworkInfo(context);
		return (networkInfo != null);
	}
	
	public static NetworkInfo getNetworkInfo(Context context)
	{
		NetworkInfo networkInfo = null;
		if ( context != null )
		{
			try
			{
				ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				networkInfo = connectivity.getActiveNetworkInfo();
				if ( networkInfo != null )
				{					
					// An active network that is unavailable or still connecting is treated as
					// none, so hasNetwork returns false for it.
					if ( !networkInfo.isAvailable() || !networkInfo.isConnected() )
					{
						networkInfo = null;
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				networkInfo = null;
			}
		}
		return networkInfo;
	}
}
