/*
 * Schedules, cancels and clears local notifications through Android alarms. scheduleNotification
 * sets a wake-up alarm whose broadcast carries the id, title, text and sound flag to the publisher
 * receiver. cancelNotification looks up the same broadcast by id and cancels both the alarm and
 * the intent. clearShownNotifications removes notifications already posted.
 */
package com.valritor.mega2;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

class NotificationScheduler {
   public void cancelNotification(int id) {
      Activity activity = GameEngine.instance().getActivity();
      // With FLAG_NO_CREATE, null means nothing is scheduled for this id.
      PendingIntent broadcast = PendingIntent.getBroadcast(activity, id, new Intent(activity, GameActivity.NotificationPublisher.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
      if (broadcast != null) {
         AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
         alarmManager.cancel(broadcast);
         broadcast.cancel();
      }

   }

   public void clearShownNotifications() {
      NotificationManager notificationManager = (NotificationManager)GameEngine.instance().getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
      // cancelAll removes every notification this app has posted through the manager.
      notificationManager.cancelAll();
   }

   public void scheduleNotification(int id, int days, int hours, int minutes, int seconds, String title, String text, boolean sound) {
      Activity activity = GameEngine.instance().getActivity();
      // Both calls use the same receiver class and use id as the request code; extras do not count
      // when matching, so cancelNotification finds this broadcast.
      Intent intent = new Intent(activity, GameActivity.NotificationPublisher.class);
      intent.putExtra(GameActivity.NotificationPublisher.EXTRA_ID, id);
      intent.putExtra(GameActivity.NotificationPublisher.EXTRA_SOUND, sound);
      intent.putExtra(GameActivity.NotificationPublisher.EXTRA_TITLE, title);
      intent.putExtra(GameActivity.NotificationPublisher.EXTRA_TEXT, text);
      long triggerAt = System.currentTimeMillis();
      long secondsPart = seconds;
      long minutesPart = (long)minutes * 60L;
      long hoursPart = (long)hours * 60L * 60L;
      // The offset is summed in seconds as long values before it is converted to milliseconds, so
      // large counts do not overflow int. For example, 1 day and 2 hours gives 93600 s, which is
      // 93600000 ms.
      triggerAt += ((long)days * 24L * 60L * 60L + hoursPart + minutesPart + secondsPart) * 1000L;
      AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
      // FLAG_CANCEL_CURRENT drops an earlier intent for this id, so the new extras are used.
      PendingIntent broadcast = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      // Wall-clock time, and it wakes the device.
      alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, broadcast);
   }
}
