/*
 * Schedules local notifications with AlarmManager and posts them when the alarm fires. regist puts
 * id, title and message into a broadcast Intent for Receiver and sets a one-shot or daily
 * RTC_WAKEUP alarm. cancel removes both the alarm and any notification already shown for that id.
 * Receiver builds the notification from the extras, and tapping it opens AppActivity. The id
 * serves as the request code of every PendingIntent and as the notification id, which ties the
 * three together.
 */
package org.cocos2dx.javascript;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

// Local notifications: an alarm per id, whose broadcast Receiver posts.
public class AcgNotificationBridge {
    private static final AcgNotificationBridge INSTANCE = new AcgNotificationBridge();
    /**
     * FLAG_UPDATE_CURRENT lets a new regist for the same id replace the extras; newer Android
     * versions require an explicit mutability flag such as FLAG_IMMUTABLE.
     */
    private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    public static AcgNotificationBridge getInstance() {
        return INSTANCE;
    }

    // scheduledTime is in seconds from now.
    public void regist(int id, int scheduledTime, boolean repeatDaily, String title, String message) {
        Context context = AppActivity.app.getApplicationContext();
        Intent intent = new Intent(context, Receiver.class)
                .putExtra("id", id).putExtra("title", title).putExtra("message", message);
        // Using id as the request code keeps alarms for different ids apart; the same id reuses
        // the PendingIntent, so setting it again replaces the earlier alarm.
        PendingIntent operation = PendingIntent.getBroadcast(context, id, intent, FLAGS);
        // Multiplying by 1000L is done in long, so large values cannot overflow int: 90 seconds
        // gives now plus 90000 ms.
        long at = System.currentTimeMillis() + scheduledTime * 1000L;
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (repeatDaily) {
            // Fires first at at, then every 24 hours after that.
            alarms.setRepeating(AlarmManager.RTC_WAKEUP, at, AlarmManager.INTERVAL_DAY, operation);
        } else {
            alarms.set(AlarmManager.RTC_WAKEUP, at, operation);
        }
    }

    public void cancel(int id) {
        // This Intent has no extras, yet it still matches the one from regist, because intent
        // matching ignores extras and the request code is the same id.
        Context context = AppActivity.app.getApplicationContext();
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(context, id, new Intent(context, Receiver.class), FLAGS));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }

    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Falls back to 0 only if the extra is missing; regist always sets it.
            int id = intent.getIntExtra("id", 0);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                // Channels are required from API 26; creating a channel whose id already exists
                // does not add a second one.
                manager.createNotificationChannel(new NotificationChannel("game", "Game", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, "game");
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentText(intent.getStringExtra("message"))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, id, new Intent(context, AppActivity.class), FLAGS));
            // Posting with the same id replaces an earlier notification for that id.
            manager.notify(id, builder.build());
        }
    }
}
