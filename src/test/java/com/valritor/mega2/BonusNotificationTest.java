/*
 * Checks the bonus reminder round trip under Robolectric: choosing a language schedules alarms,
 * firing the earliest posts a notification whose tap opens GameActivity, and starting the activity
 * again clears it. Alarms and notifications are read through Robolectric's shadows of the system
 * services.
 */
package com.valritor.mega2;

import static org.junit.Assert.assertEquals;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The bonus notifications BonusData.updateBonus schedules.
 */
public class BonusNotificationTest extends GameDriver {

    @Test
    public void dueAlarmPostsItsNotificationAndStartingTheGameCancelsIt() {
        this.start();
        // Choosing the language schedules the bonus alarms: rewardStep (24) hours apart.
        this.play("tap 360 375; wait 200");
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) this.activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals(5, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm due = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, due.getType());
        // 24 hours is 86,400,000 ms; the clock is read after the steps above, so a one-minute
        // tolerance absorbs the time they took.
        assertEquals(24 * 3600 * 1000.0, due.getTriggerAtMs() - System.currentTimeMillis(), 60000);

        alarms.fireAlarm(due);
        // With the looper paused, the alarm's broadcast is handled only when the main looper runs,
        // so one frame passes before counting.
        this.idle(FRAME);
        ShadowNotificationManager notifications = Shadows.shadowOf((NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("Bonus coins delivered", posted.extras.getString(Notification.EXTRA_TITLE));
        // Its tap opens the game.
        assertEquals(GameActivity.class.getName(), Shadows.shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // Only the second start-up empties the list; the fired alarm alone leaves the notification
        // in place.
        this.start();
        assertEquals(0, notifications.size());
    }
}
