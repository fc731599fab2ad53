/*
 * Two checks that return false instead of failing when the context is null: whether Google Play
 * services report SUCCESS, and whether the Facebook app is installed with a usable network.
 */
package com.game.pets.Util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GooglePlayHelper {
	
	public static boolean isPlayServicesAvailable(Context context)
	{
		boolean result = false;
		if ( context != null  )
		{
			// Any status other than SUCCESS, including one an update could resolve, counts as
			// unavailable.
			result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
		}
		return result;
	}
	
	public static boolean isFacebookInstalled(Context context)
	{
		boolean result = false;
		if ( context != null )
		{
			boolean isFacebookAppInstalled = NetworkUtil.isAppInstalled(context, "com.facebook.katana");
			boolean isNetworkAvail = NetworkUtil.hasNetwork(context);
			// Both checks always run first, so a missing app still prints NetworkUtil's stack
			// trace.
			if ( isNetworkAvail && isFacebookAppInstalled )
			{
				result = true;
			}				
		}
		return result;
	}
}
