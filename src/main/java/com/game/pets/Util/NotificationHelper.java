/*
 * Posts and clears status-bar notifications, each opening MainActivity when tapped.
 * showNotification builds a text notification with the app icon, and showAdNotification a fixed
 * promotional one. Each method refetches the NotificationManager into the shared static field
 * before use, so no call order is needed, and posting with an id already shown replaces that
 * notification.
 */
package com.game.pets.Util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.pets.crush.bj.R;
import com.lantarix.Function.MainActivity;

public class NotificationHelper
{
	private static NotificationManager notificationManager;
		
	public static void cancelNotifications(Context context, int id)
	{
		// cancelAll clears every notification this app has posted.
		notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}
	
	public static void showNotification(Context context, String appName, String text, int id)
	{
		notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		builder.setTicker("Pets");
		builder.setContentTitle(appName);
		builder.setContentText(text);
		builder.setNumber(2);
		builder.setAutoCancel(false);
		Resources res = context.getResources();
		builder.setSmallIcon(R.drawable.icon);
		builder.setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.icon));
		Intent intent = new Intent(context, MainActivity.class);
		PendingIntent pi = PendingIntent.getActivity(context, 1, intent, 0);
		builder.setContentIntent(pi);
		
		builder.setDefaults(Notification.DEFAULT_LIGHTS);		
		Notification notification = builder.build(); 
		// Assigning flags replaces every flag the builder set, leaving only FLAG_AUTO_CANCEL, so
		// the notification is dismissed when tapped despite setAutoCancel(false).
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		
		notificationManager.notify(id, notification);
	}
	
    /**
     * setShowWhen below needs API 17; the annotation only silences lint for older targets and adds
     * no runtime check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static void showAdNotification(Activity activity, int id)
	{
    	Intent intent = new Intent(activity, MainActivity.class);
		// Request code 11 with FLAG_UPDATE_CURRENT keeps a single PendingIntent, refreshed on each
		// call, which opens MainActivity.
		PendingIntent contentIntent = PendingIntent.getActivity(activity, 11, intent, PendingIntent.FLAG_UPDATE_CURRENT);
					
		notificationManager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification.Builder builder = new Notification.Builder(activity);
		builder.setSmallIcon(R.drawable.go_icons);
		builder.setFullScreenIntent(contentIntent, false);
		builder.setContentTitle("Good News");
		builder.setContentIntent(contentIntent);
		builder.setContentText("Click and install the ad to get extra coins");
		builder.setDefaults(Notification.DEFAULT_LIGHTS);
		builder.setAutoCancel(false);   // not auto-cancel
		builder.setShowWhen(true);
    	Notification notification = builder.build();
    	// As in showNotification, this assignment overrides the builder's flags, so this
    	// notification also clears when tapped.
    	notification.flags = Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(id, notification);
		
	}
	
	
}
