/*
 * Checks NotificationHelper against Robolectric's shadow NotificationManager: a reminder is posted
 * under the id given, with its text and a tap that opens MainActivity, the ad notification gets
 * the title "Good News" and the same tap target, and cancelling leaves none posted.
 */
package com.game.pets.Util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.lantarix.Function.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void showsNotificationsAndCancelsThem() {
        // The activity is built but not set up; it only supplies a context and the notification
        // service.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));

        NotificationHelper.showNotification(activity, "Pets", "Your pet is hungry", 7);
        Notification shown = notifications.getNotification(7);
        assertEquals("Your pet is hungry", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        NotificationHelper.showAdNotification(activity, 100);
        assertEquals("Good News", notifications.getNotification(100).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), shadowOf(notifications.getNotification(100).contentIntent)
                .getSavedIntent().getComponent().getClassName());

        // After cancelling with id 100 the count is zero, so the reminder posted with id 7 is gone
        // too.
        NotificationHelper.cancelNotifications(activity, 100);
        assertEquals(0, notifications.size());
    }
}
